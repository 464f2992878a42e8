/*
 * Drives a dialog for entering a patient's gender and date of birth, where the birth date can be
 * picked directly or derived from a typed age. Views and the -1 no-date sentinel live in @JvmField
 * fields that a Java caller binds, and Kotlin aliases such as dobText and ageField read and write
 * those same fields. Picking a date stores start-of-day millis, shows the date and writes the
 * resulting age into ageField; entering an age goes the other way through applyAge. Both
 * directions run checkAgeLimit, whose cancel button resets the form through
 * ResetFormClickListener, and the radio group handler recolours the chosen gender.
 */
package app.buddy.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.torrarex.cipla.breathefree.R
import com.torrarex.cipla.breathefree.data.local.model.Activity
import android.app.DatePickerDialog
import app.util2.DateUtils
import java.util.Calendar
import java.util.Locale

class CreatePatientDialog(
    val context: Context,
    private val listener: CreatePatientListener,
    private val activity: Activity
) :
    DatePickerDialog.OnDateSetListener,
    RadioGroup.OnCheckedChangeListener {
    @JvmField val dialog: AlertDialog =
        AlertDialog.Builder(context).setView(R.layout.dialog_layout_create_dummy_patient).create()

    // The Java caller (PatientVisitAdapter) binds the views through the @JvmField names.
    @JvmField var errorText: TextView? = null
    /**
     * Each alias like this one has no field of its own, so Java code using errorText and Kotlin
     * code using dobErrorText see the same view.
     */
    var dobErrorText: TextView? get() = errorText; set(value) { errorText = value }
    @JvmField var genderGroup: RadioGroup? = null
    @JvmField var maleButton: RadioButton? = null
    @JvmField var femaleButton: RadioButton? = null
    @JvmField var dobValueText: TextView? = null
    var dobText: TextView? get() = dobValueText; set(value) { dobValueText = value }
    @JvmField var ageEdit: EditText? = null
    var ageField: EditText? get() = ageEdit; set(value) { ageEdit = value }
    @JvmField var ageEntryCheckBox: CheckBox? = null
    var checkBox: CheckBox? get() = ageEntryCheckBox; set(value) { ageEntryCheckBox = value }

    /**
     * -1 means no birth date has been chosen; showDatePicker then opens on today, and
     * ResetFormClickListener restores this value.
     */
    @JvmField var birthDateMillis = -1L
    var selectedDateMillis: Long get() = birthDateMillis; set(value) { birthDateMillis = value }

    /**
     * Both helpers receive this dialog so they can work on its fields.
     */
    @JvmField val ageEntryListener: CompoundButton.OnCheckedChangeListener = ReasonToggleListener(this)

    @JvmField val ageTextWatcher: TextWatcher = ReasonInputWatcher(this)

    fun applyAge(age: Int) {
        // An age of 0 only clears the shown date and leaves selectedDateMillis as it was.
        if (age == 0) dobText?.text = "" else {
            // For age 5 the date moves five years back from today and then to the first day of
            // that month.
            val calendar = Calendar.getInstance().apply {
                add(Calendar.YEAR, -age)
                set(Calendar.DAY_OF_MONTH, 1)
            }
            selectedDateMillis = calendar.timeInMillis
            dobText?.text = DateUtils.formatDateParts(
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.YEAR)
            )
            // The limit check reads the age again from ageField, so that field is expected to hold
            // a plain integer here; otherwise parseInt throws NumberFormatException.
            checkAgeLimit(age = Integer.parseInt(ageField?.text.toString()))
        }
    }

    fun checkAgeLimit(age: Int) {
        // Ages above 70 need an explicit confirmation
        if (age > 70) {
            // For example, 70 passes silently while 71 opens the prompt; the prompt cannot be
            // cancelled without a button, the positive button does nothing, and the negative one
            // resets the form.
            val builder = AlertDialog.Builder(context).apply {
                setMessage(R.string.dialog_message_patient_age_limit)
                setPositiveButton(
                    R.string.dialog_btn_continue,
                    EmptyDialogClickListener
                )
                setNegativeButton(
                    R.string.dialog_btn_cancel,
                    ResetFormClickListener(this@CreatePatientDialog)
                )
                setCancelable(false)
            }

            builder.show()
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The checked gender gets the accent colour on its button drawable and text, and the other
        // goes back to black; any other id leaves the colours unchanged.
        when (checkedId) {
            R.id.rb_male -> {
                tintRadioButton(
                    maleButton,
                    R.color.colorAccent
                )
                tintRadioButton(
                    femaleButton,
                    R.color.colorBlack
                )
            }
            R.id.rb_female -> {
                tintRadioButton(
                    femaleButton,
                    R.color.colorAccent
                )
                tintRadioButton(
                    maleButton,
                    R.color.colorBlack
                )
            }
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The time fields are moved to their minimums, that is midnight, so the stored value is
        // the start of the chosen day.
        Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
            set(
                Calendar.HOUR_OF_DAY,
                getActualMinimum(Calendar.HOUR_OF_DAY)
            )
            set(Calendar.MINUTE, getActualMinimum(Calendar.MINUTE))
            set(Calendar.SECOND, getActualMinimum(Calendar.SECOND))
            set(Calendar.MILLISECOND, getActualMinimum(Calendar.MILLISECOND))
            selectedDateMillis = timeInMillis
            dobText?.text = DateUtils.formatDate(selectedDateMillis)
            ageField?.let {
                // Index 0 holds whole years and index 1 the remaining months.
                val ageArray = DateUtils.getYearsAndMonthsSince(selectedDateMillis)
                val years = ageArray[0]
                val months = ageArray[1]
                // The age limit is checked before the text is written, so the prompt opens as soon
                // as the date is picked.
                checkAgeLimit(age = years)
                it.setText(
                    when {
                        // For example, 0 years 7 months reads "7 months", 3 years 0 months reads
                        // "3 years", and 2 years 4 months reads "2 years, 4 months".
                        years == 0 -> String.format(
                            Locale.getDefault(),
                            "%d months",
                            months
                        )
                        months == 0 -> String.format(
                            Locale.getDefault(),
                            "%d years",
                            years
                        )
                        else -> String.format(
                            Locale.getDefault(),
                            "%d years, %d months",
                            years,
                            months
                        )
                    }
                )
            }
            // A valid date clears any earlier date-of-birth error.
            dobErrorText?.visibility = View.GONE
            dobErrorText?.text = ""
        }
    }

    fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // Opens on the stored birth date, or on today while the -1 sentinel is still set.
        if (selectedDateMillis != -1L) {
            calendar.timeInMillis = selectedDateMillis
        } else {
            calendar.timeInMillis = System.currentTimeMillis()
        }
        val datePickerDialog = DatePickerDialog(
            dialog.context,
            R.style.BreathefreeDatePickerTheme,
            this@CreatePatientDialog,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        with(datePickerDialog.datePicker) {
            // The end of today is the latest selectable moment, so no future birth date can be
            // chosen.
            maxDate = DateUtils.getEndOfDay(System.currentTimeMillis())
        }
        datePickerDialog.show()
    }

    fun tintRadioButton(button: RadioButton?, color: Int) {
        // From API 23 the tint list colours the button's compound drawables; below that only the
        // left drawable, at index 0, gets a colour filter, and the text colour is set in both
        // cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            button?.compoundDrawableTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    dialog.context,
                    color
                )
            )
        } else {
            val array = button!!.compoundDrawables
            val drawable = array[0]
            drawable?.setColorFilter(
                ContextCompat.getColor(dialog.context, color),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        button?.setTextColor(ContextCompat.getColor(dialog.context, color))
    }

    /**
     * With no button checked, the female label is returned; the literal strings are used only when
     * genderGroup or its context is null.
     */
    fun getGender(): String = when (genderGroup?.checkedRadioButtonId) {
        R.id.rb_male -> genderGroup?.context?.getString(R.string.rb_male) ?: "MALE"
        R.id.rb_female -> genderGroup?.context?.getString(R.string.rb_female) ?: "FEMALE"
        else -> genderGroup?.context?.getString(R.string.rb_female) ?: "FEMALE"
    }

    interface CreatePatientListener
}
