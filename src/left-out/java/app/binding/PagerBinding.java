/*
 * Abstract binding base for a screen with back, share, favorite and refresh controls, two
 * ViewPager2s, a tab layout and a sticky scroll view. The constructor only stores the located
 * views in public final fields and passes 0 as the observed-field count to ViewDataBinding. Four
 * protected variables (a Data item, a favorite flag, and a latitude and longitude) are set through
 * abstract setters that a concrete subclass implements. Only data and favorite have getters here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.amar.library.ui.StickyScrollView;
import com.quavivik.domain.model.results.buoysById.Data;
import com.quavivik.solromex.util.FadingEdgeTabLayout;

public abstract class PagerBinding extends ViewDataBinding {
   public final ImageButton backButton;
   public final FrameLayout container;
   public final ViewPager2 detailPager;
   public final ImageView favoriteIcon;
   public final ViewPager2 forecastPager;
   public final LinearLayout layout;
   public final ImageView refreshIcon;
   public final ImageView shareIcon;
   public final StickyScrollView scrollView;
   public final FadingEdgeTabLayout tabLayout;
   public final TextView titleText;
   /**
    * Binding variables; they stay null until a subclass setter assigns them.
    */
   protected Boolean favorite;
   protected Data data;
   protected Double latitude;
   protected Double longitude;

   /**
    * The parameter order differs from the field declaration order, so subclasses must pass views
    * by position exactly as listed here.
    */
   protected PagerBinding(DataBindingComponent bindingComponent, View root, ImageButton backButton, FrameLayout container, LinearLayout layout, ViewPager2 forecastPager, ViewPager2 detailPager, ImageView shareIcon, ImageView favoriteIcon, ImageView refreshIcon, TextView titleText, StickyScrollView scrollView, FadingEdgeTabLayout tabLayout) {
      super(bindingComponent, root, 0);
      this.backButton = backButton;
      this.container = container;
      this.layout = layout;
      this.forecastPager = forecastPager;
      this.detailPager = detailPager;
      this.shareIcon = shareIcon;
      this.favoriteIcon = favoriteIcon;
      this.refreshIcon = refreshIcon;
      this.titleText = titleText;
      this.scrollView = scrollView;
      this.tabLayout = tabLayout;
   }

   public abstract void setLatitude(Double latitude);

   public abstract void setLongitude(Double longitude);

   public abstract void setData(Data data);

   public abstract void setFavorite(Boolean favorite);

   /**
    * Returns whatever the last setData stored, which may be null.
    */
   public final Data getData() {
      return this.data;
   }

   public final Boolean getFavorite() {
      return this.favorite;
   }
}
