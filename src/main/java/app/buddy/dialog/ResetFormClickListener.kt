/*
 * On click, clears the patient dialog's age and birth-date text and restores the -1 no-date
 * sentinel.
 */
package app.buddy.dialog

import android.content.DialogInterface

class ResetFormClickListener(private val dialog: CreatePatientDialog) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        this.dialog.ageField?.setText("")
        this.dialog.dobText?.text = ""
        this.dialog.selectedDateMillis = -1
    }
}
