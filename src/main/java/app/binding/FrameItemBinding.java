/*
 * Abstract binding for a frame item that exposes a FrameLayout plus title and subtitle labels;
 * subclasses pass these views in, and inflate creates a bound instance from the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FrameItemBinding extends ViewDataBinding {
    public final FrameLayout frame;
    public final TextView titleLabel;
    public final TextView subtitleLabel;

    protected FrameItemBinding(DataBindingComponent bindingComponent, View root, FrameLayout frame, TextView titleLabel, TextView subtitleLabel) {
        super(bindingComponent, root, 0);
        this.frame = frame;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
    }

    /**
     * attachToRoot is false, so root only supplies layout parameters and the caller must add the
     * returned root view to a parent itself.
     */
    public static FrameItemBinding inflate(LayoutInflater inflater, ViewGroup root) {
        return (FrameItemBinding) ViewDataBinding.inflateInternal(inflater, 2131559114, root, false, DataBindingUtil.getDefaultComponent());
    }
}
