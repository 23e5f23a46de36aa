/*
 * Writes the string resource of the current DetailsTabTypes into the item_tab_pro title; tvTabPro
 * is only located, never written. One dirty-flag word is raised by setData and invalidateAll.
 * executeBindings reads and clears it under the object lock before deciding whether to update the
 * title.
 */
package briridex.nextstack.com.briridex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

public class ItemTabProBindingImpl extends ItemTabProBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only tvTabPro has an id entry, which gives it slot 2. The root and the title have no entry
    // and take slots 0 and 1 through their binding tags.
    sViewsWithIds.put(R.id.tvTabPro, 2);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemTabProBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots, matching indices 0 to 2 read below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemTabProBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor lists tvTabPro first, so slot 2 is passed before slot 1.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only the tag-located views have their tags cleared; tvTabPro was found by its id.
    this.tvTabTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment drops the all-ones starting value, leaving only the invalidate bit 0x2.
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
      // Raised after the field is stored, so a pass that sees 0x1 reads the new value.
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

    // Either bit passes the 0x3 mask. For example, a fresh binding given data before its first
    // pass holds 0x3 and writes the title once.
    if ((dirtyFlags & 0x3L) != 0) {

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
