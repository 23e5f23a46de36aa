/*
 * Wraps Koin's getViewModel as a no-argument function that resolves SearchViewModel for the given
 * fragment. The qualifier, owner supplier and parameters go through unchanged, and resolution
 * happens only when invoke runs.
 */
package com.quavivik.solromex.features.home.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.quavivik.solromex.viewModels.SearchViewModel
import org.koin.android.viewmodel.ViewModelOwner
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MapFragmentSearchViewModelLambda(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val owner: Function0<ViewModelOwner>,
	private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
	override fun invoke(): ViewModel {
		return fragment.getViewModel(qualifier, owner, SearchViewModel::class, parameters)
	}

}
