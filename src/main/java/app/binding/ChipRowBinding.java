/*
 * Abstract base for a chip row whose two icons and text are filled from a ProfileSettingsItem
 * given through setPlace. inflate creates the view tree from its layout with the default binding
 * component and leaves it unattached to the parent.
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

/**
 * Base for a chip row. ChipRowBindingImpl shows startIcon when place has an arrow and endIcon when
 * its image is set.
 */
public abstract class ChipRowBinding extends ViewDataBinding {

    public final AppCompatImageView startIcon;
    public final AppCompatImageView endIcon;
    public final TextView textView;

    /**
     * The item the subclass reads on each binding pass; it is null until setPlace is called.
     */
    protected ProfileSettingsItem place;

    protected ChipRowBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView startIcon,
                             AppCompatImageView endIcon, TextView textView) {
        super(bindingComponent, root, 0);
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.textView = textView;
    }

    public abstract void setPlace(ProfileSettingsItem place);

    public static ChipRowBinding inflate(LayoutInflater inflater, ViewGroup root) {
        // Passes false for attaching, so the caller must add the returned root to a parent itself.
        return (ChipRowBinding) ViewDataBinding.inflateInternal(inflater, 2131559126, root, false, DataBindingUtil.getDefaultComponent());
    }

}
