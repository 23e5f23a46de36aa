package briridex.nextstack.com.briridex;

import app.binding.AdBannerBinding;
import app.binding.EditFormBinding2;
import app.binding.InputFormBinding2;
import app.binding.MapStyleBinding;
import app.binding.ProfileBinding3;
import app.binding.UserCardBindingImpl;
import app.binding.WebViewBinding;
import app.binding.ButtonLayoutBinding;
import app.binding.FragmentContainerBinding;
import app.binding.FragmentHostBinding;
import app.binding.FrameRowBinding;
import app.binding.ImageButtonLabelBinding;
import app.binding.ListItemBinding2;
import app.binding.MainScreenBinding;
import app.binding.ScrollListBinding;
import app.binding.SearchBarBinding;
import app.binding.ShapeImageTextBinding;
import app.binding.SimpleTextBinding;
import app.binding.StatusCardBinding;
import app.binding.TabPagerScreenBinding;
import app.binding.TextPairBinding2;
import app.binding.TextRowBinding;
import app.binding.ToolbarBinding;
import app.binding.TwoTextBinding;
import app.binding.WeatherHeaderBinding;
import app.binding.WeatherHeadersBinding;
import briridex.nextstack.com.briridex.databinding.FragmentHomePageBindingImpl;
import briridex.nextstack.com.briridex.databinding.ItemChildWeatherBindingImpl;
import briridex.nextstack.com.briridex.databinding.ItemNearestWeatherBindingImpl;
import briridex.nextstack.com.briridex.databinding.FragmentInviteFriendsContentBindingImpl;
import briridex.nextstack.com.briridex.databinding.FragmentMapBindingImpl;
import briridex.nextstack.com.briridex.databinding.FragmentWeatherHeaderBindingImpl;
import briridex.nextstack.com.briridex.databinding.FragmentWidgetBindingImpl;
import briridex.nextstack.com.briridex.databinding.FragmentWidgetBindingSw600dpImpl;
import briridex.nextstack.com.briridex.databinding.ItemDateSelectorBindingImpl;
import briridex.nextstack.com.briridex.databinding.ItemMapDetailsBindingImpl;
import briridex.nextstack.com.briridex.databinding.ItemMapForecastBindingImpl;
import briridex.nextstack.com.briridex.databinding.ItemPremiumBindingImpl;
import briridex.nextstack.com.briridex.databinding.ItemSubscriptionBindingImpl;
import briridex.nextstack.com.briridex.databinding.ItemSubscriptionYearlyBindingImpl;
import briridex.nextstack.com.briridex.databinding.ItemTabBindingImpl;
import briridex.nextstack.com.briridex.databinding.ItemTabProBindingImpl;
import briridex.nextstack.com.briridex.databinding.ItemWaveBindingImpl;
import briridex.nextstack.com.briridex.databinding.LayoutToolbarBindingImpl;
import briridex.nextstack.com.briridex.databinding.LayoutToolbarBindingSw600dpImpl;
import briridex.nextstack.com.briridex.databinding.LayoutWaveTableBindingImpl;
import briridex.nextstack.com.briridex.databinding.LayoutWaveTableHeaderBindingImpl;
import briridex.nextstack.com.briridex.databinding.LayoutWeekBindingImpl;
import briridex.nextstack.com.briridex.databinding.LayoutWindTableBindingImpl;
import briridex.nextstack.com.briridex.databinding.LayoutWindTableHeaderBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts to their binding classes. Three tables must stay in step: the
 * internal id constants, INTERNAL_LAYOUT_ID_LOOKUP (resource id to internal id) and
 * InnerLayoutIdLookup (root tag to resource id). Adding a layout means an entry in each of them,
 * plus a case in the switch that covers its id range.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 70 with no gaps or repeats. None is 0, because 0 is what the lookup
   * table returns for a missing key. Each constant is a case label below, and its value decides
   * which of the two switches must hold that case, so renumbering a constant means moving its case
   * too.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_BOTTOMFRAGMENTCHANGELOG = 2;

  private static final int LAYOUT_BOTTOMSHEETTIDEDATUM = 3;

  private static final int LAYOUT_DIALOGCHANGESTATION = 4;

  private static final int LAYOUT_DIALOGINVITEFRIENDS = 5;

  private static final int LAYOUT_DIALOGSETTINGS = 6;

  private static final int LAYOUT_FRAGMENTADDSTATION = 7;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 8;

  private static final int LAYOUT_FRAGMENTCHANGELOGITEM = 9;

  private static final int LAYOUT_FRAGMENTDETAILS = 10;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 11;

  private static final int LAYOUT_FRAGMENTFAVORITES = 12;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 13;

  private static final int LAYOUT_FRAGMENTHOMEPAGE = 14;

  private static final int LAYOUT_FRAGMENTINVITEFRIENDS = 15;

  private static final int LAYOUT_FRAGMENTINVITEFRIENDSCONTENT = 16;

  private static final int LAYOUT_FRAGMENTMAP = 17;

  private static final int LAYOUT_FRAGMENTOVERVIEWBOTTOM = 18;

  private static final int LAYOUT_FRAGMENTOVERVIEWTOP = 19;

  private static final int LAYOUT_FRAGMENTPREMIUM = 20;

  private static final int LAYOUT_FRAGMENTPROFILE = 21;

  private static final int LAYOUT_FRAGMENTSEARCH = 22;

  private static final int LAYOUT_FRAGMENTSETTINGS = 23;

  private static final int LAYOUT_FRAGMENTSETTINGSCONTENT = 24;

  private static final int LAYOUT_FRAGMENTSIGNIN = 25;

  private static final int LAYOUT_FRAGMENTSIGNUP = 26;

  private static final int LAYOUT_FRAGMENTSPLASH = 27;

  private static final int LAYOUT_FRAGMENTTERMSOFUSE = 28;

  private static final int LAYOUT_FRAGMENTTIDEFOOTER = 29;

  private static final int LAYOUT_FRAGMENTTIDEHEADER = 30;

  private static final int LAYOUT_FRAGMENTWAVEBOTTOM = 31;

  private static final int LAYOUT_FRAGMENTWAVEHEADER = 32;

  private static final int LAYOUT_FRAGMENTWEATHERFOOTER = 33;

  private static final int LAYOUT_FRAGMENTWEATHERHEADER = 34;

  private static final int LAYOUT_FRAGMENTWIDGET = 35;

  private static final int LAYOUT_FRAGMENTWINDBOTTOM = 36;

  private static final int LAYOUT_FRAGMENTWINDTOP = 37;

  private static final int LAYOUT_ITEMCHILDWEATHER = 38;

  private static final int LAYOUT_ITEMDATESELECTOR = 39;

  private static final int LAYOUT_ITEMDRAGGABLEORDER = 40;

  private static final int LAYOUT_ITEMMAPDETAILS = 41;

  private static final int LAYOUT_ITEMMAPFORECAST = 42;

  private static final int LAYOUT_ITEMNEARESTWEATHER = 43;

  private static final int LAYOUT_ITEMOVERVIEWBOTTOM = 44;

  private static final int LAYOUT_ITEMPREMIUM = 45;

  private static final int LAYOUT_ITEMPROFILESETTINGS = 46;

  private static final int LAYOUT_ITEMPROFILESETTINGSINVITE = 47;

  private static final int LAYOUT_ITEMPROFILESETTINGSPREMIUM = 48;

  private static final int LAYOUT_ITEMSEARCH = 49;

  private static final int LAYOUT_ITEMSEARCHCHANGESTATION = 50;

  private static final int LAYOUT_ITEMSUBSCRIPTION = 51;

  private static final int LAYOUT_ITEMSUBSCRIPTIONYEARLY = 52;

  private static final int LAYOUT_ITEMTAB = 53;

  private static final int LAYOUT_ITEMTABPRO = 54;

  private static final int LAYOUT_ITEMWAVE = 55;

  private static final int LAYOUT_ITEMWEATHERFOOTER = 56;

  private static final int LAYOUT_ITEMWEATHERFOOTERLOG = 57;

  private static final int LAYOUT_ITEMWEATHERHEADER = 58;

  private static final int LAYOUT_ITEMWEATHERHEADERHUMIDITY = 59;

  private static final int LAYOUT_ITEMWEATHERHEADERPLACEHOLDER = 60;

  private static final int LAYOUT_ITEMWIND = 61;

  private static final int LAYOUT_LAYOUTSEARCHVIEW = 62;

  private static final int LAYOUT_LAYOUTTOOLBAR = 63;

  private static final int LAYOUT_LAYOUTWAVETABLE = 64;

  private static final int LAYOUT_LAYOUTWAVETABLEHEADER = 65;

  private static final int LAYOUT_LAYOUTWEEK = 66;

  private static final int LAYOUT_LAYOUTWINDTABLE = 67;

  private static final int LAYOUT_LAYOUTWINDTABLEHEADER = 68;

  private static final int LAYOUT_VIEWMARKERCURRENTHEIGHT = 69;

  private static final int LAYOUT_VIEWMARKERCURRENTVALUE = 70;

  /**
   * Holds exactly one entry per constant above, so its initial capacity of 70 matches the 70
   * layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(70);

  static {
    // Keys are the app's layout resource ids and values are the internal ids above. A layout
    // missing from this block is treated as foreign by both getDataBinder overloads, even if it
    // has a case in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_fragment_changelog, LAYOUT_BOTTOMFRAGMENTCHANGELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_tide_datum, LAYOUT_BOTTOMSHEETTIDEDATUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_station, LAYOUT_DIALOGCHANGESTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invite_friends, LAYOUT_DIALOGINVITEFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_settings, LAYOUT_DIALOGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_station, LAYOUT_FRAGMENTADDSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_changelog_item, LAYOUT_FRAGMENTCHANGELOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_details, LAYOUT_FRAGMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_page, LAYOUT_FRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite_friends, LAYOUT_FRAGMENTINVITEFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite_friends_content, LAYOUT_FRAGMENTINVITEFRIENDSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_overview_bottom, LAYOUT_FRAGMENTOVERVIEWBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_overview_top, LAYOUT_FRAGMENTOVERVIEWTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium, LAYOUT_FRAGMENTPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_content, LAYOUT_FRAGMENTSETTINGSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_of_use, LAYOUT_FRAGMENTTERMSOFUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tide_footer, LAYOUT_FRAGMENTTIDEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tide_header, LAYOUT_FRAGMENTTIDEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wave_bottom, LAYOUT_FRAGMENTWAVEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wave_header, LAYOUT_FRAGMENTWAVEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather_footer, LAYOUT_FRAGMENTWEATHERFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather_header, LAYOUT_FRAGMENTWEATHERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_widget, LAYOUT_FRAGMENTWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wind_bottom, LAYOUT_FRAGMENTWINDBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wind_top, LAYOUT_FRAGMENTWINDTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_weather, LAYOUT_ITEMCHILDWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_date_selector, LAYOUT_ITEMDATESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_draggable_order, LAYOUT_ITEMDRAGGABLEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_details, LAYOUT_ITEMMAPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_forecast, LAYOUT_ITEMMAPFORECAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nearest_weather, LAYOUT_ITEMNEARESTWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_overview_bottom, LAYOUT_ITEMOVERVIEWBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_premium, LAYOUT_ITEMPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_settings, LAYOUT_ITEMPROFILESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_settings_invite, LAYOUT_ITEMPROFILESETTINGSINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_settings_premium, LAYOUT_ITEMPROFILESETTINGSPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_change_station, LAYOUT_ITEMSEARCHCHANGESTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscription, LAYOUT_ITEMSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscription_yearly, LAYOUT_ITEMSUBSCRIPTIONYEARLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab, LAYOUT_ITEMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab_pro, LAYOUT_ITEMTABPRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wave, LAYOUT_ITEMWAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_footer, LAYOUT_ITEMWEATHERFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_footer_log, LAYOUT_ITEMWEATHERFOOTERLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_header, LAYOUT_ITEMWEATHERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_header_humidity, LAYOUT_ITEMWEATHERHEADERHUMIDITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_header_placeholder, LAYOUT_ITEMWEATHERHEADERPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wind, LAYOUT_ITEMWIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_view, LAYOUT_LAYOUTSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wave_table, LAYOUT_LAYOUTWAVETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wave_table_header, LAYOUT_LAYOUTWAVETABLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_week, LAYOUT_LAYOUTWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wind_table, LAYOUT_LAYOUTWINDTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wind_table_header, LAYOUT_LAYOUTWINDTABLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_marker_current_height, LAYOUT_VIEWMARKERCURRENTHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_marker_current_value, LAYOUT_VIEWMARKERCURRENTVALUE);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Sized for the five mappers added below. Layouts from these modules are not in the tables
    // above, so this class returns null for them, and their bindings can come only from the
    // mappers in this list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.quavivik.core.DataBinderMapperImpl());
    result.add(new com.quavivik.domain.DataBinderMapperImpl());
    result.add(new com.quavivik.local.DataBinderMapperImpl());
    result.add(new com.quavivik.remote.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout and chooses the class by the tag on the root view.
   * It returns null for layouts not listed here and throws for a listed layout whose root has no
   * tag or an unexpected tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The R.layout value is only a lookup key. The switches below work on the dense 1 to 70 ids
    // from the static table, so the case labels do not depend on the resource id values.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for a key it does not hold, and no internal id is 0, so 0 means
    // the layout belongs to another module. Such ids skip every tag check and reach the null at
    // the end, so the mappers from collectDependencies get a chance at the layout instead of it failing
    // here.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this module. A view without a tag
      // therefore throws only for layouts listed here; for any other layout the method returns
      // null without reading the tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Covers ids 1 to 50. Every case ends in a return or a throw, so no case falls through into
      // the next one.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new AdBannerBinding(component, view);
          }
          // A listed layout whose root carries any other tag is rejected here instead of being
          // given the wrong binding class. For example, a view inflated from activity_main but
          // tagged "layout/fragment_map_0" throws.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMFRAGMENTCHANGELOG: {
          if ("layout/bottom_fragment_changelog_0".equals(tag)) {
            return new TabPagerScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_fragment_changelog is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETTIDEDATUM: {
          if ("layout/bottom_sheet_tide_datum_0".equals(tag)) {
            return new ImageButtonLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_tide_datum is invalid. Received: " + tag);
        }
        // dialog_change_station: SearchFragmentBinding2 waits: its base MainScreenBinding2 needs the missing Toolbar binding type
        case  LAYOUT_DIALOGINVITEFRIENDS: {
          if ("layout/dialog_invite_friends_0".equals(tag)) {
            return new FragmentHostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_invite_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETTINGS: {
          if ("layout/dialog_settings_0".equals(tag)) {
            return new ButtonLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_settings is invalid. Received: " + tag);
        }
        // fragment_add_station: LocationFormBinding waits: ActionView (com.quavivik.solromex.widgets) not in the build
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new app.binding.FullEditFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGELOGITEM: {
          if ("layout/fragment_changelog_item_0".equals(tag)) {
            return new ShapeImageTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_changelog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILS: {
          if ("layout/fragment_details_0".equals(tag) || "layout-sw600dp/fragment_details_0".equals(tag)) {
            return new briridex.nextstack.com.briridex.databinding.FragmentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new ProfileBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITES: {
          if ("layout/fragment_favorites_0".equals(tag)) {
            return new app.binding.DownloadButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new briridex.nextstack.com.briridex.databinding.FragmentForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPAGE: {
          if ("layout/fragment_home_page_0".equals(tag)) {
            return new FragmentHomePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVITEFRIENDS: {
          if ("layout/fragment_invite_friends_0".equals(tag)) {
            return new ToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVITEFRIENDSCONTENT: {
          if ("layout/fragment_invite_friends_content_0".equals(tag)) {
            return new FragmentInviteFriendsContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite_friends_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAP: {
          if ("layout/fragment_map_0".equals(tag)) {
            return new FragmentMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOVERVIEWBOTTOM: {
          if ("layout/fragment_overview_bottom_0".equals(tag)) {
            return new briridex.nextstack.com.briridex.databinding.FragmentOverviewBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_overview_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOVERVIEWTOP: {
          if ("layout/fragment_overview_top_0".equals(tag)) {
            return new briridex.nextstack.com.briridex.databinding.FragmentOverviewTopBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_overview_top_0".equals(tag)) {
            return new briridex.nextstack.com.briridex.databinding.FragmentOverviewTopBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_overview_top is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREMIUM: {
          if ("layout/fragment_premium_0".equals(tag)) {
            return new MainScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new UserCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new app.binding.SearchFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSCONTENT: {
          if ("layout/fragment_settings_content_0".equals(tag)) {
            return new MapStyleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new InputFormBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new EditFormBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new StatusCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSOFUSE: {
          if ("layout/fragment_terms_of_use_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_of_use is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIDEFOOTER: {
          if ("layout/fragment_tide_footer_0".equals(tag)) {
            return new briridex.nextstack.com.briridex.databinding.FragmentTideFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tide_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIDEHEADER: {
          if ("layout/fragment_tide_header_0".equals(tag)) {
            return new briridex.nextstack.com.briridex.databinding.FragmentTideHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tide_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWAVEBOTTOM: {
          if ("layout/fragment_wave_bottom_0".equals(tag)) {
            return new briridex.nextstack.com.briridex.databinding.FragmentWaveBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wave_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWAVEHEADER: {
          if ("layout/fragment_wave_header_0".equals(tag)) {
            return new briridex.nextstack.com.briridex.databinding.FragmentWaveHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wave_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEATHERFOOTER: {
          if ("layout/fragment_weather_footer_0".equals(tag)) {
            return new ScrollListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEATHERHEADER: {
          if ("layout/fragment_weather_header_0".equals(tag)) {
            return new FragmentWeatherHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIDGET: {
          // The default tag is tested before the sw600dp one here. Both are exact matches, so the
          // result is the same as in the other two-variant cases.
          if ("layout/fragment_widget_0".equals(tag)) {
            return new FragmentWidgetBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_widget_0".equals(tag)) {
            return new FragmentWidgetBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWINDBOTTOM: {
          if ("layout/fragment_wind_bottom_0".equals(tag)) {
            return new briridex.nextstack.com.briridex.databinding.FragmentWindBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wind_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWINDTOP: {
          if ("layout/fragment_wind_top_0".equals(tag)) {
            return new briridex.nextstack.com.briridex.databinding.FragmentWindTopBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_wind_top_0".equals(tag)) {
            return new briridex.nextstack.com.briridex.databinding.FragmentWindTopBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wind_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHILDWEATHER: {
          if ("layout/item_child_weather_0".equals(tag)) {
            return new ItemChildWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_child_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATESELECTOR: {
          if ("layout/item_date_selector_0".equals(tag)) {
            return new ItemDateSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_date_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRAGGABLEORDER: {
          if ("layout/item_draggable_order_0".equals(tag)) {
            return new FrameRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_draggable_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAPDETAILS: {
          if ("layout/item_map_details_0".equals(tag)) {
            return new ItemMapDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_map_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAPFORECAST: {
          if ("layout/item_map_forecast_0".equals(tag)) {
            return new ItemMapForecastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_map_forecast is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEARESTWEATHER: {
          if ("layout/item_nearest_weather_0".equals(tag)) {
            return new ItemNearestWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nearest_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOVERVIEWBOTTOM: {
          if ("layout/item_overview_bottom_0".equals(tag)) {
            return new briridex.nextstack.com.briridex.databinding.ItemOverviewBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_overview_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREMIUM: {
          if ("layout/item_premium_0".equals(tag)) {
            return new ItemPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILESETTINGS: {
          if ("layout/item_profile_settings_0".equals(tag)) {
            return new app.binding.FilterBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILESETTINGSINVITE: {
          if ("layout/item_profile_settings_invite_0".equals(tag)) {
            return new app.binding.ChipRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_settings_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILESETTINGSPREMIUM: {
          if ("layout/item_profile_settings_premium_0".equals(tag)) {
            return new app.binding.ChipItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_settings_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCH: {
          if ("layout/item_search_0".equals(tag)) {
            return new briridex.nextstack.com.briridex.databinding.ItemSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHCHANGESTATION: {
          if ("layout/item_search_change_station_0".equals(tag)) {
            return new briridex.nextstack.com.briridex.databinding.ItemSearchChangeStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_change_station is invalid. Received: " + tag);
        }
      }
      // Ids above 50 are handled in this second switch; an id of 50 or less whose case waits (see
      // the comments above) passes both switches and returns null.
      // New layouts numbered 71 or higher belong here, and a renumbered layout must move to the
      // switch that covers its new id.
      if(localizedLayoutId > 50) {
        switch(localizedLayoutId) {
          case  LAYOUT_ITEMSUBSCRIPTION: {
            if ("layout/item_subscription_0".equals(tag)) {
              return new ItemSubscriptionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_subscription is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSUBSCRIPTIONYEARLY: {
            if ("layout/item_subscription_yearly_0".equals(tag)) {
              return new ItemSubscriptionYearlyBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_subscription_yearly is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMTAB: {
            if ("layout/item_tab_0".equals(tag)) {
              return new ItemTabBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_tab is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMTABPRO: {
            if ("layout/item_tab_pro_0".equals(tag)) {
              return new ItemTabProBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_tab_pro is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMWAVE: {
            if ("layout/item_wave_0".equals(tag)) {
              return new ItemWaveBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_wave is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMWEATHERFOOTER: {
            if ("layout/item_weather_footer_0".equals(tag)) {
              return new ListItemBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for item_weather_footer is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMWEATHERFOOTERLOG: {
            if ("layout/item_weather_footer_log_0".equals(tag)) {
              return new TextRowBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_weather_footer_log is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMWEATHERHEADER: {
            if ("layout/item_weather_header_0".equals(tag)) {
              return new WeatherHeaderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_weather_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMWEATHERHEADERHUMIDITY: {
            if ("layout/item_weather_header_humidity_0".equals(tag)) {
              return new SimpleTextBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_weather_header_humidity is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMWEATHERHEADERPLACEHOLDER: {
            if ("layout/item_weather_header_placeholder_0".equals(tag)) {
              return new WeatherHeadersBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_weather_header_placeholder is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMWIND: {
            if ("layout/item_wind_0".equals(tag)) {
              return new app.binding.WeatherDetailBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for item_wind is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSEARCHVIEW: {
            if ("layout/layout_search_view_0".equals(tag)) {
              return new SearchBarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_search_view is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTTOOLBAR: {
            if ("layout-sw600dp/layout_toolbar_0".equals(tag)) {
              return new LayoutToolbarBindingSw600dpImpl(component, view);
            }
            if ("layout/layout_toolbar_0".equals(tag)) {
              return new LayoutToolbarBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTWAVETABLE: {
            if ("layout/layout_wave_table_0".equals(tag)) {
              return new LayoutWaveTableBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_wave_table is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTWAVETABLEHEADER: {
            if ("layout/layout_wave_table_header_0".equals(tag)) {
              return new LayoutWaveTableHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_wave_table_header is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTWEEK: {
            if ("layout/layout_week_0".equals(tag)) {
              return new LayoutWeekBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_week is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTWINDTABLE: {
            if ("layout/layout_wind_table_0".equals(tag)) {
              return new LayoutWindTableBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_wind_table is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTWINDTABLEHEADER: {
            if ("layout/layout_wind_table_header_0".equals(tag)) {
              return new LayoutWindTableHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_wind_table_header is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWMARKERCURRENTHEIGHT: {
            if ("layout/view_marker_current_height_0".equals(tag)) {
              return new TwoTextBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_marker_current_height is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWMARKERCURRENTVALUE: {
            if ("layout/view_marker_current_value_0".equals(tag)) {
              return new TextPairBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for view_marker_current_value is invalid. Received: " + tag);
          }
        }
      }
    }
    // Reached for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP and for the listed layouts
    // whose binding class does not build yet (their case is a comment above).
    return null;
  }

  /**
   * Overload for layouts inflated as several root views. An empty array returns null. For a listed
   * layout only the first view's tag is checked, and a missing tag throws. No layout here has a
   * case in this overload, so every call that does not throw returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes before views[0] is read, so an empty array never causes an index error.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Name of a data-binding property id of this module (BR), or null for an id it does not declare.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == BR._all ? "_all" : null;
  }

  /**
   * Reverse lookup from a root view's tag to its layout resource id.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Keys are full tag strings that include the folder prefix and the "_0" suffix. Partial forms
    // such as "fragment_map" or "layout/fragment_map" are not found and give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Null tags and unknown tags both give 0, which no R.layout value equals, so callers read 0 as
    // "no layout from this module".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Because the map sits in a nested class, its static block runs the first time getLayoutId reads
   * sKeys, not when the outer class is loaded. A call with a null tag returns before that read.
   */
  private static final class InnerLayoutIdLookup {
    /**
     * Holds 75 entries: one for each of the 70 layouts, plus a second key for the five layouts
     * that also have an sw600dp variant (fragment_details, fragment_overview_top, fragment_widget,
     * fragment_wind_top and layout_toolbar).
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(75);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/bottom_fragment_changelog_0", R.layout.bottom_fragment_changelog);
      sKeys.put("layout/bottom_sheet_tide_datum_0", R.layout.bottom_sheet_tide_datum);
      sKeys.put("layout/dialog_change_station_0", R.layout.dialog_change_station);
      sKeys.put("layout/dialog_invite_friends_0", R.layout.dialog_invite_friends);
      sKeys.put("layout/dialog_settings_0", R.layout.dialog_settings);
      sKeys.put("layout/fragment_add_station_0", R.layout.fragment_add_station);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_changelog_item_0", R.layout.fragment_changelog_item);
      // Both variant tags map to the same resource id, so getLayoutId cannot tell the variants
      // apart. getDataBinder picks the variant later from the tag itself.
      sKeys.put("layout-sw600dp/fragment_details_0", R.layout.fragment_details);
      sKeys.put("layout/fragment_details_0", R.layout.fragment_details);
      sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_favorites_0", R.layout.fragment_favorites);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_home_page_0", R.layout.fragment_home_page);
      sKeys.put("layout/fragment_invite_friends_0", R.layout.fragment_invite_friends);
      sKeys.put("layout/fragment_invite_friends_content_0", R.layout.fragment_invite_friends_content);
      sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
      sKeys.put("layout/fragment_overview_bottom_0", R.layout.fragment_overview_bottom);
      sKeys.put("layout-sw600dp/fragment_overview_top_0", R.layout.fragment_overview_top);
      sKeys.put("layout/fragment_overview_top_0", R.layout.fragment_overview_top);
      sKeys.put("layout/fragment_premium_0", R.layout.fragment_premium);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_settings_content_0", R.layout.fragment_settings_content);
      sKeys.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_terms_of_use_0", R.layout.fragment_terms_of_use);
      sKeys.put("layout/fragment_tide_footer_0", R.layout.fragment_tide_footer);
      sKeys.put("layout/fragment_tide_header_0", R.layout.fragment_tide_header);
      sKeys.put("layout/fragment_wave_bottom_0", R.layout.fragment_wave_bottom);
      sKeys.put("layout/fragment_wave_header_0", R.layout.fragment_wave_header);
      sKeys.put("layout/fragment_weather_footer_0", R.layout.fragment_weather_footer);
      sKeys.put("layout/fragment_weather_header_0", R.layout.fragment_weather_header);
      sKeys.put("layout/fragment_widget_0", R.layout.fragment_widget);
      sKeys.put("layout-sw600dp/fragment_widget_0", R.layout.fragment_widget);
      sKeys.put("layout/fragment_wind_bottom_0", R.layout.fragment_wind_bottom);
      sKeys.put("layout/fragment_wind_top_0", R.layout.fragment_wind_top);
      sKeys.put("layout-sw600dp/fragment_wind_top_0", R.layout.fragment_wind_top);
      sKeys.put("layout/item_child_weather_0", R.layout.item_child_weather);
      sKeys.put("layout/item_date_selector_0", R.layout.item_date_selector);
      sKeys.put("layout/item_draggable_order_0", R.layout.item_draggable_order);
      sKeys.put("layout/item_map_details_0", R.layout.item_map_details);
      sKeys.put("layout/item_map_forecast_0", R.layout.item_map_forecast);
      sKeys.put("layout/item_nearest_weather_0", R.layout.item_nearest_weather);
      sKeys.put("layout/item_overview_bottom_0", R.layout.item_overview_bottom);
      sKeys.put("layout/item_premium_0", R.layout.item_premium);
      sKeys.put("layout/item_profile_settings_0", R.layout.item_profile_settings);
      sKeys.put("layout/item_profile_settings_invite_0", R.layout.item_profile_settings_invite);
      sKeys.put("layout/item_profile_settings_premium_0", R.layout.item_profile_settings_premium);
      sKeys.put("layout/item_search_0", R.layout.item_search);
      sKeys.put("layout/item_search_change_station_0", R.layout.item_search_change_station);
      sKeys.put("layout/item_subscription_0", R.layout.item_subscription);
      sKeys.put("layout/item_subscription_yearly_0", R.layout.item_subscription_yearly);
      sKeys.put("layout/item_tab_0", R.layout.item_tab);
      sKeys.put("layout/item_tab_pro_0", R.layout.item_tab_pro);
      sKeys.put("layout/item_wave_0", R.layout.item_wave);
      sKeys.put("layout/item_weather_footer_0", R.layout.item_weather_footer);
      sKeys.put("layout/item_weather_footer_log_0", R.layout.item_weather_footer_log);
      sKeys.put("layout/item_weather_header_0", R.layout.item_weather_header);
      sKeys.put("layout/item_weather_header_humidity_0", R.layout.item_weather_header_humidity);
      sKeys.put("layout/item_weather_header_placeholder_0", R.layout.item_weather_header_placeholder);
      sKeys.put("layout/item_wind_0", R.layout.item_wind);
      sKeys.put("layout/layout_search_view_0", R.layout.layout_search_view);
      sKeys.put("layout-sw600dp/layout_toolbar_0", R.layout.layout_toolbar);
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
      sKeys.put("layout/layout_wave_table_0", R.layout.layout_wave_table);
      sKeys.put("layout/layout_wave_table_header_0", R.layout.layout_wave_table_header);
      sKeys.put("layout/layout_week_0", R.layout.layout_week);
      sKeys.put("layout/layout_wind_table_0", R.layout.layout_wind_table);
      sKeys.put("layout/layout_wind_table_header_0", R.layout.layout_wind_table_header);
      sKeys.put("layout/view_marker_current_height_0", R.layout.view_marker_current_height);
      sKeys.put("layout/view_marker_current_value_0", R.layout.view_marker_current_value);
    }
  }
}
