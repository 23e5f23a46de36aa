/*
 * Maps the eight views of the subscription card and writes nothing to them. There is no variable,
 * executeBindings only clears the dirty flag, and setVariable stores nothing. Its job is the slot
 * mapping that lets ItemSubscriptionBinding expose typed view fields.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import briridex.nextstack.com.briridex.R;

public class ItemSubscriptionBindingImpl extends ItemSubscriptionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 come from view ids; only slot 0, the root, is found another way. That is
        // why containerShimmer is the one view whose tag gets cleared.
        sViewsWithIds.put(R.id.container_subscription_item_info, 1);
        sViewsWithIds.put(R.id.label_title, 2);
        sViewsWithIds.put(R.id.label_price, 3);
        sViewsWithIds.put(R.id.label_subscribed, 4);
        sViewsWithIds.put(R.id.label_discount, 5);
        sViewsWithIds.put(R.id.label_price_description, 6);
        sViewsWithIds.put(R.id.progress_subscription, 7);
    }

    public ItemSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: discount is 5, price 3, price description 6,
        // subscribed 4 and title 2. Changing a number puts the wrong view in a field.
        super(bindingComponent, root, 0
            , (io.supercharge.shimmerlayout.ShimmerLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[7]
            );
        this.containerShimmer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. It keeps hasPendingBindings true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, because no view here reads from a variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit 0: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
