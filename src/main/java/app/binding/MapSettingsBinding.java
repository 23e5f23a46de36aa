/*
 * Abstract data-binding base for a map settings screen, with two bound variables, query and
 * position. Its views are six style preview images, a position text field, two lists, a seek bar,
 * several tab rows and three image buttons. A concrete subclass maps the layout's views into the
 * final fields through the constructor and implements setQuery and setPosition. The protected
 * query and position fields hold the last values for the binding pass to read.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quavivik.solromex.util.FadingEdgeTabLayout;

public abstract class MapSettingsBinding extends ViewDataBinding {
    public final AppCompatImageButton backButton;
    public final AppCompatImageButton clearButton;
    public final AppCompatImageButton menuButton;
    public final FrameLayout frameContainer;
    public final ImageView aubergineView;
    public final ImageView darkView;
    public final ImageView nightView;
    public final ImageView retroView;
    public final ImageView silverView;
    public final ImageView standardView;
    public final AppCompatEditText positionInput;
    public final RecyclerView routesList;
    public final RecyclerView stopsList;
    public final SeekBar zoomSeekBar;
    public final FadingEdgeTabLayout primaryTabs;
    public final TabLayout dayTabs;
    public final TabLayout hourTabs;
    public final TabLayout weekTabs;
    public final TabLayout monthTabs;
    public final FadingEdgeTabLayout secondaryTabs;
    public final TabLayout yearTabs;
    public final TabLayout mapTypeTabs;
    public final TabLayout unitTabs;
    /**
     * Last value passed to setQuery, read by the subclass's binding pass.
     */
    protected String query;
    /**
     * Last value passed to setPosition. It is an Integer, so it stays null until one is set.
     */
    protected Integer position;

    protected MapSettingsBinding(DataBindingComponent bindingComponent, View root, AppCompatImageButton backButton, AppCompatImageButton clearButton, AppCompatImageButton menuButton, FrameLayout frameContainer, ImageView aubergineView, ImageView darkView, ImageView nightView, ImageView retroView, ImageView silverView, ImageView standardView, AppCompatEditText positionInput, RecyclerView routesList, RecyclerView stopsList, SeekBar zoomSeekBar, FadingEdgeTabLayout primaryTabs, TabLayout dayTabs, TabLayout hourTabs, TabLayout weekTabs, TabLayout monthTabs, FadingEdgeTabLayout secondaryTabs, TabLayout yearTabs, TabLayout mapTypeTabs, TabLayout unitTabs) {
        // No observed local fields, so changes arrive only through the two setters.
        super(bindingComponent, root, 0);
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.menuButton = menuButton;
        this.frameContainer = frameContainer;
        this.aubergineView = aubergineView;
        this.darkView = darkView;
        this.nightView = nightView;
        this.retroView = retroView;
        this.silverView = silverView;
        this.standardView = standardView;
        this.positionInput = positionInput;
        this.routesList = routesList;
        this.stopsList = stopsList;
        this.zoomSeekBar = zoomSeekBar;
        this.primaryTabs = primaryTabs;
        this.dayTabs = dayTabs;
        this.hourTabs = hourTabs;
        this.weekTabs = weekTabs;
        this.monthTabs = monthTabs;
        this.secondaryTabs = secondaryTabs;
        this.yearTabs = yearTabs;
        this.mapTypeTabs = mapTypeTabs;
        this.unitTabs = unitTabs;
    }

    public abstract void setPosition(Integer position);

    public abstract void setQuery(String query);
}
