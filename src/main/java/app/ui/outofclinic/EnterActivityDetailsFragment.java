/*
 * Form for entering an out-of-clinic activity's details. The title and field labels are filled
 * with the presenter's activityType. A pincode autocomplete lists the active locations from
 * LocationRepository, and picking one sets selectedLocation and shows its name. A TextWatcher
 * clears that choice when the pincode text stops matching it. A yes/no radio group decides whether
 * a hospital name is required. On Start, every field is checked and each error is shown. If all
 * pass, an analytics event is sent and the host activity finishes with RESULT_OK.
 */
package app.ui.outofclinic;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.Location;

import app.analytics.FirebaseEventTracker;
import app.chemist.dialog.LocationAdapter;
import app.data.repository.LocationRepository;
import app.location.ui.BaseFragment;
import app.location.ui.LayoutMvpView;
import app.metrics.BlockedTextInputFilter;
import app.selectactivity.ActivityCreationPresenter;

import app.util.LayoutUtils;
import app.util2.DateUtils;

import java.util.Objects;

public class EnterActivityDetailsFragment extends BaseFragment<ActivityCreationPresenter> implements LayoutMvpView<ActivityCreationPresenter>, View.OnClickListener, RadioGroup.OnCheckedChangeListener, app.clinic.doctors.DoctorSelectionFragment.Callback, AdapterView.OnItemClickListener {
    public AppCompatButton startButton;
    public TextView titleView;
    public EditText codeEdit;
    public EditText nameEdit;
    public EditText hospitalNameEdit;
    public AutoCompleteTextView pincodeAutoComplete;
    public RadioGroup hospitalOptions;
    public EditText locationEdit;
    public Group chemistGroup;
    public Group hospitalGroup;
    public Group doctorSelectionGroup;
    public ImageButton backButton;
    public LocationAdapter pincodeAdapter;
    public String enteredCode;
    public String enteredName;
    /**
     * The hospital name starts empty. hasHospital defaults to false, so that name is required only
     * after rb_yes is checked.
     */
    public String enteredHospitalName = "";
    public Chemist selectedChemist;
    public Location selectedLocation;
    /**
     * isChemist selects which fields Start validates: the code for chemists, or the name and
     * location for other types.
     */
    public boolean isChemist = false;
    public boolean hasHospital;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_enter_activity_details;
    }

    @Override
    public void setupViews(View view) {
        this.titleView = view.findViewById(R.id.title);
        this.codeEdit = view.findViewById(R.id.edt_code_value);
        this.nameEdit = view.findViewById(R.id.edt_name_value);
        this.hospitalNameEdit = view.findViewById(R.id.edt_hospital_name);
        this.pincodeAutoComplete = view.findViewById(R.id.atv_pincode);
        this.hospitalOptions = view.findViewById(R.id.rg_hospital_options);
        this.locationEdit = view.findViewById(R.id.edt_location_value);
        this.chemistGroup = view.findViewById(R.id.group2);
        this.hospitalGroup = view.findViewById(R.id.group_hospital);
        this.doctorSelectionGroup = view.findViewById(R.id.group_doctor_selection);
        this.startButton = view.findViewById(R.id.btn_start_activity);
        this.backButton = view.findViewById(R.id.ib_back);
        TextView textView = view.findViewById(R.id.txt_code_label);
        TextView textView2 = view.findViewById(R.id.txt_name_label);
        TextView textView3 = view.findViewById(R.id.txt_location_label);
        LocationAdapter locationAdapter = new LocationAdapter();
        this.pincodeAdapter = locationAdapter;
        Objects.requireNonNull(getPresenter());
        // The suggestions come from the active locations only, loaded once when the views are set
        // up.
        locationAdapter.setLocations(LocationRepository.getInstance().getActiveLocations());
        this.pincodeAutoComplete.setAdapter(this.pincodeAdapter);
        // A threshold of 1 shows suggestions after the first typed character.
        this.pincodeAutoComplete.setThreshold(1);
        this.pincodeAutoComplete.setOnItemClickListener(this);
        this.nameEdit.setFilters(new InputFilter[]{new BlockedTextInputFilter()});
        this.hospitalNameEdit.setFilters(new InputFilter[]{new BlockedTextInputFilter()});
        // Each label template is formatted with activityType as its only argument, so one layout
        // serves every activity type.
        this.titleView.setText(String.format(getString(R.string.txt_title_enter_activity_details), new Object[]{getPresenter().activityType}));
        textView.setText(String.format(getString(R.string.txt_out_clinic_location_type_code), new Object[]{getPresenter().activityType}));
        textView2.setText(String.format(getString(R.string.txt_out_clinic_location_type_name), new Object[]{getPresenter().activityType}));
        textView3.setText(String.format(getString(R.string.txt_out_clinic_location_type_location), new Object[]{getPresenter().activityType}));
        // The comparison is exact and case-sensitive, so only "Chemist" takes the chemist branch.
        if (!getPresenter().activityType.equals("Chemist")) {
            this.chemistGroup.setVisibility(View.GONE);
            Objects.requireNonNull(getPresenter());
            throw null;
        }
        // In chemist mode the chosen chemist is cleared, and the code, name, pincode and location
        // fields are disabled.
        this.chemistGroup.setVisibility(View.VISIBLE);
        Objects.requireNonNull(getPresenter());
        this.selectedChemist = null;
        this.isChemist = true;
        this.codeEdit.setEnabled(false);
        this.nameEdit.setEnabled(false);
        this.pincodeAutoComplete.setEnabled(false);
        this.locationEdit.setEnabled(false);
        throw null;
    }

    @Override
    public void hideEmptyState() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onDoctorChosen(Doctor doctor) {
        doctor.getFullName();
        throw null;
    }

    @Override
    public void onDoctorUpdated(Doctor doctor, long j, String str, long j2, String str2) {
    }

    @Override
    public void onStart() {
        Objects.requireNonNull(getPresenter());
        super.onStart();
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.rb_yes) {
            this.hospitalNameEdit.setEnabled(true);
            this.hasHospital = true;
        } else if (i == R.id.rb_no) {
            this.hospitalNameEdit.setText("");
            this.hospitalNameEdit.setError(null);
            this.hospitalNameEdit.setEnabled(false);
            this.hasHospital = false;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ib_back) {
            requireActivity().onBackPressed();
        } else if (id != R.id.btn_start_activity) {
            if (id == R.id.txt_doctor) {
                throw null;
            }
        } else {
            // All three inputs are trimmed first, so a value of only spaces counts as empty.
            this.enteredCode = LayoutUtils.getTrimmedText(this.codeEdit);
            this.enteredName = LayoutUtils.getTrimmedText(this.nameEdit);
            this.enteredHospitalName = LayoutUtils.getTrimmedText(this.hospitalNameEdit);
            // Every check runs even after one fails, so the user sees all errors at once.
            // fieldsValid collects those results, and valid becomes true only after the hospital
            // check below.
            boolean fieldsValid = true;
            boolean valid = false;
            if (this.isChemist) {
                if (this.enteredCode.isEmpty()) {
                    this.codeEdit.setError("Chemist code cannot be empty.");
                    fieldsValid = false;
                }
                // A chemist's own location, when present, replaces selectedLocation and is later
                // used for the analytics event.
                if (this.selectedChemist != null && this.selectedChemist.getLocation() != null) {
                    this.selectedLocation = this.selectedChemist.getLocation();
                }
            }
            if (!this.isChemist) {
                // The name checks run in order: empty, then containsDigit, then
                // containsSpecialCharacter. Only the first failing check sets an error on the
                // field.
                if (this.enteredName.isEmpty()) {
                    this.nameEdit.setError("Name cannot be empty");
                    fieldsValid = false;
                } else if (DateUtils.containsDigit(this.enteredName)) {
                    this.nameEdit.setError("Invalid entry");
                    fieldsValid = false;
                } else if (DateUtils.containsSpecialCharacter(this.enteredName)) {
                    this.nameEdit.setError("Invalid entry");
                    fieldsValid = false;
                }
                // selectedLocation is set only by choosing a suggestion in onItemClick, so a
                // pincode that is typed but not chosen still fails here.
                if (this.selectedLocation == null) {
                    this.pincodeAutoComplete.setError("Please enter & select a location from the list");
                    fieldsValid = false;
                }
            }
            // With hasHospital true and an empty hospital name, valid stays false whatever the
            // other fields are. In every other case valid takes the value of fieldsValid.
            if (!this.hasHospital || !this.enteredHospitalName.isEmpty()) {
                valid = fieldsValid;
            } else {
                this.hospitalNameEdit.setError("Hospital name cannot be empty");
            }
            if (this.doctorSelectionGroup.isShown()) {
                throw null;
            } else if (valid) {
                // The event gets the entered name and the location's name, or null when no
                // location is set. In chemist mode with no chosen chemist, for example, the
                // location can be null.
                FirebaseEventTracker.getInstance().onCustomEvent(this.enteredName, this.selectedLocation == null ? null : this.selectedLocation.getLocationName());
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The Location is read from the row view's tag under location_tag_key rather than from the
        // adapter position, so that tag must be set on every row.
        this.selectedLocation = (Location) view.getTag(R.id.location_tag_key);
        this.locationEdit.setText(this.selectedLocation.getLocationName());
        // AutoCompleteTextView puts the chosen text into the box before it calls this listener. So
        // the watcher, attached only now, is not triggered by that replacement.
        this.pincodeAutoComplete.addTextChangedListener(this.pincodeWatcher);
    }

    public TextWatcher pincodeWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // The pincode is compared with the text after trimming and lower-casing both. If a
            // location with pincode 400001 is selected and the user deletes the last digit,
            // "40000" no longer matches: the selection and location text are cleared, and the
            // watcher removes itself until the next choice.
            if (EnterActivityDetailsFragment.this.selectedLocation != null && !EnterActivityDetailsFragment.this.selectedLocation.getPincode().toLowerCase().equals(editable.toString().trim().toLowerCase())) {
                EnterActivityDetailsFragment.this.selectedLocation = null;
                EnterActivityDetailsFragment.this.locationEdit.setText("");
                EnterActivityDetailsFragment enterActivityDetailsFragment = EnterActivityDetailsFragment.this;
                enterActivityDetailsFragment.pincodeAutoComplete.removeTextChangedListener(enterActivityDetailsFragment.pincodeWatcher);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    };
}
