/*
 * A Runnable that asks the pager's FragmentPagerAdapter to apply a DispatchFunction of kind 1 to
 * the page fragment at position. The cast throws if the pager uses another adapter type.
 */
package com.quavivik.solromex.features.details

import androidx.viewpager2.widget.ViewPager2
import app.common.DispatchFunction
import com.quavivik.solromex.features.home.adapter.FragmentPagerAdapter

class ViewPagerPageSelector(val viewPager: ViewPager2, val position: Int) :
    Runnable {
    override fun run() {
        (viewPager.adapter as FragmentPagerAdapter).withPageFragment(
            position, DispatchFunction(viewPager, 1)
        )
    }
}
