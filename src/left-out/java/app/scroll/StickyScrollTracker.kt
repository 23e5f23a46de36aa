/*
 * Tracks scroll position against a viewport height read once at construction and moves a sticky
 * header through StickyScrollPresentation. onUpdate refreshes scrollDelta, the shift in screen
 * position since the last call, which the scroll handlers subtract from incoming offsets. While a
 * drag is flagged, onScrollUpdate only recomputes position and translation; otherwise it goes
 * through handleScroll. threshold is the distance past which onDrag and handlePostScroll scroll
 * the content by the excess.
 */
package app.scroll

class StickyScrollTracker(
    private val stickyScrollPresentation: StickyScrollPresentation,
    private val screenInfoProvider: ScreenInfoProvider,
    private val typedArrayResourceProvider: TypedArrayResourceProvider
) {

    private val viewHeight = screenInfoProvider.getViewportHeight()
    private var currentPosition = screenInfoProvider.getScreenPosition()
    private var threshold = 0
    private var scrollDelta = 0
    private var scrollPosition = 0
    private var headerHeight = 0
    private var stickyTranslation = 0
    private var isDragging = false

    fun getCurrentPosition(): Int = currentPosition

    fun isTouched(): Boolean = isDragging

    fun handleScroll(y: Int, headerHeight: Int?) {
        if (headerHeight != null) {
            this.headerHeight = headerHeight
        }

        // Example: viewHeight 1000, scrollDelta 0, y 1200 and header 100 give scrollPosition 1200
        // and translation 1000 - 1200 - 100 = -300; 1200 exceeds 900, so the header moves to -300.
        // At 900 or less nothing is translated.
        scrollPosition = y - scrollDelta
        stickyTranslation = viewHeight - scrollPosition - this.headerHeight

        if (scrollPosition > viewHeight - this.headerHeight) {
            stickyScrollPresentation.translateTo(stickyTranslation)
        }
    }

    fun setThreshold(threshold: Int?) {
        this.threshold = threshold ?: 0
    }

    fun onUpdate() {
        val newOffset = screenInfoProvider.getScreenPosition()
        scrollDelta = currentPosition - newOffset
        currentPosition = newOffset

        val typedArray = typedArrayResourceProvider

        // Index 1 is read as the header height and index 0 as the sticky offset; a value of 0 is
        // treated as unset and not applied.
        val headerHeight = typedArray.getValue(1)
        if (headerHeight != 0) {
            stickyScrollPresentation.setHeaderHeight(headerHeight)
        }

        val stickyOffset = typedArray.getValue(0)
        if (stickyOffset != 0) {
            stickyScrollPresentation.setStickyOffset(stickyOffset)
        }

        typedArray.recycle()
    }

    fun onDrag(offset: Int) {
        isDragging = true

        // How far the header can shift before it is hidden: with the values above, 1200 - 1000 +
        // 100 = 300, so offset 350 hides it and offset 200 moves it to -300 + 200 = -100.
        val stickyHeaderDetached = scrollPosition - viewHeight + headerHeight

        if (offset > stickyHeaderDetached) {
            stickyScrollPresentation.hideSticky()
        } else {
            stickyScrollPresentation.translateTo(stickyTranslation + offset)
        }

        if (offset > threshold) {
            stickyScrollPresentation.scrollBy(offset - threshold)
        } else {
            stickyScrollPresentation.resetScroll()
        }
    }

    fun onScrollUpdate(offset: Int) {
        if (isDragging) {
            scrollPosition = offset - scrollDelta
            stickyTranslation = viewHeight - scrollPosition - headerHeight
        } else {
            handleScroll(offset, headerHeight)
        }

        // This local shadows the field and holds the presentation's current scroll offset.
        val threshold = stickyScrollPresentation.getScrollOffset()
        if (threshold > scrollPosition - viewHeight + headerHeight) {
            stickyScrollPresentation.hideSticky()
        } else {
            stickyScrollPresentation.translateTo(stickyTranslation + threshold)
        }
    }

    fun handlePostScroll(offset: Int) {
        setThreshold(offset)

        val threshold = stickyScrollPresentation.getScrollOffset()
        if (threshold > this.threshold) {
            stickyScrollPresentation.scrollBy(threshold - this.threshold)
        } else {
            stickyScrollPresentation.resetScroll()
        }
    }

    fun setCurrentPosition(offset: Int) {
        currentPosition = offset
    }

    fun setIsTouched(touched: Boolean) {
        isDragging = touched
    }
}
