/*
 * Drives a swipe-to-refresh screen from four state values, refreshing, loading, a selected index
 * and a fixed default selection. Each setter stores its value, sets its own dirty bit, notifies
 * observers and requests a rebind. executeBindings snapshots the bits, derives the visibilities
 * and the text only for the groups whose bits changed, and writes only those views. Setting
 * refreshing swaps the content and the progress bar, loading swaps the header and the footer, and
 * the index chooses between the two buttons and fills the index/default text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import androidx.databinding.adapters.TextViewBindingAdapter;

import briridex.nextstack.com.briridex.R;

public final class DetailSwipeProgressBinding extends SwipeProgressBinding {
    /// Binding Variables
    @Override
    public final void setLoading(final boolean loading) {
        super.loading = loading;
        synchronized (this) {
            // Bit 0x4 is loading; it drives the header and footer group through the 0x14 mask.
            this.dirtyFlags |= 0x4;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setRefreshing(final boolean refreshing) {
        super.refreshing = refreshing;
        synchronized (this) {
            // Bit 0x1 is refreshing; it drives the content and progress bar group through the 0x11
            // mask.
            this.dirtyFlags |= 0x1;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void selectDefault() {
        // Always stores 3 instead of taking an argument; that value becomes the part after the
        // slash in the selection text.
        super.defaultSelection = 3;
        synchronized (this) {
            this.dirtyFlags |= 0x8;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setSelectedIndex(final java.lang.Integer selectedIndex) {
        super.selectedIndex = selectedIndex;
        synchronized (this) {
            // Bit 0x2 is the selected index; it affects both the buttons (mask 0x12) and the text
            // (mask 0x1a).
            this.dirtyFlags |= 0x2;
        }
        this.notifyChange();
        this.requestRebind();
    }

    /// All Binding Fields
    private static final SparseIntArray viewIds;
    private final ConstraintLayout contentLayout;
    /**
     * Bits: 0x1 refreshing, 0x2 selected index, 0x4 loading, 0x8 default selection, 0x10
     * invalidate. The value -1 lasts until the constructor's invalidateAll sets it to 16.
     */
    private long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        // Slots 8 to 14 are found by view id, and the lower slots come from tagged views.
        viewIds.put(R.id.swipe_refresh_layout, 8);
        viewIds.put(R.id.progress_bar_invited_friends, 9);
        viewIds.put(R.id.label_invite_title, 10);
        viewIds.put(R.id.label_invite_description, 11);
        viewIds.put(R.id.img_success_icon, 12);
        viewIds.put(R.id.label_success_title, 13);
        viewIds.put(R.id.label_success_description, 14);
    }

    public DetailSwipeProgressBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, (ViewDataBinding.IncludedLayouts) null, DetailSwipeProgressBinding.viewIds));
    }

    // The views are mapped once and handed to the constructor that binds them
    private DetailSwipeProgressBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(
            bindingComponent, view,

            (AppCompatButton) bindings[5],
            (AppCompatButton) bindings[4],
            (ConstraintLayout) bindings[6],
            (ConstraintLayout) bindings[2],
            (TextView) bindings[11],
            (TextView) bindings[10],
            (TextView) bindings[3],
            (CircularProgressBar) bindings[9],
            (ProgressBar) bindings[7],
            (SwipeRefreshLayout) bindings[8]
        );

        super.primaryButton.setTag(null);
        super.secondaryButton.setTag(null);
        super.headerLayout.setTag(null);
        super.footerLayout.setTag(null);
        super.valueText.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 1 is kept here because the base class has no field for it. It is the content area
        // that swaps with the progress bar.
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);

        super.progressBar.setTag(null);

        this.setRootTag(view);
        this.invalidateAll();
    }

    /// Binding Lifecycle - Core Functions
    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean refreshing = super.refreshing;
        java.lang.Integer selectedIndex = super.selectedIndex;
        boolean loading = super.loading;
        java.lang.Integer defaultSelection = super.defaultSelection;

        // A change to refreshing (0x1) or an invalidate (0x10) triggers this group.
        long refreshingFlags = dirtyFlags & 0x11L;
        int progressVisibility = 0;
        int contentVisibility = 0;

        if (refreshingFlags != 0L) {
            if (refreshingFlags != 0L) {
                dirtyFlags |= (refreshing ? 0x1000L : 0x800L);
            }

            // Refreshing shows the progress bar (0) and hides the content (8). Not refreshing
            // reverses the two, so only one of them is ever visible.
            progressVisibility = (refreshing ? 0 : 8);

            if ((dirtyFlags & 0x11L) != 0L) {
                dirtyFlags |= (refreshing ? 0x80L : 0x100L);
            }

            contentVisibility = (refreshing ? 8 : 0);
        }

        String selectionText = null;
        int primarySubtitleVisibility = 0;
        int secondarySubtitleVisicibility = 0;
        // The text depends on the selected index, the default selection or an invalidate, hence
        // the mask 0x1a = 0x10 | 0x8 | 0x2.
        if ((dirtyFlags & 0x1aL) != 0L) {
            // Built by string concatenation: selected index 2 with default 3 gives 2/3.
            selectionText = (selectedIndex + "/");
            selectionText = (selectionText + defaultSelection);

            // Button visibility depends only on the index bit or an invalidate.
            long selectionFlags = dirtyFlags & 0x12L;

            if (selectionFlags != 0L) {
                int selectedValue = 0;
                // A null index is treated as 0, so the buttons then follow the not-3 case.
                if (selectedIndex != null) {
                    selectedValue = selectedIndex;
                }
                boolean notThree = selectedValue != 3;
                boolean equalsThree = selectedValue == 3;

                if (selectionFlags != 0L) {
                    dirtyFlags |= (notThree ? 1024L : 512L);
                }
                if ((dirtyFlags & 0x12L) != 0L) {
                    dirtyFlags |= (equalsThree ? 16384L : 8192L);
                }

                // Index 3 shows only the primary button; any other value shows only the secondary
                // one. For example, index 1 gives secondary 0 and primary 8.
                secondarySubtitleVisicibility = (notThree ? 0 : 8);

                primarySubtitleVisibility = (equalsThree ? 0 : 8);
            }
        }

        long loadingFlags = dirtyFlags & 0x14L;

        int headerVisibility = 0;
        int footerVisibility = 0;
        if (loadingFlags != 0L) {
            if (loadingFlags != 0L) {
                dirtyFlags |= (loading ? 65536L : 32768L);
            }
            // Loading shows the header (0) and hides the footer (8); not loading reverses them.
            headerVisibility = (loading ? 0 : 8);
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= (loading ? 32L : 64L);
            }
            footerVisibility = (loading ? 8 : 0);
        }

        // Views are written only for groups whose bits were set, so each setter updates only its
        // own views on the next pass.
        if ((dirtyFlags & 0x12L) != 0L) {
            super.primaryButton.setVisibility(primarySubtitleVisibility);
            super.secondaryButton.setVisibility(secondarySubtitleVisicibility);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            super.headerLayout.setVisibility(headerVisibility);
            super.footerLayout.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(super.valueText, selectionText);
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            this.contentLayout.setVisibility(contentVisibility);
            super.progressBar.setVisibility(progressVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The invalidate bit 0x10 is in all four masks, so the next pass rewrites every view.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id. Values can only be set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind here.
        return false;
    }
}
