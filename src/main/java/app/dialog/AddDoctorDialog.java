/*
 * Runs a non-cancelable form dialog for entering a new doctor. The constructor builds the window
 * and fills the location suggestions. show() must run next, because it opens the window, binds
 * every view field, loads the specialities and attaches the listeners. The save, close and
 * speciality listeners in this package work on this object's public fields. A valid save passes a
 * built Doctor to the OnDoctorSavedListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.data.local.model.Speciality;

import app.chemist.dialog.LocationAdapter;
import app.data.repository.ActivityRepository;
import app.data.repository.SpecialityRepository;

import app.util.LayoutUtils;
import app.util2.DateUtils;

import data.local.dao.SpecialityDao;

import java.util.ArrayList;
import java.util.List;

public class AddDoctorDialog implements AdapterView.OnItemClickListener {
    public static final String TAG = AddDoctorDialog.class.getSimpleName();
    public LocationAdapter locationAdapter;
    public Location selectedLocation;

    public OnDoctorSavedListener listener;
    /**
     * If a location is selected and user edits the pincode in Pincode EditText,
     * the selected location should be reset.
     */
    public TextWatcher pincodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // The input is trimmed and compared with the chosen location's pincode, ignoring case. On
        // any mismatch the watcher forgets the location, blanks the location field and detaches
        // itself, so it runs again only after onItemClick re-attaches it. Example: a selected
        // pincode "400001" edited to "40000" clears the selection.
        @Override
        public void afterTextChanged(Editable s) {
            if (selectedLocation != null) {
                if (!selectedLocation.getPincode().toLowerCase().equals(s.toString().trim().toLowerCase())) {
                    selectedLocation = null;
                    locationEdit.setText("");
                    pincodeEdit.removeTextChangedListener(pincodeWatcher);
                }
            }
        }
    };

    public Dialog dialog;
    /**
     * These view fields stay null until show() assigns them, so every method and listener that
     * touches them needs show() to have run first.
     */
    public TextView titleText;
    public EditText mobileEdit, nameEdit, emailEdit, locationEdit, addressEdit;

    public Spinner specialitySpinner;
    public ArrayAdapter<String> specialityAdapter;
    public AutoCompleteTextView pincodeEdit;

    public Button startButton;
    public ImageButton closeButton;
    /**
     * Set only by SpecialitySelectionListener and read by buildDoctor; it stays null until a
     * spinner item has been selected.
     */
    public String selectedSpeciality;
    public Context context;
    public TextView errorText;

    public AddDoctorDialog(Context context, OnDoctorSavedListener listener,
                           List<Location> locations) {
        this.context = context;
        this.listener = listener;
        dialog = new Dialog(context, R.style.BreathefreeDialogTheme);
        dialog.setContentView(R.layout.dialog_layout_add_doctor);

        // PORTRAIT_ONLY resources get a full-width window; otherwise the width is fixed at 600
        // pixels, the unit setLayout takes.
        if (context.getResources().getBoolean(R.bool.PORTRAIT_ONLY)) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            dialog.getWindow().setLayout(600,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Back presses and outside touches do not close it; here it is closed by the close button
        // or by a valid save.
        dialog.setCancelable(false);

        // Prepare the locations list
        locationAdapter = new LocationAdapter();
        locationAdapter.setLocations(locations);
    }

    /**
     * Copies the trimmed name, mobile and email text and selectedSpeciality into a new active,
     * non-master Doctor. It does no checks of its own, so SaveDoctorClickListener runs
     * validateName first.
     */
    public final Doctor buildDoctor() {
        Doctor doctor = new Doctor();
        doctor.setActive(true);
        doctor.setFirstName(nameEdit.getText().toString().trim());
        doctor.setContactNo(mobileEdit.getText().toString().trim());
        doctor.setEmail(emailEdit.getText().toString().trim());
        doctor.setSpeciality(selectedSpeciality);
        doctor.setIsMaster(false);
        return doctor;
    }

    public void show() {


        dialog.show();
        titleText = dialog.findViewById(R.id.txt_title);
        closeButton = dialog.findViewById(R.id.imgbtn_close);
        mobileEdit = dialog.findViewById(R.id.edt_mobile_value);
        nameEdit = dialog.findViewById(R.id.edt_name_value);
        specialitySpinner = dialog.findViewById(R.id.edt_speciality_value);
        emailEdit = dialog.findViewById(R.id.edt_email_value);
        pincodeEdit = dialog.findViewById(R.id.atv_pincode);
        locationEdit = dialog.findViewById(R.id.edt_location_value);
        addressEdit = dialog.findViewById(R.id.edt_address);
        startButton = dialog.findViewById(R.id.btn_start_ques);
        errorText = dialog.findViewById(R.id.txt_error);
        ArrayList<String> specialities = new ArrayList<>();
        // Active specialities, sorted by name
        SpecialityDao specialityDao = SpecialityRepository.getInstance().specialityDao;
        // The database is queried on every show, keeping active rows ordered by name. An empty
        // result leaves the spinner with no items and selectedSpeciality unchanged.
        for (Speciality speciality : specialityDao.queryBuilder()
                .where(SpecialityDao.Properties.Active.eq(Boolean.TRUE))
                .orderAsc(SpecialityDao.Properties.Name)
                .list()) {
            specialities.add(speciality.getName());
        }
        specialityAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, specialities);
        specialityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        specialitySpinner.setAdapter(specialityAdapter);
        pincodeEdit.setAdapter(locationAdapter);
        // Suggestions from locationAdapter appear after the first typed character.
        pincodeEdit.setThreshold(1);

        pincodeEdit.setOnItemClickListener(this);

        startButton.setOnClickListener(new SaveDoctorClickListener(this));
        closeButton.setOnClickListener(new ClearFormClickListener(this));
        specialitySpinner.setOnItemSelectedListener(new SpecialitySelectionListener(this));

        // With no running activity, or one without an out-of-clinic part, the layout's default
        // title stays.
        Activity runningActivity = ActivityRepository.getInstance().getRunningActivity();
        if (runningActivity == null || runningActivity.getOutOfClinicActivity() == null) {
            return;
        }
        if (runningActivity.getOutOfClinicActivity().getType().equals("Canopy")) {
            titleText.setText(R.string.txt_add_referring_doctor);
        }
    }

    /**
     * A null message clears the error line.
     */
    public final void showError(@Nullable String message) {
        errorText.setText(message == null ? "" : message);
    }

    /**
     * Failure is signalled by an IllegalArgumentException whose message is the text shown to the
     * user. Empty text is checked before the DateUtils digit and special-character checks.
     */
    public void validateName() {
        String name = LayoutUtils.getTrimmedText(nameEdit);
        if (name.isEmpty()) {
            throw new IllegalArgumentException("Please enter doctor name.");
        } else if (DateUtils.containsDigit(name) || DateUtils.containsSpecialCharacter(name)) {
            throw new IllegalArgumentException("Name should have only alphabets.");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // The picked Location is read from the tag on the clicked suggestion row, not looked up by
        // position. Only after that does the watcher start guarding the pincode.
        selectedLocation = (Location) view.getTag(R.id.location_tag_key);
        locationEdit.setText(selectedLocation.getLocationName());
        pincodeEdit.addTextChangedListener(pincodeWatcher);
    }

    public interface OnDoctorSavedListener {
        void onDoctorSaved(Doctor doctor);
    }
}
