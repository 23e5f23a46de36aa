/*
 * Wraps Koin's getViewModel as a no-argument function that resolves DataViewModel for the given
 * fragment. It passes the qualifier, owner supplier and parameters through unchanged, and the
 * lookup runs on each invoke, not at construction.
 */
package com.quavivik.solromex.features.home.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.quavivik.solromex.viewModels.DataViewModel
import org.koin.android.viewmodel.ViewModelOwner
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MapFragmentDataViewModelLambda(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val owner: Function0<ViewModelOwner>,
	private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
	override fun invoke(): ViewModel {
		return fragment.getViewModel(qualifier, owner, DataViewModel::class, parameters)
	}
}
