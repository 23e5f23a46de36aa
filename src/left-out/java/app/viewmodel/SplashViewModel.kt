/*
 * Signals that settings are configured by emitting true on a shared flow from viewModelScope. The
 * flow has no replay, so only collectors already subscribed receive the event.
 */
package app.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import app.base.BaseViewModel

internal class SplashViewModel(
    sharedPreferences: SharedPreferences,
) : BaseViewModel() {

    private val settingsEvents = MutableSharedFlow<Boolean>()


    fun configureSettings() {
        viewModelScope.launch {
            settingsEvents.emit(true)
        }
    }

    fun getSettingsEvents() = settingsEvents
}
