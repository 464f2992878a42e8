/*
 * Shows a dialog for choosing an existing work buddy from autocomplete suggestions or adding one
 * by typed name, reporting to a listener that every handler casts to RunningActivityFragment. show
 * resets the selection, displays the dialog, binds its views, limits input through
 * AlphanumericInputFilter and fills the adapter with the given buddies. Picking a suggestion, or
 * pressing add after one was picked, goes to onUserSelected. Pressing add with nothing picked
 * instead stores a new quickly-added user and hands it to the fragment's presenter, cast to
 * EndActivityPresenter.
 */
package app.buddy.dialog

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import activity.presenter.EndActivityPresenter
import activity.presenter.RunningActivityFragment
import app.analytics.FirebaseEventTracker
import app.data.repository.UserRepository
import app.metrics.AlphanumericInputFilter
import app.util2.DateUtils
import com.torrarex.cipla.breathefree.R
import com.torrarex.cipla.breathefree.data.local.model.User

/**
 * Dialog for picking an existing work buddy or quickly adding a new one by name.
 */
class BuddyDialog(
    context: Context,
    private val listener: BuddyDialogListener
) :
    View.OnClickListener,
    TextWatcher,
    AdapterView.OnItemSelectedListener,
    AdapterView.OnItemClickListener {
    private val dialog: AlertDialog =
        AlertDialog.Builder(context).setView(R.layout.dialog_layout_add_work_buddy).create()

    var nameInput: AppCompatAutoCompleteTextView? = null
    var buddyAdapter: UserFilterAdapter? = null
    var addButton: AppCompatButton? = null
    var errorText: TextView? = null
    var selectedBuddy: User? = null

    /**
     * Shows the dialog with the given buddies as suggestions.
     */
    fun show(allAvailableWorkBuddies: List<User>) {
        // A dialog already on screen is left as it is, keeping its list and listeners.
        if (dialog.isShowing) return

        // Cleared before showing, so a buddy chosen in an earlier showing is not reused by the add
        // button.
        selectedBuddy = null
        dialog.show()

        nameInput = dialog.findViewById(R.id.atv_add_work_buddy)
        addButton = dialog.findViewById(R.id.btn_add_new_buddy)
        errorText = dialog.findViewById(R.id.txt_error)

        // Assigning filters replaces any filters the layout set on the field.
        nameInput?.filters = arrayOf<InputFilter>(AlphanumericInputFilter())

        buddyAdapter = UserFilterAdapter()
        nameInput?.setAdapter(buddyAdapter)
        nameInput?.threshold = 1
        addButton?.setOnClickListener(this)

        val closeButton: ImageButton? = dialog.findViewById(R.id.ib_close)
        closeButton?.setOnClickListener(this)

        addButton?.visibility = View.GONE
        errorText?.visibility = View.GONE
        nameInput?.addTextChangedListener(this)
        nameInput?.onItemClickListener = this

        // Filled only after the adapter is created above; visibleUsers starts as a full copy, so
        // every buddy is suggested.
        buddyAdapter?.run {
            allUsers.clear()
            allUsers.addAll(allAvailableWorkBuddies)
            visibleUsers.clear()
            visibleUsers.addAll(allUsers)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ib_close -> {
                dialog.dismiss()
            }
            R.id.btn_add_new_buddy -> {
                if (selectedBuddy == null) {
                    try {
                        val input = nameInput?.text.toString()
                        // Spaces are removed before the check, so "ab cd" passes as "abcd"; on
                        // failure require throws IllegalArgumentException carrying this message
                        // for the catch.
                        require(DateUtils.isAlphabetic(input.replace(" ", ""))) {
                            "Please enter only alphabets"
                        }
                        val user = User().apply {
                            isActive = true
                            setFirstName(nameInput?.text.toString())
                            isQuicklyAddedBuddy = true
                        }
                        // Progress, the analytics event and the insert run only after validation
                        // has passed, so a rejected name touches neither the database nor
                        // analytics.
                        val runningActivityFragment = listener as RunningActivityFragment
                        runningActivityFragment.showProgress()
                        FirebaseEventTracker.getInstance().onAddWorkBuddy()
                        // insert returns the new row id, which is set on the user before the
                        // presenter receives it.
                        val userId = UserRepository.getInstance().dao
                            .insert(user)
                        user.setId(userId)
                        (runningActivityFragment.presenter as EndActivityPresenter).addAttendee(
                            user
                        )
                    } catch (exception: IllegalArgumentException) {
                        errorText?.setVisibility(View.VISIBLE)
                        errorText?.text = exception.message
                        // Skipping the dismiss keeps the dialog open with the message until the
                        // next edit clears it in onTextChanged.
                        return
                    }
                } else {
                    (listener as RunningActivityFragment).onUserSelected(selectedBuddy!!)
                }
                // Reached from both the new-user path and the chosen-buddy path.
                dialog.dismiss()
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (errorText?.visibility == View.VISIBLE) {
            errorText?.text = ""
            errorText?.visibility = View.GONE
        }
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
        selectedBuddy = buddyAdapter?.visibleUsers?.get(position)
        (listener as RunningActivityFragment).onUserSelected(selectedBuddy)
        dialog.dismiss()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        selectedBuddy = null
        addButton?.visibility = View.GONE
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes visibleUsers, so that list must match the order of the shown rows; the
        // listener hears of the pick before the dialog closes.
        selectedBuddy = buddyAdapter?.visibleUsers?.get(position)
        (listener as RunningActivityFragment).onUserSelected(selectedBuddy)
        dialog.dismiss()
    }

    /**
     * Receives the buddy that was picked or added in the dialog.
     */
    interface BuddyDialogListener {
        /**
         * user may be null, because the selection handlers pass selectedBuddy, which stays null
         * when the adapter was never created.
         */
        fun onUserSelected(user: User?)
    }
}
