/*
 * A LinearLayoutManager that tries to bring a requested item to the middle of its RecyclerView,
 * both for jumps and for smooth scrolls. Scroll requests are dropped while the list is moving.
 * When an ancestor NestedScrollView exists and centering is enabled, the work is posted to that
 * scroll view as a runnable; otherwise it is done here, with a computed offset or with
 * CenterSmoothScroller. The attach and detach callbacks keep attachedRecyclerView and
 * needsCentering in step, and the scroll methods depend on that reference, so requests made before
 * attach do nothing. After each real layout pass, the visible items may be re-measured once, and
 * the list scrolls so the middle visible item sits at the vertical center.
 */
package com.quavivik.solromex.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewParent
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.common.CenterScrollRunnable
import app.common.NestedCenterRunnable
import app.common.ScrollSettleRunnable
import app.di.AdCallbackHelper
import app.styles.StyleableAttrs
import java.util.Optional

class CenterLayoutManager(
    private val context: Context,
    orientation: Int = 0,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {
    // Variables
    private var attachedRecyclerView: RecyclerView? = null
    /**
     * Set on attach and cleared on detach or by remeasureRange; it decides whether
     * onLayoutCompleted schedules a re-measure of the visible items.
     */
    private var needsCentering = false
    /**
     * Defaults to true and may be overridden from XML; when false, scroll requests skip the
     * NestedScrollView path even if one exists.
     */
    private var centerEnabled = true

    // Constructor
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
        properties: RecyclerView.LayoutManager.Properties = RecyclerView.LayoutManager.getProperties(
            context,
            attrs,
            defStyleAttr,
            defStyleRes
        )
    ) : this(context, properties.orientation, properties.reverseLayout) {
        // Only XML inflation supplies attrs, so a manager built in code keeps the default; the
        // TypedArray is recycled right after its single read.
        if (attrs != null) {
            val styledAttributes = this.context.obtainStyledAttributes(
                attrs,
                StyleableAttrs.ATTRS
            )
            centerEnabled = styledAttributes.getBoolean(
                0,
                true
            )
            styledAttributes.recycle()
        }
    }

    // Methods
    private fun centerPosition(position: Int, attemptCount: Int) {
        // Attempts 0 through 3 are allowed, so a layout with no children gets at most four tries,
        // 100 ms apart.
        if (attemptCount > 3) return

        val child = getChildAt(0)
        // No child means nothing is laid out yet and no height can be used, so the call is retried
        // on the main looper with a higher attempt count.
        if (child == null) {
            Handler(Looper.getMainLooper()).postDelayed(
                { retryCenterScroll(position, attemptCount, this) },
                100
            )
            return
        }

        val parentHeight = height
        val childHeight = child.height
        // The first child's height stands in for the target's; for example, height 1000 and child
        // 200 give offset 400, which places a 200 px item exactly in the middle.
        val offset = (parentHeight - childHeight) / 2

        scrollToPositionWithOffset(position, offset)
    }

    override fun scrollToPosition(position: Int) {
        // Bail early if not attached anymore
        val recyclerView = attachedRecyclerView ?: return

        // Guard: if the RecyclerView is not settled, drop the request
        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) return

        val nestedScrollViewOptional = findNestedScrollView(recyclerView)
        // Both conditions must hold; without a NestedScrollView ancestor the position is centered
        // directly even when centering is disabled.
        if (nestedScrollViewOptional.isPresent && centerEnabled) {
            val nestedScrollView = nestedScrollViewOptional.get() as NestedScrollView
            // Snapshot the RecyclerView at the time of scheduling
            val rv = attachedRecyclerView ?: return
            nestedScrollView.post(NestedCenterRunnable(this, rv, position, nestedScrollView))
        } else {
            // Non-nested case: center the position directly
            centerPosition(position, 0)
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // The nested path below uses attachedRecyclerView rather than the argument, so it silently
        // returns if the manager is not attached.
        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) return

        val nestedScrollViewOptional = findNestedScrollView(recyclerView)
        if (nestedScrollViewOptional.isPresent && centerEnabled) {
            val nestedScrollView = nestedScrollViewOptional.get() as NestedScrollView
            val rv = attachedRecyclerView ?: return
            nestedScrollView.post(CenterScrollRunnable(this, rv, position, nestedScrollView))
        } else {
            // Centering here comes from the overridden calculateDtToFit rather than from a snap
            // preference.
            val smoothScroller = CenterSmoothScroller(recyclerView.context).apply {
                targetPosition = position
            }
            startSmoothScroll(smoothScroller)
        }
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        attachedRecyclerView = view
        // Every attach arms one re-measure on the next completed layout.
        needsCentering = true
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        attachedRecyclerView = null
        needsCentering = false
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)

        // Ignore layout passes that are "pre-layout"
        if (state == null || state.isPreLayout) return

        // Snapshot once; layout passes can interleave with detach
        val rv = attachedRecyclerView ?: return

        // Calculate the first and last visible item positions
        val firstVisiblePosition = findFirstVisibleItemPosition()
        val lastVisiblePosition = findLastVisibleItemPosition()

        // The positions are captured now, so the posted re-measure works on the range visible at
        // this layout, even if it has changed by the time it runs.
        if (needsCentering) {
            attachedRecyclerView?.post {
                remeasureRange(firstVisiblePosition, lastVisiblePosition, this)
            }
        }

        if (firstVisiblePosition != RecyclerView.NO_POSITION
            && lastVisiblePosition != RecyclerView.NO_POSITION
        ) {
            // The midpoint of the visible range is the item aligned to center; for example, first
            // 3 and last 8 give item 5.
            val centeredPosition = (firstVisiblePosition + lastVisiblePosition) / 2
            findViewByPosition(centeredPosition)?.let { centerView ->
                val recyclerViewCenterY = rv.height / 2
                val centerViewY = (centerView.top + centerView.bottom) / 2
                // A positive offset scrolls content upward; for example, with rv height 1000 the
                // center is 500, a view spanning 600 to 800 has center 700, so it scrolls by 200.
                val scrollOffset = centerViewY - recyclerViewCenterY
                rv.smoothScrollBy(0, scrollOffset)
                rv.post(ScrollSettleRunnable(rv,0))
            }
        }
    }

    // SmoothScroller
    private inner class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel shrink as the item count grows, so longer lists scroll
            // faster; for example, 480 dpi and 10 items give 0.03 × 480 / 10 = 1.44, and a missing
            // adapter divides by 1.
            return CENTER_SPEED * displayMetrics.densityDpi / (attachedRecyclerView?.adapter?.itemCount ?: 1)
        }

        /**
         * The returned distance moves the target view so its center lands on the box center; for
         * example, view 100 to 300 has center 200.
         */
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            val viewCenter = viewStart + (viewEnd - viewStart) / 2
            val boxCenter = AdCallbackHelper.offsetIndex(boxEnd,
                boxStart,
                2,
                boxStart
            )
            // A view whose center lies past the box center yields a negative distance.
            return boxCenter - viewCenter
        }
    }

    companion object {
        // Scoped functions
        private fun retryCenterScroll(position: Int, attemptCount: Int, manager: CenterLayoutManager) {
            // Each retry increments the count, so the cap in centerPosition ends the chain.
            manager.centerPosition(position, attemptCount + 1)
        }

        private fun remeasureRange(first: Int, last: Int, manager: CenterLayoutManager) {
            // If first > last the loop never runs and needsCentering stays true, so the next
            // layout schedules another pass; a range of -1..-1 runs once, finds no view, and still
            // clears the flag.
            for (i in first..last) {
                val itemView = manager.findViewByPosition(i)
                val widthSpec = View.MeasureSpec.makeMeasureSpec(
                    itemView?.width ?: 0,
                    View.MeasureSpec.EXACTLY
                )
                // Width is held at the current width while height is unspecified, so each item
                // reports its natural height for that width.
                val heightSpec = View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
                // A missing view is skipped here, so the zero-width spec above never gets used.
                itemView?.measure(widthSpec, heightSpec)
                itemView?.requestLayout()
                manager.needsCentering = false
            }
        }

        /**
         * Walks up the parent chain and returns the nearest NestedScrollView; the walk stops at
         * the first parent that is not a View.
         */
        private fun findNestedScrollView(view: View): Optional<ViewParent> {
            var parent = view.parent
            while (parent != null) {
                if (parent is NestedScrollView) {
                    return Optional.of(parent)
                }
                parent = if (parent is View) parent.parent else null
            }
            return Optional.empty()
        }

        // Constants
        private const val CENTER_SPEED = 0.03f
    }
}
