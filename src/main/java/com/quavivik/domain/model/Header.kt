/*
 * A list item holding a heading string, reporting view type 2 through getType.
 */
package com.quavivik.domain.model

import com.quavivik.domain.interfaces.IViewType

class Header(val header: String) : IViewType {
    companion object {
        const val VIEW_TYPE = 2
    }

    override fun getType(): Int {
        return VIEW_TYPE
    }
}
