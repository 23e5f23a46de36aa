/*
 * Declares a changelog item view model that adds nothing to BaseViewModel.
 */
package com.quavivik.solromex.viewModels

import com.quavivik.core.base.BaseViewModel

class ChangelogItemViewModel() : BaseViewModel()
