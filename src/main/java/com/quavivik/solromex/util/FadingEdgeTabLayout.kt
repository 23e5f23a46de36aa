/*
 * A TabLayout that clips itself and its children to a rounded rectangle, with the corner radius
 * taken from the tab_layout_elevation dimension. It also reports a fixed background color as its
 * solid color.
 */
package com.quavivik.solromex.util

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.tabs.TabLayout
import com.quavivik.solromex.R

class FadingEdgeTabLayout @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = R.attr.tabStyle): TabLayout(context, attrs, defStyleAttr) {

    override fun getSolidColor(): Int {
        // The framework uses the solid color when drawing fading edges, so the edges blend into
        // this color.
        return context.getColor(R.color.tabLayoutBackground)
    }

    init {
        val radius = context.resources.getDimensionPixelSize(R.dimen.tab_layout_elevation)
        outlineProvider = RoundedOutlineProvider(radius)
        clipToOutline = true
        // The outline set here is used for clipping, so content and tab children are cut at the
        // rounded corners.
        clipChildren = true
    }

    class RoundedOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            view?.let {
                // Alpha 0 marks the outline as transparent for shadow purposes; the outline is
                // still used for clipping.
                outline?.alpha = 0f
                // The full current bounds are used each time the outline is queried, so the shape
                // follows size changes.
                outline?.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
    }
}
