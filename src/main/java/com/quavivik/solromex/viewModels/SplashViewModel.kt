/*
 * configureSettings launches a coroutine that emits true on a shared flow, telling observers to
 * update the application text size.
 */
package com.quavivik.solromex.viewModels

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.quavivik.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SplashViewModel(sharedPreferences: SharedPreferences) : BaseViewModel() {
    /**
     * With no replay or buffer, an emit that happens while no collector is active is lost.
     */
    private val _updateApplicationTextSize = MutableSharedFlow<Boolean>()
    val updateApplicationTextSize: SharedFlow<Boolean>
        get() = _updateApplicationTextSize

    fun configureSettings() = viewModelScope.launch {
        _updateApplicationTextSize.emit(true)
    }
}
