/*
 * Records the speciality name the spinner shows in selectedSpeciality, which buildDoctor later
 * copies into the Doctor.
 */
package app.dialog;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public class SpecialitySelectionListener implements AdapterView.OnItemSelectedListener {
    public final AddDoctorDialog dialog;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // getChildAt(0) is the view that shows the current choice. It is restyled on each
        // selection and can be cast to TextView because simple_spinner_item is a TextView.
        dialog.selectedSpeciality = (String) adapterView.getItemAtPosition(i);
        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#6A6A6A"));
        ((TextView) adapterView.getChildAt(0)).setTextSize((float) 12);
        ((TextView) adapterView.getChildAt(0)).setPadding(10, 0, 0, 0);
    }

    /**
     * selectedSpeciality keeps its previous value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }


    public SpecialitySelectionListener(AddDoctorDialog addDoctorDialog) {
        this.dialog = addDoctorDialog;
    }
}
