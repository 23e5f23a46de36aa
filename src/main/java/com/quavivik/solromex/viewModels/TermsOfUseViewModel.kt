/*
 * Adds no state or behaviour beyond BaseViewModel.
 */
package com.quavivik.solromex.viewModels

import com.quavivik.core.base.BaseViewModel

class TermsOfUseViewModel : BaseViewModel()
