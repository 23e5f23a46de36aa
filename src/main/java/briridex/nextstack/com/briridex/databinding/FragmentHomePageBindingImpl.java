/*
 * Fills the home page binding from an 18-slot view array, and binds only the profile avatar and
 * the arrow image. Setting the user marks bit 0x2 and requests a rebind, while a full invalidation
 * sets 0x4. executeBindings takes and clears the bits under a lock, reads the user's image and
 * name when either bit is set and passes them to ProfileBinding.setAvatar. The arrow drawable is
 * set only on a full invalidation. No observable fields are watched.
 */
package briridex.nextstack.com.briridex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import briridex.nextstack.com.briridex.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quavivik.domain.model.results.User;
import com.quavivik.solromex.features.home.binding.HomeBinding;
import com.quavivik.solromex.features.home.profile.binding.ProfileBinding;
import com.quavivik.solromex.features.view.download.DownloadButtonView;
import com.quavivik.solromex.util.AvatarImageView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class FragmentHomePageBindingImpl extends FragmentHomePageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.img_app_name, 3);
    sViewsWithIds.put(R.id.label_pro, 4);
    sViewsWithIds.put(R.id.swipe_refresh_layout, 5);
    sViewsWithIds.put(R.id.lGetPremium, 6);
    sViewsWithIds.put(R.id.container_shimmer, 7);
    sViewsWithIds.put(R.id.tvGetPremiumTitle, 8);
    sViewsWithIds.put(R.id.tvGetPremiumSubtitle, 9);
    sViewsWithIds.put(R.id.label_nearest_buoys, 10);
    sViewsWithIds.put(R.id.action_download, 11);
    sViewsWithIds.put(R.id.list_weather, 12);
    sViewsWithIds.put(R.id.action_search, 13);
    sViewsWithIds.put(R.id.action_enable, 14);
    sViewsWithIds.put(R.id.label_description, 15);
    sViewsWithIds.put(R.id.label_no_result, 16);
    sViewsWithIds.put(R.id.groupNoResult, 17);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentHomePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the slot count, one more than the highest index, 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private FragmentHomePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so no observable child is tracked and onFieldChange has nothing to
    // handle.
    super(bindingComponent, root, 0
        , (DownloadButtonView) bindings[11]
        , (TextView) bindings[14]
        , (FloatingActionButton) bindings[13]
        , (ShimmerLayout) bindings[7]
        , (Group) bindings[17]
        , (TextView) bindings[3]
        , (ImageView) bindings[2]
        , (AvatarImageView) bindings[1]
        , (ConstraintLayout) bindings[6]
        , (TextView) bindings[15]
        , (TextView) bindings[10]
        , (TextView) bindings[16]
        , (TextView) bindings[4]
        , (RecyclerView) bindings[12]
        , (SwipeRefreshLayout) bindings[5]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        );
    this.imgArrowBottom.setTag(null);
    this.imgProfile.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-rebind bit; assigning it replaces any pending 0x2, which the 0x6 mask in
        // executeBindings still covers.
        mDirtyFlags = 0x4L;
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
    // 12 = isProfile, 25 = userresult
    if (12 == variableId) {
      setIsProfile((Boolean) variable);
    }
    else if (25 == variableId) {
      setUserresult((User) variable);
    }
    else {
      // Unknown ids return false, telling the caller that nothing was stored.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsProfile(@Nullable Boolean IsProfile) {
    this.mIsProfile = IsProfile;
  }

  @Override
  public void setUserresult(@Nullable User Userresult) {
    this.mUserresult = Userresult;
    synchronized(this) {
      // Marks the user as changed; notifyPropertyChanged(25) then informs listeners on this
      // binding, and requestRebind schedules executeBindings.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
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
      // Snapshot and clear under the lock so a user set during this pass triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String userresultImage = null;
    java.lang.String userresultName = null;
    com.quavivik.domain.model.results.User userresult = mUserresult;
    // 0x6 covers both the user bit and the full bit. Example: after setUserresult alone the flags
    // are 0x2, so 0x2 & 0x6 is nonzero and the avatar updates, while 0x2 & 0x4 is zero and the
    // arrow is left alone.
    if ((dirtyFlags & 0x6L) != 0) {
            // With a null user, image and name stay null and setAvatar receives two nulls.
            if (userresult != null) {
                    // read userresult.image
                    userresultImage = userresult.getImage();
                    // read userresult.name
                    userresultName = userresult.getName();
            }
    }
    if ((dirtyFlags & 0x4L) != 0) {
            // Only a full invalidation sets the arrow, because no variable feeds it.
            HomeBinding.setImageWithBackground(this.imgArrowBottom, R.drawable.ic_arrow_left);
    }
    if ((dirtyFlags & 0x6L) != 0) {
            ProfileBinding.setAvatar(this.imgProfile, userresultImage, userresultName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
