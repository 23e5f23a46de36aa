/*
 * Holds typed references to the item_subscription_yearly views: a shimmer container at the root,
 * the info card, five text labels and a progress bar. There is no bindable variable, so any text
 * or state must be set through these public fields. The inflate overloads build the layout with
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view. Overloads without
 * a component use DataBindingUtil.getDefaultComponent().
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

public abstract class ItemSubscriptionYearlyBinding extends ViewDataBinding {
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

    protected ItemSubscriptionYearlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.supercharge.shimmerlayout.ShimmerLayout containerShimmer
        , androidx.cardview.widget.CardView containerSubscriptionItemInfo
        , android.widget.TextView labelDiscount
        , android.widget.TextView labelPrice
        , android.widget.TextView labelPriceDescription
        , android.widget.TextView labelSubscribed
        , android.widget.TextView labelTitle
        , android.widget.ProgressBar progressSubscription
    ) {
        // Just stores the views in the order given. A caller that swaps two same-typed arguments
        // silently swaps the fields.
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
    public static ItemSubscriptionYearlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attachToRoot decides whether the new view joins it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSubscriptionYearlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the item_subscription_yearly layout id producing an
        // ItemSubscriptionYearlyBinding subclass.
        return (ItemSubscriptionYearlyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_subscription_yearly, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSubscriptionYearlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSubscriptionYearlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With root null and attachToRoot false, the view comes back without a parent.
        return (ItemSubscriptionYearlyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_subscription_yearly, null, false, component);
    }
    public static ItemSubscriptionYearlyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSubscriptionYearlyBinding bind(@NonNull View view, @Nullable Object component) {
        // Checks the view against the item_subscription_yearly layout id before wrapping it.
        return (ItemSubscriptionYearlyBinding)bind(component, view, R.layout.item_subscription_yearly);
    }
}
