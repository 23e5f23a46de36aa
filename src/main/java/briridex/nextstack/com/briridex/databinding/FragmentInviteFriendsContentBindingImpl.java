/*
 * Binds four values, loading, progress, activated and maxProgress, onto the invite-friends content
 * views by switching pairs of views between visible and gone and by writing a "progress/max"
 * label. Each setter stores its value, ORs its own bit into mDirtyFlags, announces the change and
 * asks for a rebind. executeBindings later takes the flags and clears them under the lock, then
 * touches only the views whose input bits are set. Bit 0x10 stands for every input at once and is
 * set by invalidateAll, which the constructor calls, so the first pass writes every bound view.
 * The views arrive as a 15-slot array filled by mapBindings and are cast into the base class
 * fields by slot.
 */
package briridex.nextstack.com.briridex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

public class FragmentInviteFriendsContentBindingImpl extends FragmentInviteFriendsContentBinding  {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has no nested
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array. Slots 8 to 14 are views reached only
        // by id, while slots 0 to 7 hold the views this class writes to and untags in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 8);
        sViewsWithIds.put(R.id.progress_bar_invited_friends, 9);
        sViewsWithIds.put(R.id.label_invite_title, 10);
        sViewsWithIds.put(R.id.label_invite_description, 11);
        sViewsWithIds.put(R.id.img_success_icon, 12);
        sViewsWithIds.put(R.id.label_success_title, 13);
        sViewsWithIds.put(R.id.label_success_description, 14);
    }
    /**
     * mboundView0 is the root at slot 0 and only has its tag cleared; mboundView1 at slot 1 is the
     * container shown when loading is false.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentInviteFriendsContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, one more than the highest index, 14, used in the ids table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentInviteFriendsContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as the local field count means no observable fields are tracked, which is
        // why onFieldChange returns false. Arguments must follow the base constructor's parameter
        // order, since each slot is cast to the type at that position.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.mikhaellopez.circularprogressbar.CircularProgressBar) bindings[9]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            );
        this.actionActivate.setTag(null);
        this.actionInvite.setTag(null);
        this.containerActivatedPromotionContent.setTag(null);
        this.containerPromotionContent.setTag(null);
        this.labelProgress.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressBarLoading.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same root can find it
        // instead of creating another.
        setRootTag(root);
        // The dirty field starts as all ones and is replaced here by 0x10, and a rebind is
        // scheduled, so every view gets its first value from the default fields (false and null).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is part of every mask tested in executeBindings
                // (0x11, 0x12, 0x14, 0x1a), so it alone forces every view update.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work, because only executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 14, 19, 1 and 16 are the same ids each setter passes to notifyPropertyChanged, and
        // an unknown id changes nothing and returns false. Casting a null variable to boolean for
        // ids 14 or 1 throws a NullPointerException, while the Integer ids accept null.
        if (14 == variableId) {
            setLoading((boolean) variable);
        }
        else if (19 == variableId) {
            setProgress((java.lang.Integer) variable);
        }
        else if (1 == variableId) {
            setActivated((boolean) variable);
        }
        else if (16 == variableId) {
            setMaxProgress((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean Loading) {
        // Bits per setter are loading 0x1, progress 0x2, activated 0x4 and maxProgress 0x8. The
        // value is stored before the bit is set and the rebind requested, so executeBindings reads
        // it when it handles that bit.
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setProgress(@Nullable java.lang.Integer Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setActivated(boolean Activated) {
        this.mActivated = Activated;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setMaxProgress(@Nullable java.lang.Integer MaxProgress) {
        this.mMaxProgress = MaxProgress;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Returns false because no observable fields are registered (local field count 0), so only the
     * setters trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under the lock means a setter called during this pass
        // sets a fresh bit that the next pass handles, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = mLoading;
        java.lang.Integer progress = mProgress;
        boolean activated = mActivated;
        java.lang.Integer maxProgress = mMaxProgress;
        int loadingViewVISIBLEViewGONE = 0;
        int notLoadingViewVISIBLEViewGONE = 0;
        java.lang.String progressMaxProgress = null;
        int progressIs3ViewVISIBLEViewGONE = 0;
        int progressNot3ViewVISIBLEViewGONE = 0;
        int activatedViewVISIBLEViewGONE = 0;
        int notActivatedViewVISIBLEViewGONE = 0;

        // the higher bits only record which branch each derived value took
        if ((dirtyFlags & 0x11L) != 0) {
            // 0x11 is the loading bit plus the full-invalidate bit.
            if ((dirtyFlags & 0x11L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // read loading ? View.VISIBLE : View.GONE
            loadingViewVISIBLEViewGONE = ((loading) ? View.VISIBLE : View.GONE);
            // mboundView1 and progressBarLoading get opposite values, so exactly one of them is
            // visible: loading true shows the progress bar and hides the content container.
            boolean notLoading = !loading;
            if ((dirtyFlags & 0x11L) != 0) {
                if (notLoading) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // read !loading ? View.VISIBLE : View.GONE
            notLoadingViewVISIBLEViewGONE = ((notLoading) ? View.VISIBLE : View.GONE);
        }
        // 0x1a covers progress (0x2), maxProgress (0x8) and full invalidate (0x10), since the
        // label uses both numbers. String concatenation prints null as "null", so progress 2 with
        // maxProgress 3 gives "2/3", and with maxProgress null gives "2/null".
        if ((dirtyFlags & 0x1aL) != 0) {
            // read progress + "/" + maxProgress
            progressMaxProgress = (progress + "/") + maxProgress;
            // Only progress and full invalidate (0x12) affect the buttons, so a change to
            // maxProgress alone leaves their visibility as it was.
            if ((dirtyFlags & 0x12L) != 0) {
                // safeUnbox turns a null progress into 0. For example, progress 3 shows
                // actionActivate and hides actionInvite, and any other value, null included, does
                // the reverse.
                int progressValue = ViewDataBinding.safeUnbox(progress);
                boolean progressNot3 = progressValue != 3;
                boolean progressIs3 = progressValue == 3;
                if ((dirtyFlags & 0x12L) != 0) {
                    if (progressNot3) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (progressIs3) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // read progress != 3 ? View.VISIBLE : View.GONE
                progressNot3ViewVISIBLEViewGONE = ((progressNot3) ? View.VISIBLE : View.GONE);
                // read progress == 3 ? View.VISIBLE : View.GONE
                progressIs3ViewVISIBLEViewGONE = ((progressIs3) ? View.VISIBLE : View.GONE);
            }
        }
        // 0x14 is activated plus full invalidate. activated true shows the activated-promotion
        // container and hides the plain promotion container, and false does the opposite.
        if ((dirtyFlags & 0x14L) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                if (activated) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            boolean notActivated = !activated;
            // read activated ? View.VISIBLE : View.GONE
            activatedViewVISIBLEViewGONE = ((activated) ? View.VISIBLE : View.GONE);
            if ((dirtyFlags & 0x14L) != 0) {
                if (notActivated) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // read !activated ? View.VISIBLE : View.GONE
            notActivatedViewVISIBLEViewGONE = ((notActivated) ? View.VISIBLE : View.GONE);
        }
        // Views are written only under the same masks used to compute their values, so the zero
        // defaults of skipped values are never applied and an untouched variable leaves its views
        // as last set.
        if ((dirtyFlags & 0x12L) != 0) {
            this.actionActivate.setVisibility(progressIs3ViewVISIBLEViewGONE);
            this.actionInvite.setVisibility(progressNot3ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.containerActivatedPromotionContent.setVisibility(activatedViewVISIBLEViewGONE);
            this.containerPromotionContent.setVisibility(notActivatedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelProgress, progressMaxProgress);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView1.setVisibility(notLoadingViewVISIBLEViewGONE);
            this.progressBarLoading.setVisibility(loadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
