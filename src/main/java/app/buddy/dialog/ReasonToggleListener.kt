/*
 * Switches the create-patient dialog between typing an age and picking a date of birth when the
 * checkbox toggles. Each toggle moves the focused underline, the date click handler and the input
 * filters to the active field. In both modes, both fields are cleared and selectedDateMillis is
 * reset to -1, so no value from the previous mode carries over.
 */
package app.buddy.dialog

import android.text.InputFilter
import android.widget.CompoundButton
import app.metrics.RangeInputFilter
import com.torrarex.cipla.breathefree.R

internal class ReasonToggleListener(val dialog: CreatePatientDialog) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
    val context = dialog.dialog.context
    // Checked: the age is typed in directly; unchecked: the date is picked instead
    if (isChecked) {

      dialog.ageField?.let {
        it.isEnabled = true
        it.requestFocus()
        it.background = context.resources.getDrawable(R.drawable.bg_text_bottom_border_focused, null)
      }
      dialog.dobText?.let {
        it.background = context.resources.getDrawable(R.drawable.bg_text_bottom_border, null)
        it.setOnClickListener(null)
      }

      // Age entry allows at most three characters and also gets RangeInputFilter with bounds 1 and
      // 150.
      dialog.ageField?.filters = arrayOf(InputFilter.LengthFilter(3), RangeInputFilter(1, 150))

    } else {

      dialog.ageField?.let {
        it.isEnabled = false
        it.background = context.resources.getDrawable(R.drawable.bg_text_bottom_border, null)
      }
      dialog.dobText?.let {
        it.background = context.resources.getDrawable(R.drawable.bg_text_bottom_border_focused, null)
        it.setOnClickListener {
          dialog.showDatePicker()
        }
      }

      // With the age field disabled, only a 20-character length filter is kept.
      dialog.ageField?.filters = arrayOf(InputFilter.LengthFilter(20))

    }
    dialog.ageField?.setText("")
    dialog.dobText?.text = ""
    dialog.selectedDateMillis = -1
  }
}
