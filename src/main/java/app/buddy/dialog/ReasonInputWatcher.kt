/*
 * While the checkbox is checked, every edit clears the date-of-birth error and passes the typed
 * age to applyAge.
 */
package app.buddy.dialog

import android.text.Editable
import android.text.TextWatcher

internal class ReasonInputWatcher(val dialog: CreatePatientDialog) : TextWatcher {
  override fun afterTextChanged(editable: Editable?) {

    if (dialog.checkBox!!.isChecked) {
      dialog.dobText?.error = null

      // Null or empty age text counts as age 0.
      if (dialog.ageField?.text.isNullOrEmpty()) {
        dialog.applyAge(0)
      } else {
        dialog.applyAge(dialog.ageField?.text.toString().toInt())
      }

    }
  }

  override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, before: Int) {
  }
}
