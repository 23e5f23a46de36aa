/*
 * Wraps a TypedArray obtained from the given attributes and styleable array. Call onRecycle once
 * after the last getResourceId, because a recycled TypedArray must not be read.
 */
package app.display

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import app.provider.TypedArrayResourceProvider

class StyledAttributes(context: Context, attrs: AttributeSet?, styles: IntArray) : TypedArrayResourceProvider {
    private val typedArray : TypedArray = context.obtainStyledAttributes(attrs, styles)

    override fun onRecycle() {
        typedArray.recycle()
    }

    override fun getResourceId(index: Int): Int {
        // Returns 0 when the attribute is unset or is not a resource.
        return typedArray.getResourceId(index, 0)
    }
}
