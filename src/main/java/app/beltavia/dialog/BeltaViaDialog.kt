/*
 * Presents a dialog where the user picks a buddy from autocomplete suggestions or types a new
 * name, chooses a date no later than today, and passes both to the listener, which every handler
 * casts to HomeFragment. showDialog must run first: it shows the dialog, looks up its views,
 * creates the adapter and wires this object as click, text and item-click listener; setAttendees
 * only fills that adapter afterwards. selectedUser is cleared on each showing, while selectedDate
 * keeps its value across showings. The add button either forwards the chosen suggestion or stores
 * a new quickly-added user before forwarding it, and each success path dismisses the dialog.
 */
package app.beltavia.dialog

import android.app.DatePickerDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import app.data.repository.UserRepository
import app.home.dashboard.HomeFragment
import app.util2.DateUtils
import com.torrarex.cipla.breathefree.R
import com.torrarex.cipla.breathefree.data.local.model.User
import java.util.Calendar

class BeltaViaDialog(
    context: Context,
    private val listener: BeltaViaDialogListener
) :
    View.OnClickListener,
    TextWatcher,
    AdapterView.OnItemSelectedListener,
    AdapterView.OnItemClickListener {
    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setView(R.layout.dialog_layout_joint_work)
        .create()

    /**
     * Starts at construction time and is changed only by dateSetListener, so a date picked in one
     * showing carries over to the next.
     */
    private var selectedDate = System.currentTimeMillis()

    var nameInput: AppCompatAutoCompleteTextView? = null
    var buddyAdapter: AttendeeAdapter? = null
    var addButton: AppCompatButton? = null
    var errorText: TextView? = null
    var dateButton: Button? = null
    var selectedUser: User? = null

    private val dateSetListener = object : DatePickerDialog.OnDateSetListener {

        override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
            // getInstance starts at the current moment, so set keeps the time of day and replaces
            // only the date; month is zero-based, as the picker delivers it.
            val calendar = Calendar.getInstance()
            calendar.set(year, month, day)
            selectedDate = calendar.timeInMillis
            dateButton?.text = DateUtils.formatDate(selectedDate)
        }
    }

    /**
     * Shows the dialog. The views are only looked up after show(), because before that the layout
     * is not inflated.
     */
    fun showDialog() {
        // Keeps a dialog that is already on screen from being shown again and having its views
        // rewired.
        if (dialog.isShowing) return

        dialog.show()
        selectedUser = null

        nameInput = dialog.findViewById(R.id.atv_joint_work_buddy)
        addButton = dialog.findViewById(R.id.btn_add_joint_work)
        errorText = dialog.findViewById(R.id.txt_joint_work_error)
        dateButton = dialog.findViewById(R.id.btn_joint_work_date)

        buddyAdapter = AttendeeAdapter()
        nameInput?.setAdapter(buddyAdapter)
        // With a threshold of 1, suggestions open after the first typed character.
        nameInput?.threshold = 1
        addButton?.setOnClickListener(this)
        dateButton?.setOnClickListener(this)
        dateButton?.text = DateUtils.formatDate(selectedDate)

        val closeButton: ImageButton? = dialog.findViewById(R.id.ib_close)
        closeButton?.setOnClickListener(this)

        // Both start hidden; onTextChanged reveals the add button once the field holds text.
        addButton?.visibility = View.GONE
        errorText?.visibility = View.GONE
        nameInput?.addTextChangedListener(this)
        nameInput?.onItemClickListener = this
    }

    /**
     * Fills the suggestions with the given buddies; call after showDialog.
     */
    fun setAttendees(attendees: List<User>) {
        // buddyAdapter is null until showDialog has run, in which case run is skipped and the
        // given list is dropped.
        buddyAdapter?.run {
            allAttendees.clear()
            allAttendees.addAll(attendees)
            // The filtered list starts as a full copy, so every buddy is offered before any
            // typing.
            filteredAttendees.clear()
            filteredAttendees.addAll(allAttendees)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ib_close -> {
                dialog.dismiss()
            }

            R.id.btn_joint_work_date -> {
                val calendar = Calendar.getInstance()
                // The picker opens on the currently selected date rather than on today.
                calendar.timeInMillis = selectedDate
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                val datePickerDialog = DatePickerDialog(
                    dialog.context,
                    R.style.BreathefreeDatePickerTheme,
                    dateSetListener,
                    year,
                    month,
                    dayOfMonth
                )
                with(datePickerDialog.datePicker) {
                    // Capping at the end of today lets today be chosen but no future day.
                    maxDate = DateUtils.getEndOfDay(System.currentTimeMillis())
                }
                datePickerDialog.show()
            }

            R.id.btn_add_joint_work -> {
                // No suggestion was clicked, so the typed text is treated as the name of a new
                // buddy.
                if (selectedUser == null) {
                    try {
                        val input = nameInput?.text.toString()
                        // Spaces are stripped before the check, so "ab cd" is tested as "abcd"; on
                        // failure require throws IllegalArgumentException with this message, which
                        // the catch below shows.
                        require(DateUtils.isAlphabetic(input.replace(" ", ""))) {
                            "Please enter only alphabets"
                        }
                        val user = User().apply {
                            isActive = true
                            setFirstName(nameInput?.text.toString().trim())
                            type = "other_educator"
                            isQuicklyAddedBuddy = true
                            // insert returns the new row id, which is written back so HomeFragment
                            // receives a user carrying its stored id.
                            val userId = UserRepository.getInstance().dao
                                .insert(this)
                            setId(userId)
                        }
                        (listener as HomeFragment).addBeltaViaBuddy(
                            selectedDate,
                            user
                        )
                        (listener as HomeFragment).showSnackbar(R.string.message_joint_work_success)
                    } catch (exception: IllegalArgumentException) {
                        errorText?.setVisibility(View.VISIBLE)
                        errorText?.text = exception.message
                        // Returning skips the dismiss, leaving the dialog open with the error so
                        // the name can be corrected.
                        return
                    }
                } else {
                    (listener as HomeFragment).addBeltaViaBuddy(
                        selectedDate,
                        selectedUser!!
                    )
                }
                // Reached after both the new-user path and the chosen-suggestion path.
                dialog.dismiss()
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Any edit hides an error left by a failed add.
        if (errorText?.visibility == View.VISIBLE) {
            errorText?.text = ""
            errorText?.visibility = View.GONE
        }
        // The add button shows only while the field is non-empty; deleting the last character
        // hides it again.
        val isEmpty = s!!.isEmpty()
        if (!isEmpty) {
            addButton?.visibility = View.VISIBLE
        } else {
            addButton?.visibility = View.GONE
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selectedUser = buddyAdapter?.filteredAttendees?.get(position)
        (listener as HomeFragment).addBeltaViaBuddy(selectedDate, selectedUser)
        dialog.dismiss()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        selectedUser = null
        addButton?.visibility = View.GONE
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes filteredAttendees, so the adapter must keep that list in the same order
        // as the rows it shows; here the dialog closes before the listener is told.
        selectedUser = buddyAdapter?.filteredAttendees?.get(position)
        dialog.dismiss()
        (listener as HomeFragment).addBeltaViaBuddy(selectedDate, selectedUser)
    }

    /**
     * Declares no members; the handlers above cast the listener to HomeFragment to reach its
     * methods.
     */
    interface BeltaViaDialogListener
}
