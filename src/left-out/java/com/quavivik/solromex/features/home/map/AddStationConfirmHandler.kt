/*
 * Checks the name typed into the dialog's text field. If it is blank, the fragment's view model
 * shows an error; otherwise the map fragment adds a custom station with that name.
 */
package com.quavivik.solromex.features.home.map

import android.content.DialogInterface
import android.widget.EditText
import briridex.nextstack.com.briridex.R

class AddStationConfirmHandler(
    private val inputText: EditText,
    private val fragment: MapFragment
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        val newName = inputText.text.toString()
        // isBlank rejects both an empty entry and whitespace such as "   ".
        if (newName.isBlank()) {
            fragment.mViewModel.showError(fragment.getString(R.string.name_is_blank))
            return
        }
        fragment.addCustomStation(newName)
    }
}
