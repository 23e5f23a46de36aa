/*
 * Abstract data-binding holder for a main screen: two frames, a container, a bottom navigation
 * bar, an avatar image, a card and a name label. It keeps the final view references that a
 * concrete subclass passes in, and it declares no variables or binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainBinding extends ViewDataBinding {
    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;
    public final LinearLayout container;
    public final BottomNavigationView bottomNavigation;
    public final ImageView avatar;
    public final CardView card;
    public final TextView name;

    protected MainBinding(DataBindingComponent bindingComponent, View root, FrameLayout topFrame, FrameLayout bottomFrame, LinearLayout container, BottomNavigationView bottomNavigation, ImageView avatar, CardView card, TextView name) {
        // Zero observed local fields, so no data in this base is watched.
        super(bindingComponent, root, 0);
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.container = container;
        this.bottomNavigation = bottomNavigation;
        this.avatar = avatar;
        this.card = card;
        this.name = name;
    }
}
