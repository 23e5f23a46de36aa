/*
 * Resolves MainViewModel through Koin's getViewModel on the given fragment, wrapped as a
 * no-argument function so the lookup can wait until first use. Qualifier, owner supplier and
 * optional parameters pass straight through, so the owner decides which store holds the instance.
 */
package com.quavivik.solromex.features.home.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.quavivik.solromex.viewModels.MainViewModel
import org.koin.android.viewmodel.ViewModelOwner
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class MainViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return fragment.getViewModel(
            qualifier,
            owner,
            MainViewModel::class,
            parameters
        )
    }
}
