/*
 * After each edit that parses as an integer, updates the settings fragment's nearest count and
 * stores ten times that number in preferences.
 */
package app.ui.handlers2

import android.text.Editable
import android.text.TextWatcher
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.features.home.settings.SettingsContentFragment

class IntegerTextWatcher(private val settingsContentFragment: SettingsContentFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Empty or non-numeric text, or a number too big for Int, gives null and changes nothing;
        // typing 5 stores 50.
        val number = s.toString().toIntOrNull()
        if (number != null) {
            settingsContentFragment.updateNearestCount(number)
            PreferencesUtils.nearestCount = number * 10
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
