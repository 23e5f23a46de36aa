/*
 * Forwards each ViewPager2 page selection to the fragment so that its bottom pager scrolls to the
 * same position.
 */
package com.quavivik.solromex.features.details

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener internal constructor(private val fragment: DetailsFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        fragment.scrollBottomPager(position)
    }
}
