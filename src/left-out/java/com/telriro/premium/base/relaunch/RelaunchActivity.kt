/*
 * Hands PremiumActivity a RelaunchViewModel that is created on the first getViewModel() call,
 * using the activity's own store, default factory and default creation extras.
 */
package com.telriro.premium.base.relaunch

import androidx.lifecycle.ViewModelLazy
import premiumbase.PremiumActivity
import premiumbase.PremiumViewModel
import relaunchmodel.RelaunchViewModel

class RelaunchActivity : PremiumActivity() {
    private val viewModelLazy = ViewModelLazy(RelaunchViewModel::class, ViewModelStoreProvider(this), DefaultFactoryProvider(this), CreationExtrasProvider(null, this))

    override fun getViewModel(): PremiumViewModel {
        return viewModelLazy.value
    }
}
