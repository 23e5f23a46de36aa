/*
 * Abstract data-binding base for a row with a start icon, an end icon and a text, driven by a
 * ProfileSettingsItem through setPlace, which a concrete subclass implements. inflate builds the
 * row from its layout with the default binding component and does not attach it to root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavivik.solromex.features.home.profile.model.ProfileSettingsItem;

public abstract class ActionRowBinding extends ViewDataBinding {

    public final AppCompatImageView startIcon;
    public final AppCompatImageView endIcon;
    public final TextView textView;

    protected ProfileSettingsItem place;

    protected ActionRowBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView startIcon,
                               AppCompatImageView endIcon, TextView textView) {
        // 0 local fields, so the row observes no observable fields.
        super(bindingComponent, root, 0);
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.textView = textView;
    }

    public abstract void setPlace(ProfileSettingsItem place);

    public static ActionRowBinding inflate(LayoutInflater inflater, ViewGroup root) {
        return (ActionRowBinding) ViewDataBinding.inflateInternal(inflater, 2131559127, root, false, DataBindingUtil.getDefaultComponent());
    }

}
