/*
 * Builds the wave table binding from a root ConstraintLayout, an included header layout and a
 * RecyclerView. It forwards invalidation, pending-state checks and the lifecycle owner to the
 * nested header binding. The static include table tells mapBindings to put the header's binding in
 * slot 1, and the list is found by id in slot 2. onFieldChange treats local field 0 as the header
 * and sets bit 0x1 when the header reports BR._all. executeBindings clears the flags and runs the
 * header's bindings, because this binding has no variables of its own.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutWaveTableBindingImpl extends LayoutWaveTableBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Sized for the 3 binding slots. The entry at index 0 says the root contains the header
    // layout, whose binding goes to slot 1.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"layout_wave_table_header"},
        new int[] {1},
        new int[] {briridex.nextstack.com.briridex.R.layout.layout_wave_table_header});
    sViewsWithIds = new android.util.SparseIntArray();
    // The list has no expression, so it is found by its id and placed in slot 2.
    sViewsWithIds.put(briridex.nextstack.com.briridex.R.id.list_wave_table_content, 2);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LayoutWaveTableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: 0 for the root, 1 for the header binding and 2 for the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutWaveTableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The local field count of 1 reserves field 0, which onFieldChange maps to the header.
    super(bindingComponent, root, 1
        , (briridex.nextstack.com.briridex.databinding.LayoutWaveTableHeaderBinding) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the header as a child of this binding; executeBindings later drives it through
    // executeBindingsOn.
    setContainedBinding(this.containerWaveTableHeader);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // A full refresh of this binding also refreshes the header, so the header's views are
    // rewritten too.
    containerWaveTableHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work pending in the header makes this binding report pending as well, even when its own
    // flags are zero.
    if (containerWaveTableHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared here. Any id returns true without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The header gets the same owner as this binding, so both observe the same lifecycle.
    containerWaveTableHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the header binding; any other local field id is ignored and returns
        // false.
        return onChangeContainerWaveTableHeader((briridex.nextstack.com.briridex.databinding.LayoutWaveTableHeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContainerWaveTableHeader(LayoutWaveTableHeaderBinding ContainerWaveTableHeader,
      int fieldId) {
    // Only the whole-binding change id sets bit 0x1 and reports a change; other field ids return
    // false.
    if (fieldId == briridex.nextstack.com.briridex.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared without being read, because the only work is running the header's
      // pending bindings.
      mDirtyFlags = 0;
    }
    executeBindingsOn(containerWaveTableHeader);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): containerWaveTableHeader
      flag 1 (0x2L): null
  flag mapping end*/
}
