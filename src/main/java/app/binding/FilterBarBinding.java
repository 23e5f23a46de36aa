/*
 * Abstract base for a filter bar that holds a chip group inside a horizontal scroll view, two
 * icons and two texts. It declares setPlace so a subclass can show a ProfileSettingsItem in those
 * views. inflate builds the bar from its layout with the default binding component and does not
 * attach it to the given parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import com.quavivik.solromex.features.home.profile.model.ProfileSettingsItem;

public abstract class FilterBarBinding extends ViewDataBinding {

    public final ChipGroup chipGroup;
    public final AppCompatImageView startIcon;
    public final AppCompatImageView endIcon;
    public final TextView firstText;
    public final TextView secondText;
    public final HorizontalScrollView scrollView;

    /**
     * Null until setPlace is called; the subclass reads it when it rebinds.
     */
    protected ProfileSettingsItem place;

    protected FilterBarBinding(DataBindingComponent bindingComponent, View root, ChipGroup chipGroup,
                               AppCompatImageView startIcon, AppCompatImageView endIcon,
                               TextView firstText, TextView secondText, HorizontalScrollView scrollView) {
        // 0 local fields, so no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.chipGroup = chipGroup;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.scrollView = scrollView;
    }

    public abstract void setPlace(ProfileSettingsItem place);

    public static FilterBarBinding inflate(LayoutInflater inflater, ViewGroup root) {
        return (FilterBarBinding) ViewDataBinding.inflateInternal(inflater, 2131559125, root, false, DataBindingUtil.getDefaultComponent());
    }

}
