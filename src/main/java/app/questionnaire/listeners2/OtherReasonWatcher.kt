/*
 * Shows the reason dialog's error line while the free-text reason is empty and hides it once text
 * is typed. A null editable also hides it.
 */
package app.questionnaire.listeners2

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class OtherReasonWatcher(val reasonDialog: ConfirmationDialog) : TextWatcher {
  override fun afterTextChanged(editable: Editable?) {

    if (editable != null && editable.length == 0) {
      reasonDialog.errorText?.visibility = View.VISIBLE
    } else
      reasonDialog.errorText?.visibility = View.GONE
  }

  override fun beforeTextChanged(
    sequence: CharSequence?,
    start: Int,
    count: Int,
    after: Int
  ) {
  }

  override fun onTextChanged(
    sequence: CharSequence?,
    start: Int,
    count: Int,
    before: Int
  ) {
  }
}
