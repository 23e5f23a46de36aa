/*
 * Hands PremiumActivity a StartLikeProViewModel that is created on the first getViewModel() call.
 * The null producer makes the creation extras fall back to the activity's defaults.
 */
package com.telriro.premium.base.startLikePro

import androidx.lifecycle.ViewModelLazy
import premiumbase.PremiumActivity
import premiumbase.PremiumViewModel
import startlikepromodel.StartLikeProViewModel

class StartLikeProActivity : PremiumActivity() {
    private val viewModelLazy = ViewModelLazy(StartLikeProViewModel::class, ViewModelStoreProvider(this), DefaultFactoryProvider(this), CreationExtrasProvider(null, this))

    override fun getViewModel(): PremiumViewModel {
        return viewModelLazy.value
    }
}
