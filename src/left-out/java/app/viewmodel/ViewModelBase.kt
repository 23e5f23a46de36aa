/*
 * A concrete, empty subclass of BaseViewModel that adds no members.
 */
package app.viewmodel

import app.base.BaseViewModel

class ViewModelBase : BaseViewModel()
