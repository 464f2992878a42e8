/*
 * Asks for a reason in an AlertDialog whose spinner lists a Select placeholder, then the caller's
 * reasons, then Other. The chosen reason goes to OnTextResultListener. show() creates the dialog's
 * content before binding views and listeners. onItemSelected records the choice and onClick checks
 * it on submit. Choosing Other reveals a free-text field, whose text is sent instead.
 */
package app.questionnaire.listeners2

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.torrarex.cipla.breathefree.R
import java.util.ArrayList

class ConfirmationDialog(val context: Context, val listener: OnTextResultListener)
  : View.OnClickListener, AdapterView.OnItemSelectedListener {
  val dialog: AlertDialog
  var submitButton: Button? = null
  var closeButton: ImageButton? = null
  var otherReasonInput: EditText? = null
  var reasonSpinner: Spinner? = null
  var reasonAdapter: ArrayAdapter<String>? = null
  var errorText: TextView? = null
  val otherOption = "Other"
  val selectOption = "Select"
  var selectedReason = selectOption


  init {
    val builder = AlertDialog.Builder(context)
    builder.setView(R.layout.dialog_layout_questionnaire_reason)
    dialog = builder.create()
  }

  fun show(reasonsList: ArrayList<String>) {

    // Calls made while the dialog is visible are ignored.
    if (dialog.isShowing) return

    // Views are looked up only after show(), because an AlertDialog has no content to search
    // before it is shown.
    dialog.show()

    reasonSpinner = dialog.findViewById(R.id.sp_reason_options)
    submitButton = dialog.findViewById(R.id.btn_submit)
    closeButton = dialog.findViewById(R.id.ib_close)
    errorText = dialog.findViewById(R.id.txt_error)
    otherReasonInput = dialog.findViewById(R.id.edt_other_reason)

    reasonAdapter = ArrayAdapter(context, R.layout.simple_spinner_resource_layout)
    reasonSpinner?.adapter = reasonAdapter

    submitButton?.setOnClickListener(this)
    closeButton?.setOnClickListener(this)
    reasonSpinner?.onItemSelectedListener = this
    otherReasonInput?.addTextChangedListener(OtherReasonWatcher(this))

    // Clearing first keeps exactly the placeholder, the given reasons and Other: [A, B] gives
    // Select, A, B, Other.
    reasonAdapter?.clear()
    reasonAdapter?.add(selectOption)
    reasonAdapter?.addAll(reasonsList)
    reasonAdapter?.add(otherOption)
    reasonAdapter?.notifyDataSetChanged()
  }

  override fun onClick(view: View?) {
    when (view?.id) {
      R.id.btn_submit -> {
        if (selectedReason == selectOption) {
          errorText?.text = "Please give reason to submit questionnaire without answering."
          errorText?.visibility = View.VISIBLE
        } else if (selectedReason == otherOption) {
          // Other needs at least five characters after trimming, so "  abc  " trims to 3 and is
          // rejected.
          if ((otherReasonInput?.text ?: "").isBlank() ||
              (otherReasonInput?.text ?: "").trim().length < 5) {
            errorText?.text = "Please give reason to submit questionnaire without answering."
            errorText?.visibility = View.VISIBLE
          } else {
            // The text is passed on untrimmed.
            listener.onTextResult(otherReasonInput?.text.toString())
            dialog.dismiss()
          }
        } else {
          listener.onTextResult(selectedReason)
          dialog.dismiss()
        }
      }

      R.id.ib_close -> dialog.dismiss()
    }
  }

  override fun onNothingSelected(parent: AdapterView<*>?) = TODO("not implemented")

  override fun onItemSelected(
      parent: AdapterView<*>?,
      view: View?,
      position: Int,
      id: Long
  ) {
    // A new choice replaces the reason and hides any earlier error.
    selectedReason = reasonAdapter!!.getItem(position).toString()
    errorText?.visibility = View.GONE
    otherReasonInput?.visibility = if (selectedReason == otherOption) View.VISIBLE else View.GONE
  }

  interface OnTextResultListener {
    fun onTextResult(reason: String)
  }

}
