/*
 * Supplies the fragment itself as the Koin ViewModelOwner, so view models resolved with it use
 * that fragment's store.
 */
package com.quavivik.solromex.features.home.map

import androidx.fragment.app.Fragment
import org.koin.android.viewmodel.ViewModelOwner

class MapFragmentViewModelOwnerLambda1(
	private val fragment: Fragment
) : Function0<ViewModelOwner> {
	override fun invoke(): ViewModelOwner {
		return ViewModelOwner.from(fragment)
	}

}
