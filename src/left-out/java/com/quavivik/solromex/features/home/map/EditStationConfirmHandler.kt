/*
 * Confirms a station rename typed into a dialog. A blank name shows a snackbar and stops.
 * Otherwise the new name goes to the view model with the fragment's current station id and an
 * EditStationAction built from the same id and name.
 */
package com.quavivik.solromex.features.home.map

import android.content.DialogInterface
import android.widget.EditText
import briridex.nextstack.com.briridex.R
import com.quavivik.core.showSnackBar

class EditStationConfirmHandler(
    private val inputText: EditText,
    private val fragment: MapFragment
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        val newName = inputText.text.toString()
        if (newName.isBlank()) {
            fragment.showSnackBar(
                fragment.getString(R.string.name_is_blank),
                1000
            )
            return
        }
        val stationIdStr = fragment.currentStationId
        // With no current station id, nothing happens and no message is shown.
        stationIdStr?.let {
            fragment.mViewModel.editCustomStation(
                stationIdStr,
                newName,
                EditStationAction(fragment, stationIdStr, newName)
            )
        }
    }
}
