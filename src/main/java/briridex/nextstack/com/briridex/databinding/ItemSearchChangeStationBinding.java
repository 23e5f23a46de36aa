/*
 * Declares the four view references and the single bindable ChangeStationListItem for the
 * item_search_change_station layout. setData and the actual view updates are left to a subclass.
 * The static inflate overloads create the layout through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap a view that is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

import com.quavivik.solromex.features.details.changeStation.model.ChangeStationListItem;

public abstract class ItemSearchChangeStationBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgIconItem;
    @NonNull
    public final android.widget.ImageView itemImgFavorite;
    @NonNull
    public final android.widget.TextView labelCode;
    @NonNull
    public final android.widget.TextView labelTitle;
    /**
     * Holds the item last passed to setData. getData returns it as it is, and it is null until
     * set.
     */
    @Bindable
    protected ChangeStationListItem mData;

    protected ItemSearchChangeStationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imgIconItem
        , android.widget.ImageView itemImgFavorite
        , android.widget.TextView labelCode
        , android.widget.TextView labelTitle
    ) {
        // _localFieldCount tells the base class how many observable fields to watch for changes.
        super(_bindingComponent, _root, _localFieldCount);
        // Only stores the views passed in; argument order, not slot numbers, decides which field
        // gets which view.
        this.imgIconItem = imgIconItem;
        this.itemImgFavorite = itemImgFavorite;
        this.labelCode = labelCode;
        this.labelTitle = labelTitle;
    }
    /**
     * An implementation must store the item in mData and schedule a rebind for the views to
     * change.
     */
    public abstract void setData(@Nullable ChangeStationListItem data);
    @Nullable
    public ChangeStationListItem getData() {
        return mData;
    }
    @NonNull
    public static ItemSearchChangeStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root. root may be null, in which case no
        // parent layout parameters are applied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSearchChangeStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the layout id producing an ItemSearchChangeStationBinding subclass.
        return (ItemSearchChangeStationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_search_change_station, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSearchChangeStationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSearchChangeStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the returned view has no parent.
        return (ItemSearchChangeStationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_search_change_station, null, false, component);
    }
    public static ItemSearchChangeStationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSearchChangeStationBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the layout id to check and wrap a view inflated elsewhere.
        return (ItemSearchChangeStationBinding)bind(component, view, R.layout.item_search_change_station);
    }
}
