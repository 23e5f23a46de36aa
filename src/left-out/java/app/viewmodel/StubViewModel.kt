/*
 * Declares a view model with no state or behaviour beyond what BaseViewModel provides.
 */
package app.viewmodel

import app.base.BaseViewModel

internal class StubViewModel : BaseViewModel()
