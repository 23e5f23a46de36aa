/*
 * Base binding that exposes a close button, an action button, a TabLayout and a ViewPager2 as
 * final fields and reserves no observed field slots. A subclass supplies the four views from its
 * view map.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {

    public final android.widget.ImageButton closeButton;
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    public final com.google.android.material.tabs.TabLayout tabs;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    protected TabPagerBinding(DataBindingComponent bindingComponent, View root, ImageButton closeButton, AppCompatButton actionButton, TabLayout tabs, ViewPager2 viewPager) {
        // A local field count of 0 reserves no observed field slots.
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }
}
