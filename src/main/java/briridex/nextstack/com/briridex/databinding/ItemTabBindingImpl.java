/*
 * Writes the string resource of the current DetailsTabTypes into the item_tab title. One
 * dirty-flag word tracks pending work: setData raises bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings takes and clears the word under the object lock and touches the view only when
 * either bit was set. setVariable routes the library's numeric variable id onto setData.
 */
package briridex.nextstack.com.briridex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemTabBindingImpl extends ItemTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Reserves two slots, index 0 for the root ConstraintLayout and index 1 for the title. With no
    // id table, both views are located by their binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvTabTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment replaces the all-ones starting value, so a new binding holds exactly 0x2.
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // 3 is the id of the data variable
    if (3 == variableId) {
      setData((com.quavivik.solromex.features.details.DetailsTabTypes) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.quavivik.solromex.features.details.DetailsTabTypes Data) {
    this.mData = Data;
    synchronized(this) {
      // The field is stored before the bit is raised, so any pass that sees 0x1 also reads the new
      // value.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.quavivik.solromex.features.details.DetailsTabTypes data = mData;
    int dataGetValueRes = 0;

    // The 0x3 mask covers both bits: after setData alone the word is 0x1, after invalidateAll it
    // is 0x2, and after both it is 0x3. Each of these rewrites the title once.
    if ((dirtyFlags & 0x3L) != 0) {

        // With null data the resource id stays 0, and that 0 is what setText receives.
        if (data != null) {
            dataGetValueRes = data.getValueRes();
        }

        this.tvTabTitle.setText(dataGetValueRes);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}
