/*
 * Copies each edit of a text field into the fragment's current name as the user types. The before
 * and after callbacks do nothing.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import com.quavivik.solromex.features.home.profile.editProfile.EditProfileFragment

class ProfileSearchWatcher(
    private val fragment: EditProfileFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(query: CharSequence?, start: Int, before: Int, count: Int) {
        // A null query becomes the string "null" through `toString`.
        EditProfileFragment.setCurrentName(fragment, query.toString())
    }

    override fun afterTextChanged(s: Editable?) {
    }

}
