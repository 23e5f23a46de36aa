/*
 * Holds typed references to the item_subscription views: a shimmer container at the root, the info
 * card, five text labels and a progress bar. There is no bindable variable, so anything shown must
 * be set on these public fields directly. The static inflate overloads create the layout via
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view inflated elsewhere.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

public abstract class ItemSubscriptionBinding extends ViewDataBinding {
    @NonNull
    public final io.supercharge.shimmerlayout.ShimmerLayout containerShimmer;
    @NonNull
    public final androidx.cardview.widget.CardView containerSubscriptionItemInfo;
    @NonNull
    public final android.widget.TextView labelDiscount;
    @NonNull
    public final android.widget.TextView labelPrice;
    @NonNull
    public final android.widget.TextView labelPriceDescription;
    @NonNull
    public final android.widget.TextView labelSubscribed;
    @NonNull
    public final android.widget.TextView labelTitle;
    @NonNull
    public final android.widget.ProgressBar progressSubscription;

    protected ItemSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.supercharge.shimmerlayout.ShimmerLayout containerShimmer
        , androidx.cardview.widget.CardView containerSubscriptionItemInfo
        , android.widget.TextView labelDiscount
        , android.widget.TextView labelPrice
        , android.widget.TextView labelPriceDescription
        , android.widget.TextView labelSubscribed
        , android.widget.TextView labelTitle
        , android.widget.ProgressBar progressSubscription
    ) {
        // Only stores the views it is given. The order of arguments, not slot numbers, decides
        // which field receives which view.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerShimmer = containerShimmer;
        this.containerSubscriptionItemInfo = containerSubscriptionItemInfo;
        this.labelDiscount = labelDiscount;
        this.labelPrice = labelPrice;
        this.labelPriceDescription = labelPriceDescription;
        this.labelSubscribed = labelSubscribed;
        this.labelTitle = labelTitle;
        this.progressSubscription = progressSubscription;
    }
    @NonNull
    public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attachToRoot decides whether the new view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the item_subscription layout id producing an ItemSubscriptionBinding
        // subclass.
        return (ItemSubscriptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_subscription, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The returned view has no parent, since root is null and attachToRoot is false.
        return (ItemSubscriptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_subscription, null, false, component);
    }
    public static ItemSubscriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // Checks the view against the item_subscription layout id before wrapping it.
        return (ItemSubscriptionBinding)bind(component, view, R.layout.item_subscription);
    }
}
