/*
 * Shimmering FrameLayout that shows a colored placeholder while a subclass loads an ad into it,
 * and hides itself for premium users. On attach it makes a new scope, raises the minimum height to
 * the subclass ad height unless premium, and once laid out collects the premium status flow. A
 * premium value clears content and hides the view; otherwise a load starts shimmer, awaits the
 * subclass loadAd, and adds the returned view centered, or clears and hides on null. Detach clears
 * the ad and cancels the scope, so each attach starts over.
 */
package app.ads2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import resources.R
import kotlin.math.max

abstract class ShimmerBaseAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ShimmerFrameLayout(context, attrs, defStyle) {

    /**
     * Replaced on every attach because onDetachedFromWindow cancels it, and a cancelled scope
     * would not start new coroutines.
     */
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    /**
     * Stays as a child for the view's lifetime, since resetContent skips it; its size follows the
     * content area.
     */
    private val placeholder = View(context)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShimmerBaseAdView)
        // Indices 0 and 1 are the first two attributes of the styleable; the first colors the
        // placeholder and is the shimmer base, the second is the highlight.
        val placeholderColor = a.getColor(0, Color.WHITE)
        val placeholderBottomColor = a.getColor(1, Color.LTGRAY)
        placeholder.setBackgroundColor(placeholderColor)
        setShimmer(
            Shimmer.ColorHighlightBuilder()
                .setBaseColor(placeholderColor)
                .setHighlightColor(placeholderBottomColor)
                .build()
        )
        a.recycle()

        // Starts at 0 by 0 until onSizeChanged resizes it.
        addView(placeholder, FrameLayout.LayoutParams(0, 0))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

        // Live update of min-height
        if (isLaidOut && !isLayoutRequested) {
            // Keeps the larger value, e.g. a minimum of 50 with an ad height of 90 becomes 90; for
            // premium users max with 0 leaves the minimum unchanged.
            minimumHeight = max(if (PremiumHelper.isPremium) 0 else getAdHeight(), minimumHeight)
        } else {
            // Not laid out yet, so the update waits for the next layout pass; the listener removes
            // itself so it runs once.
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    minimumHeight = max(if (PremiumHelper.isPremium) 0 else getAdHeight(), minimumHeight)
                }
            })
        }

        if (isLaidOut && !isLayoutRequested) {
            // Premium status collection starts only once the view has a layout.
            scope.launch(Dispatchers.Main) { attachCoroutine() }
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    scope.launch(Dispatchers.Main) { attachCoroutine() }
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAd()
        // Stops the premium collection and any load in progress; the next attach creates a fresh
        // scope.
        scope.cancel()
    }

    protected abstract fun getAdHeight(): Int
    protected abstract suspend fun loadAd(): AdViewHolder?
    protected abstract fun clearAd()

    /**
     * Keeps the placeholder sized to the view's content area.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The same size again needs no placeholder change.
        if (w == oldw && h == oldh) return
        // Posted so the placeholder's layout params change after the current layout pass.
        post { resizePlaceholder(w, h) }
    }

    private fun resizePlaceholder(w: Int, h: Int) {
        if (placeholder.layoutParams != null) {
            val layoutParams = placeholder.layoutParams
            // Padding is taken off, e.g. a width of 400 with 16 start and 16 end padding gives
            // 368.
            layoutParams.width = w - paddingStart - paddingEnd
            layoutParams.height = h - paddingTop - paddingBottom
            placeholder.layoutParams = layoutParams
        } else {
            placeholder.layoutParams =
                FrameLayout.LayoutParams(
                    w - paddingStart - paddingEnd,
                    h - paddingTop - paddingBottom
                )
        }
    }

    private fun resetContent() {
        // The subclass releases its ad before the views are removed.
        clearAd()
        for (child in children) {
            if (child !== placeholder) {
                removeView(child)
            }
        }
    }

    private fun launchLoading(){
        scope.launch(Dispatchers.Main) {
            loadAdInternal()
        }
    }

    private suspend fun attachCoroutine() {
        // Runs for each emitted status; a load is launched in its own coroutine so collection
        // keeps going while the ad loads.
        PremiumHelper.getInstance().premiumStatusFlow().collect { isPremium ->
            if (isPremium) {
                resetContent()
            } else {
                launchLoading()
            }
            isVisible = !isPremium
        }
    }

    private suspend fun loadAdInternal() {
        // Shimmer runs while loadAd suspends.
        startShimmer()
        val adHolder = loadAd()
        if (adHolder != null){
            // A null width or height from the holder falls back to WRAP_CONTENT, and the ad is
            // centered over the placeholder.
            addView(
                adHolder.view,
                FrameLayout.LayoutParams(
                    adHolder.width ?: FrameLayout.LayoutParams.WRAP_CONTENT,
                    adHolder.height ?: FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }

            )
            a()
        } else {
            // No ad was returned, so leftover content is dropped and the view hidden.
            resetContent()
            isVisible = false
        }
    }

    /**
     * A loaded ad view with its optional layout size.
     */
    class AdViewHolder constructor(
        val view: View,
        val width: Int?,
        val height: Int?
    )
}
