/*
 * Abstract data-binding holder whose only view is a ShimmerLayout. It keeps that reference and
 * binds no data.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public abstract class ShimmerBinding extends ViewDataBinding {
    public final ShimmerLayout shimmer;

    public ShimmerBinding(DataBindingComponent bindingComponent, View root, ShimmerLayout shimmer) {
        super(bindingComponent, root, 0);
        this.shimmer = shimmer;
    }
}
