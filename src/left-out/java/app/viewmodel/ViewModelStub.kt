/*
 * An empty view model that adds nothing beyond what BaseViewModel provides.
 */
package app.viewmodel

import base.BaseViewModel

class ViewModelStub : BaseViewModel() {
}
