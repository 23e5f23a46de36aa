/*
 * Supplies the hosting activity as the Koin view model owner, so view models fetched with it are
 * shared by that activity's fragments.
 */
package com.quavivik.solromex.features.home.map

import androidx.fragment.app.Fragment
import org.koin.android.viewmodel.ViewModelOwner

class SharedViewModelOwnerProvider(
    private val fragment: Fragment
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment.requireActivity())
    }
}
