/*
 * Turns writes to the four details variables into at most one icon update per binding pass. Each
 * setter stores its value, sets its own bit in mDirtyFlags under the object lock, notifies
 * listeners and requests a rebind. executeBindings later takes and clears all bits at once, and
 * picks the favourite drawable only when the favourite bit or the invalidate-all bit is among
 * them. The constructor finds the ten views through sViewsWithIds and then invalidates everything,
 * so the first pass always sets the icon.
 */
package briridex.nextstack.com.briridex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

/**
 * Binds the favourite flag to the favourite icon (selected or default). The other variables are
 * held for the fragment, which sets the title itself.
 */
public class FragmentDetailsBindingImpl extends FragmentDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 of the bindings array is the root, so the ten ids map to slots 1 to 10 of the 11 that
    // mapBindings fills.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.container_details_top, 2);
    sViewsWithIds.put(R.id.container_pager_details_fragment_bottom, 3);
    sViewsWithIds.put(R.id.detail_pager, 4);
    sViewsWithIds.put(R.id.favorite_icon, 5);
    sViewsWithIds.put(R.id.img_change_station, 6);
    sViewsWithIds.put(R.id.refresh_icon, 7);
    sViewsWithIds.put(R.id.scroll_view, 8);
    sViewsWithIds.put(R.id.tab_details_page, 9);
    sViewsWithIds.put(R.id.title_text, 10);
  }

  public FragmentDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        , (androidx.viewpager2.widget.ViewPager2) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (androidx.core.widget.NestedScrollView) bindings[8]
        , (com.google.android.material.tabs.TabLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        );
    ((View) bindings[0]).setTag(null);
    // The root's layout tag was cleared just before, and setRootTag now stores this binding on the
    // root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs: bit 0x10 replaces any earlier bits, and executeBindings
        // treats it as every variable having changed.
        mDirtyFlags = 0x10L;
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
    // 3 data, 9 isFavorite, 13 latitude, 15 longitude
    if (3 == variableId) {
      setData((com.quavivik.domain.model.results.buoysById.Data) variable);
    }
    else if (9 == variableId) {
      setFavorite((java.lang.Boolean) variable);
    }
    else if (13 == variableId) {
      setLatitude((java.lang.Double) variable);
    }
    else if (15 == variableId) {
      setLongitude((java.lang.Double) variable);
    }
    else {
      // Unknown ids store nothing and return false; a known id with a wrongly typed value fails
      // the cast instead.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.quavivik.domain.model.results.buoysById.Data Data) {
    this.mData = Data;
    synchronized(this) {
      // Bit 0x1 does not meet the 0x12 mask in executeBindings, so a new Data value alone changes
      // no view.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setFavorite(@Nullable java.lang.Boolean Favorite) {
    this.mFavorite = Favorite;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setLatitude(@Nullable java.lang.Double Latitude) {
    this.mLatitude = Latitude;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setLongitude(@Nullable java.lang.Double Longitude) {
    this.mLongitude = Longitude;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 local fields no observable is watched, so there is never a field change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock keeps a concurrent setter's bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean favorite = mFavorite;

    if ((dirtyFlags & 0x12L) != 0) {
        // Example: after setFavorite(true) the bits are 0x2, 0x2 & 0x12 is nonzero and the
        // selected drawable is set; a null favourite unboxes to false, giving the default
        // drawable.
        boolean isFavorite = androidx.databinding.ViewDataBinding.safeUnbox(favorite);
        this.favoriteIcon.setImageResource(isFavorite ? R.drawable.ic_favorite_selected : R.drawable.ic_favorite_default);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): favorite
      flag 2 (0x4L): latitude
      flag 3 (0x8L): longitude
      flag 4 (0x10L): null
    flag mapping end*/
}
