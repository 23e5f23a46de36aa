/*
 * Holds a profile screen's views, an included toolbar binding and the User shown in them. A
 * subclass locates the views, and its setUser stores the user here and schedules a rebind. That
 * rebind copies the user's details into the views, and getUser returns the stored value.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.quavivik.domain.model.results.User;
import com.quavivik.solromex.util.AvatarImageView;
import com.quavivik.solromex.widgets.ActionView;

public abstract class BaseProfileBinding extends ViewDataBinding {

    public final ActionView actionButton;
    public final AvatarImageView avatarView;
    public final TextView captionLabel;

    public final TextInputEditText emailInput;
    protected User user;
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    /**
     * The included toolbar's own binding, so callers and subclasses can drive it alongside this
     * one.
     */
    public final briridex.nextstack.com.briridex.databinding.LayoutToolbarBinding toolbarBinding;
    public final TextInputEditText nameInput;

    protected BaseProfileBinding(DataBindingComponent bindingComponent, View view, TextView titleLabel, TextView subtitleLabel, ActionView actionButton, AvatarImageView avatarView, TextInputEditText emailInput, TextInputEditText nameInput, briridex.nextstack.com.briridex.databinding.LayoutToolbarBinding toolbarView, TextView captionLabel) {
        super(bindingComponent, view, 1);
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.actionButton = actionButton;
        this.avatarView = avatarView;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.toolbarBinding = toolbarView;
        this.captionLabel = captionLabel;
    }

    public abstract void setUser(User user);

    /**
     * Returns whatever setUser last stored, or null before the first call.
     */
    public final User getUser() {
        return user;
    }
}
