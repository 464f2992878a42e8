/*
 * Switches the add-patient form between typing the age and picking a birth date whenever the bound
 * compound button flips, then clears both inputs.
 */
package app.addpatient.listeners;

import android.text.InputFilter;
import android.widget.CompoundButton;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.ui.addpatient.AddPatientActivity;

import app.metrics.RangeInputFilter;

public final class OwnMobileToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AddPatientActivity activity;

    public OwnMobileToggleListener(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AddPatientActivity activity = this.activity;
        // Checked: age is typed in directly; unchecked: birth date is picked
        if (isChecked) {
            activity.ageInput.setEnabled(true);
            activity.ageInput.requestFocus();
            activity.ageInput.setBackground(activity.getResources().getDrawable(R.drawable.bg_text_bottom_border_focused));
            activity.dobInput.setBackground(activity.getResources().getDrawable(R.drawable.bg_text_bottom_border));
            // Removing the birth-date click listener leaves taps on that field unhandled while age
            // is typed; the else branch sets the activity itself as its listener.
            activity.dobInput.setOnClickListener(null);
            // Age entry is capped at three characters and also carries a RangeInputFilter built
            // with bounds 1 and 150.
            activity.ageInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3), new RangeInputFilter(1, 150)});
        } else {
            activity.ageInput.setEnabled(false);
            activity.ageInput.setBackground(activity.getResources().getDrawable(R.drawable.bg_text_bottom_border));
            activity.dobInput.setBackground(activity.getResources().getDrawable(R.drawable.bg_text_bottom_border_focused));
            activity.dobInput.setOnClickListener(activity);
            activity.ageInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        // Both modes start blank: age and birthDate go to 0, which the save check treats as no
        // date of birth until the user enters one again.
        activity.ageInput.setText("");
        activity.dobInput.setText("");
        activity.age = 0.0F;
        activity.birthDate = 0L;
    }
}
