/*
 * Runs the form for starting an out-of-clinic activity and changes its fields to match the
 * presenter's activityType. Camp and Canopy ask for a location sub type, an entity name and
 * hospital details. Yatra asks for a yatra type, a town and up to two chemists. Any other type
 * asks for activity, therapy, attendee and comment details. setupViews binds the views, fills the
 * spinners and seeds one empty doctor slot, and the spinner, radio, autocomplete and text-watcher
 * callbacks then keep the choices in the presenter and in shared fields. onClick checks every
 * visible input and, only when all pass, writes the OutOfClinicActivity, its bridge rows and a new
 * Activity before finishing the host activity with RESULT_OK.
 */
package app.ui.outofclinic;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.data.local.model.CommonOption;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicActivity;
import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicChemistDocumentBridge;
import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicDoctorDocumentBridge;
import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicOtherDocument;
import com.torrarex.cipla.breathefree.data.local.model.User;

import app.dialog.AddDoctorDialog;
import app.analytics.FirebaseEventTracker;
import app.chemist.dialog.LocationAdapter;
import app.clinic.doctors.DoctorSelectionFragment;
import app.data.repository.ActivityRepository;
import app.data.repository.ChemistRepository;
import app.data.repository.CommonOptionRepo;
import app.data.repository.LocationRepository;
import app.data.repository.OutOfClinicChemistBridgeRepository;
import app.data.repository.OutOfClinicDoctorBridgeRepository;
import app.data.repository.OutOfClinicOtherDocumentRepository;
import app.data.repository.UserRepository;
import app.location.ui.BaseFragment;
import app.location.ui.LayoutMvpView;
import app.location.ui.ToolbarBackListener;
import app.search.adapter.ChemistAdapter;
import app.search.adapter.DoctorListAdapter;
import app.selectactivity.ActivityCreationPresenter;
import app.util.AppConstants;

import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own listener for clicks, radio groups, date picking, autocomplete picks and
 * doctor selection, so each of these callbacks branches on the view or group id. The spinners get
 * separate listener fields instead, because each spinner writes a different presenter value and
 * toggles different views.
 */
public class OutOfClinicLocationFragment extends BaseFragment<ActivityCreationPresenter> implements AddDoctorDialog.OnDoctorSavedListener, LayoutMvpView<ActivityCreationPresenter>, View.OnClickListener, RadioGroup.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener, AdapterView.OnItemClickListener, DoctorListAdapter.DoctorSelectListener, DoctorSelectionFragment.Callback {

    public static final String TAG = AppConstants.class.getSimpleName();
    public RecyclerView doctorList;
    public DoctorListAdapter doctorAdapter;
    public AppCompatSpinner yatraTypeSpinner, activitySubTypeSpinner, occupationalTypeSpinner, activityTypeSpinner, hospitalTypeSpinner, therapySpinner, activityWithSpinner;
    public EditText clinicName, occupationName, locationName, townName, hospitalName, othersName, totalAttendeeInput, commentsInput;
    public AutoCompleteTextView pincodeName, chemistName1, chemistName2;
    public ArrayAdapter<String> yatraTypeAdapter, activitySubTypeAdapter, activityTypeAdapter, occupationalTypeAdapter, hospitalTypeAdapter, therapyAdapter, activityWithAdapter;
    public AppCompatButton dateButton, startActivityButton;
    public RadioGroup doctorOptions, devicesOptions, hospitalOptions;
    public RadioButton hospitalYesRadio;
    public TextView therapyLabel, activityTypeLabel, hospitalTypeLabel, locationLabel, pincodeLabel, townLabel, hospitalStatusLabel, hospitalLabel, othersLabel, commentLabel, yatraTypeLabel, occupationTypeLabel, occupationLabel, activitySubTypeLabel, clinicLabel, chemistLabel1, chemistLabel2, totalAttendeeLabel, activityWithLabel;
    public CardView detailsCard;
    /**
     * The chemists picked in the first and second autocomplete fields. Each stays null until
     * onItemClick sets it, and its text watcher sets it back to null once the field text stops
     * matching the chemist's name.
     */
    public Chemist chemist1, chemist2;
    /**
     * The location picked from the pincode suggestions. onItemClick sets it, pincodeWatcher clears
     * it when the pincode text is edited, and onClick refuses to save while it is null.
     */
    public Location location;
    /**
     * Every chemist currently picked in either field. onItemClick refuses a chemist that is
     * already here, so one chemist cannot fill both fields. For Yatra activities onClick turns
     * each entry into a chemist bridge row.
     */
    public List<Chemist> chemists = new ArrayList<>();
    /**
     * Values that onClick copies from the presenter or from the trimmed text fields just before
     * checking them. They start as empty strings, so any value the handler never copies counts as
     * missing.
     */
    public String occupationalType = "", activitySubType = "", hospitalType = "", entityName = "", yatraType = "", locationType = "",
            activityWithType = "", hospitalNameValue = "", activityType = "", therapyName = "", activityWithName = "", totalAttendeeValue = "", commentsValue = "";

    /**
     * Stores the given presenter on a fragment built with the no-argument constructor. Every later
     * handler reads and writes the shared selection state through getPresenter(), so the presenter
     * must be in place before setupViews runs.
     */
    public static OutOfClinicLocationFragment newInstance(ActivityCreationPresenter presenter) {
        OutOfClinicLocationFragment fragment = new OutOfClinicLocationFragment();
        fragment.presenter = presenter;
        return fragment;
    }

    /**
     * Trims the field text, so an input of only spaces counts as empty in every isEmpty check in
     * onClick.
     */
    private static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Binds every view, adapter and listener that the callbacks use, so it has to run before any
     * of them fire. It also puts the presenter's activityType into the title, chooses which
     * sections are visible for that type, and sets defaults for the date, the doctor slots,
     * doctorStatus and the device.
     */
    @Override
    public void setupViews(View view) {
        String title = getString(R.string.txt_title_out_of_clinic_location, getPresenter().activityType);
        // The toolbar's next button is given an ActivityDetailsClickListener wrapping this
        // fragment, not this fragment's own onClick.
        ActivityDetailsClickListener listener = new ActivityDetailsClickListener(this);
        View container = getView().findViewById(R.id.toolbar);
        // The toolbar and each of its children are optional. Any that is missing is skipped rather
        // than dereferenced.
        if (container != null) {
            TextView titleText = container.findViewById(R.id.txt_toolbar_title);
            ImageButton backButton = container.findViewById(R.id.ib_back);
            Button nextBtn = container.findViewById(R.id.btn_save);
            if (titleText != null) titleText.setText(title);
            if (backButton != null) {
                backButton.setVisibility(View.VISIBLE);
                backButton.setOnClickListener(new ToolbarBackListener(this));
            }
            if (nextBtn != null) {
                nextBtn.setVisibility(View.VISIBLE);
                nextBtn.setOnClickListener(listener);
            }
        }

        // The same title text is written into an in-layout title view when the layout has one.
        TextView textView = view.findViewById(R.id.title);
        if (textView != null) {
            textView.setText(String.format(getString(R.string.txt_title_out_of_clinic_location), getPresenter().activityType));
        }
        detailsCard = view.findViewById(R.id.cv_activity_details_container);
        dateButton = view.findViewById(R.id.btn_date);
        dateButton.setOnClickListener(this);

        yatraTypeSpinner = view.findViewById(R.id.spinner_yatra_type_name);
        activitySubTypeSpinner = view.findViewById(R.id.spinner_act_sub_type_name);
        activityTypeSpinner = view.findViewById(R.id.spinner_act_type_name);
        occupationalTypeSpinner = view.findViewById(R.id.spinner_occupation_type_name);
        hospitalTypeSpinner = view.findViewById(R.id.spinner_hospital_type_name);
        therapySpinner = view.findViewById(R.id.spinner_therapy_name);
        activityWithSpinner = view.findViewById(R.id.spinner_activity_with_name);

        yatraTypeLabel = view.findViewById(R.id.txt_yatra_type_label);
        activitySubTypeLabel = view.findViewById(R.id.txt_act_sub_type_label);
        activityTypeLabel = view.findViewById(R.id.txt_act_type_label);
        occupationTypeLabel = view.findViewById(R.id.txt_occupation_type_label);
        hospitalTypeLabel = view.findViewById(R.id.txt_hospital_type_label);
        therapyLabel = view.findViewById(R.id.txt_therapy_label);
        activityWithLabel = view.findViewById(R.id.txt_activity_with_label);

        occupationLabel = view.findViewById(R.id.txt_occupation_label);
        clinicLabel = view.findViewById(R.id.txt_clinic_label);
        locationLabel = view.findViewById(R.id.txt_location_label);
        pincodeLabel = view.findViewById(R.id.txt_pincode_label);
        townLabel = view.findViewById(R.id.txt_town_label);
        hospitalStatusLabel = view.findViewById(R.id.txt_hospital_status_label);
        hospitalLabel = view.findViewById(R.id.txt_hospital_label);
        othersLabel = view.findViewById(R.id.txt_others_label);
        chemistLabel1 = view.findViewById(R.id.txt_chemist_label_1);
        chemistLabel2 = view.findViewById(R.id.txt_chemist_label_2);
        totalAttendeeLabel = view.findViewById(R.id.txt_total_attendee_label);
        commentLabel = view.findViewById(R.id.txt_comment_label);

        occupationName = view.findViewById(R.id.edt_occupation_name);
        clinicName = view.findViewById(R.id.edt_clinic_name);
        pincodeName = view.findViewById(R.id.edt_pincode_name);
        // Suggests active locations as the user types a pincode. A threshold of 1 opens the list
        // after the first character, and a pick lands in onItemClick, which sets location.
        LocationAdapter locationAdapter = new LocationAdapter();
        locationAdapter.setLocations(LocationRepository.getInstance().getActiveLocations());
        pincodeName.setAdapter(locationAdapter);
        pincodeName.setThreshold(1);
        pincodeName.setOnItemClickListener(this);

        locationName = view.findViewById(R.id.edt_location_name);
        townName = view.findViewById(R.id.edt_town_name);
        hospitalName = view.findViewById(R.id.edt_hospital_name);
        othersName = view.findViewById(R.id.edt_others_name);
        chemistName1 = view.findViewById(R.id.edt_chemist_name_1);
        chemistName2 = view.findViewById(R.id.edt_chemist_name_2);

        // Each chemist field gets its own ChemistAdapter, with its own chemists and
        // filteredChemists lists refilled from the active chemists, so filtering one field never
        // changes the other's suggestions. The label passed in is the same string onItemClick
        // compares with the picked view's content description to tell the two fields apart.
        ChemistAdapter adapter1 = new ChemistAdapter("Chemist1");
        List<Chemist> chemistList1 = ChemistRepository.getInstance().getActiveChemists();
        adapter1.chemists.clear();
        adapter1.filteredChemists.clear();
        adapter1.chemists.addAll(chemistList1);
        adapter1.filteredChemists.addAll(chemistList1);
        chemistName1.setAdapter(adapter1);
        chemistName1.setThreshold(1);
        chemistName1.setOnItemClickListener(this);
        ChemistAdapter adapter2 = new ChemistAdapter("Chemist2");
        List<Chemist> chemistList2 = ChemistRepository.getInstance().getActiveChemists();
        adapter2.chemists.clear();
        adapter2.filteredChemists.clear();
        adapter2.chemists.addAll(chemistList2);
        adapter2.filteredChemists.addAll(chemistList2);
        chemistName2.setAdapter(adapter2);
        chemistName2.setThreshold(1);
        chemistName2.setOnItemClickListener(this);
        totalAttendeeInput = view.findViewById(R.id.edt_total_attendee);
        commentsInput = view.findViewById(R.id.edt_comments);

        doctorOptions = view.findViewById(R.id.rg_doctor_options);
        devicesOptions = view.findViewById(R.id.rg_devices);
        hospitalOptions = view.findViewById(R.id.rg_hospital_options);
        hospitalYesRadio = view.findViewById(R.id.rb_yes);

        doctorList = view.findViewById(R.id.rv_doctor);
        // Doctor slots are listed vertically. The adapter reports selections back to this fragment
        // as its DoctorSelectListener.
        doctorList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        doctorAdapter = new DoctorListAdapter(this);
        doctorList.setAdapter(doctorAdapter);

        startActivityButton = view.findViewById(R.id.btn_start_activity);

        //for toolbar button
        Button btn = view.findViewById(R.id.btn_save);
        if (btn != null) {
            btn.setText(getString(R.string.start_activity));
            btn.setOnClickListener(this);
        }
        //capitalize sentences in the free-text fields
        hospitalName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        townName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        clinicName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        occupationName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        locationName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        othersName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        //creating spinner adapter here

        //yatra type spinner
        ArrayList<CommonOption> yatraTypes = (ArrayList<CommonOption>) CommonOptionRepo.getInstance().getActiveOptionsByKey("YATRA_TYPE");
        // Makes the array one slot longer than the option list so the prompt fits at index 0. For
        // example, three active YATRA_TYPE options give four slots: the prompt, then the three
        // trimmed values at 1 to 3. With no options the array stays empty, so the spinner has
        // neither prompt nor items.
        String[] itemList =
                yatraTypes.isEmpty()
                        ? new String[]{} : new String[yatraTypes.size() + 1];
        if (!yatraTypes.isEmpty()) {
            itemList[0] = "Select Yatra Type";
        }
        for (int i = 0; i < yatraTypes.size(); i++) {
            itemList[i + 1] = yatraTypes.get(i).getValue().trim();
        }
        yatraTypeAdapter = new ArrayAdapter<>(getContext(), R.layout.sp_item_out_of_clinic, R.id.txt_meeting_type, itemList);
        yatraTypeSpinner.setAdapter(yatraTypeAdapter);

        //activity sub type spinner
        Map<String, String> spinnerMap = new ArrayMap<>();
        spinnerMap.put("Select Activity Sub Type", "Select Activity Sub Type");
        spinnerMap.put("Chemist", "Chemist");
        spinnerMap.put("Clinic", "Clinic");
        spinnerMap.put("Occupational", "Occupational");
        spinnerMap.put("Hospital", "Hospital");
        spinnerMap.put("Residential Place", "Residential Society");
        spinnerMap.put("Public Place", "Public Place");
        spinnerMap.put("School", "School");
        spinnerMap.put("Joggers Park", "Joggers Park");
        spinnerMap.put("Others", "Others");
        // A fixed list whose index 0 is the prompt that onClick treats as nothing chosen. Any
        // other entry is shown back to the user as the label "<entry> Name" through
        // getActivitySubType.
        String[] activitySubTypeArray = {"Select Activity Sub Type", "Chemist", "Clinic", "Occupational", "Hospital", "Residential Place", "Public Place", "School", "Joggers Park", "Others"};
        activitySubTypeAdapter = new ArrayAdapter<>(getContext(), R.layout.sp_item_out_of_clinic, R.id.txt_meeting_type, activitySubTypeArray);
        activitySubTypeSpinner.setAdapter(activitySubTypeAdapter);

        //activity type spinner
        ArrayList<CommonOption> activityTypes = (ArrayList<CommonOption>) CommonOptionRepo.getInstance().getActiveOptionsByKey("TYPE_OF_ACTIVITY");
        // Same layout as the yatra list: prompt at 0, then the trimmed TYPE_OF_ACTIVITY values, or
        // an empty array when there are none.
        String[] activityTypeList =
                activityTypes.isEmpty()
                        ? new String[]{} : new String[activityTypes.size() + 1];
        if (!activityTypes.isEmpty()) {
            activityTypeList[0] = "Select Activity Type";
        }
        for (int i = 0; i < activityTypes.size(); i++) {
            activityTypeList[i + 1] = activityTypes.get(i).getValue().trim();
        }
        activityTypeAdapter = new ArrayAdapter<>(getContext(), R.layout.sp_item_out_of_clinic, R.id.txt_meeting_type, activityTypeList);
        activityTypeSpinner.setAdapter(activityTypeAdapter);

        //hospital type spinner
        ArrayList<CommonOption> hospitalTypes = (ArrayList<CommonOption>) CommonOptionRepo.getInstance().getActiveOptionsByKey("HOSPITAL_TYPE");
        // Same layout for HOSPITAL_TYPE. onClick rejects the prompt only when the hospital Yes
        // radio is checked.
        String[] hospitalTypeList =
                hospitalTypes.isEmpty()
                        ? new String[]{} : new String[hospitalTypes.size() + 1];
        if (!hospitalTypes.isEmpty()) {
            hospitalTypeList[0] = "Select Hospital Type";
        }
        for (int i = 0; i < hospitalTypes.size(); i++) {
            hospitalTypeList[i + 1] = hospitalTypes.get(i).getValue().trim();
        }
        hospitalTypeAdapter = new ArrayAdapter<>(getContext(), R.layout.sp_item_out_of_clinic, R.id.txt_meeting_type, hospitalTypeList);
        hospitalTypeSpinner.setAdapter(hospitalTypeAdapter);

        //therapy spinner
        ArrayList<CommonOption> therapyList = (ArrayList<CommonOption>) CommonOptionRepo.getInstance().getActiveOptionsByKey("THERAPY");
        // Same layout for THERAPY. onClick compares the chosen value with this prompt string.
        String[] therapyArray =
                therapyList.isEmpty()
                        ? new String[]{} : new String[therapyList.size() + 1];
        if (!therapyList.isEmpty()) {
            therapyArray[0] = "Select Therapy Name";
        }
        for (int i = 0; i < therapyList.size(); i++) {
            therapyArray[i + 1] = therapyList.get(i).getValue().trim();
        }
        therapyAdapter = new ArrayAdapter<>(getContext(), R.layout.sp_item_out_of_clinic, R.id.txt_meeting_type, therapyArray);
        therapySpinner.setAdapter(therapyAdapter);

        //occupational type spinner
        Map<String, String> occupationMap = new ArrayMap<>();
        occupationMap.put("Select Occupational Type", "Select Occupational Type");
        occupationMap.put("Corporate", "Corporate Activity");
        occupationMap.put("Factory", "Factory Activity");
        occupationMap.put("Government", "Govt. Activity");
        occupationMap.put("Public Transport", "Public Transport");
        occupationMap.put("Others", "Others");
        // A fixed list with the prompt at 0. getOccupationalType hides the occupation name field
        // for the prompt and shows it, labelled after the entry, for any other choice.
        String[] occupationalTypeList = {"Select Occupational Type", "Corporate", "Factory", "Government", "Public Transport", "Others"};
        occupationalTypeAdapter = new ArrayAdapter<>(getContext(), R.layout.sp_item_out_of_clinic, R.id.txt_meeting_type, occupationalTypeList);
        occupationalTypeSpinner.setAdapter(occupationalTypeAdapter);

        //Activity with spinner
        ArrayList<CommonOption> activityWithList = (ArrayList<CommonOption>) CommonOptionRepo.getInstance().getActiveOptionsByKey("ACTIVITY_WITH");
        // Same layout for ACTIVITY_WITH. Its prompt reuses the text "Select Activity Type", and
        // both activityWithListener and onClick compare against that exact string.
        String[] activityWithArray =
                activityWithList.isEmpty()
                        ? new String[]{} : new String[activityWithList.size() + 1];
        if (!activityWithList.isEmpty()) {
            activityWithArray[0] = "Select Activity Type";
        }
        for (int i = 0; i < activityWithList.size(); i++) {
            activityWithArray[i + 1] = activityWithList.get(i).getValue().trim();
        }
        activityWithAdapter = new ArrayAdapter<>(getContext(), R.layout.sp_item_out_of_clinic, R.id.txt_meeting_type, activityWithArray);
        activityWithSpinner.setAdapter(activityWithAdapter);

        //for start activity button
        if (startActivityButton != null)
            startActivityButton.setOnClickListener(this);

        // All three radio groups report to onCheckedChanged, which tells them apart by group id.
        doctorOptions.setOnCheckedChangeListener(this);
        devicesOptions.setOnCheckedChangeListener(this);
        hospitalOptions.setOnCheckedChangeListener(this);

        // Android spinners also report their first selection after layout. Listeners that call
        // clearInputs therefore run once at start as well as on each user change.
        activitySubTypeSpinner.setOnItemSelectedListener(activitySubTypeListener);
        activityTypeSpinner.setOnItemSelectedListener(activityTypeListener);
        occupationalTypeSpinner.setOnItemSelectedListener(occupationalTypeListener);
        hospitalTypeSpinner.setOnItemSelectedListener(hospitalTypeListener);
        therapySpinner.setOnItemSelectedListener(therapyListener);
        yatraTypeSpinner.setOnItemSelectedListener(yatraTypeListener);
        activityWithSpinner.setOnItemSelectedListener(activityWithListener);

        //date button
        long currentTime = System.currentTimeMillis();
        // The activity date defaults to now. onClick later reduces it to the start of that day
        // before saving.
        getPresenter().activityDate = currentTime;                              //setting as default current date
        dateButton.setText(DateUtils.formatDate(currentTime));

        // The section layout depends only on the presenter's activityType. Camp and Canopy show
        // the sub type, pincode and hospital sections. Yatra shows only the yatra type spinner at
        // first. Every other type shows the activity, therapy, activity-with, attendee and comment
        // inputs.
        if (getPresenter().activityType.equals("Camp") || getPresenter().activityType.equals("Canopy")) {
            detailsCard.setVisibility(View.VISIBLE);
            doctorList.setVisibility(View.VISIBLE);
            activitySubTypeLabel.setVisibility(View.VISIBLE);
            pincodeLabel.setVisibility(View.VISIBLE);
            hospitalStatusLabel.setVisibility(View.VISIBLE);
            hospitalTypeLabel.setVisibility(View.VISIBLE);
            hospitalLabel.setVisibility(View.VISIBLE);
            locationLabel.setVisibility(View.VISIBLE);
            activitySubTypeSpinner.setVisibility(View.VISIBLE);
            activitySubTypeSpinner.setSelection(0);
            pincodeName.setVisibility(View.VISIBLE);
            hospitalOptions.setVisibility(View.VISIBLE);
            hospitalTypeSpinner.setVisibility(View.VISIBLE);
            hospitalTypeSpinner.setSelection(0);
            hospitalName.setVisibility(View.VISIBLE);
            locationName.setVisibility(View.VISIBLE);
            // The hospitalOptions listener is already attached, so checking Yes here runs
            // onCheckedChanged, which sets hospitalInvolved to true and enables the hospital type
            // spinner and the hospital name field.
            hospitalYesRadio.setChecked(true);
        } else if (getPresenter().activityType.equals("Yatra")) {
            yatraTypeLabel.setVisibility(View.VISIBLE);
            yatraTypeSpinner.setVisibility(View.VISIBLE);
            yatraTypeSpinner.setSelection(0);
        } else {
            detailsCard.setVisibility(View.VISIBLE);
            activitySubTypeLabel.setVisibility(View.GONE);
            activitySubTypeSpinner.setVisibility(View.GONE);
            activityTypeLabel.setVisibility(View.VISIBLE);
            pincodeLabel.setVisibility(View.VISIBLE);
            locationLabel.setVisibility(View.VISIBLE);
            therapyLabel.setVisibility(View.VISIBLE);
            activityWithLabel.setVisibility(View.VISIBLE);
            othersLabel.setVisibility(View.VISIBLE);
            totalAttendeeLabel.setVisibility(View.VISIBLE);
            commentLabel.setVisibility(View.VISIBLE);
            activityTypeSpinner.setVisibility(View.VISIBLE);
            pincodeName.setVisibility(View.VISIBLE);
            locationName.setVisibility(View.VISIBLE);
            therapySpinner.setVisibility(View.VISIBLE);
            activityWithSpinner.setVisibility(View.VISIBLE);
            othersName.setVisibility(View.VISIBLE);
            doctorList.setVisibility(View.VISIBLE);
            totalAttendeeInput.setVisibility(View.VISIBLE);
            commentsInput.setVisibility(View.VISIBLE);
        }

        // Starts with one empty Doctor in the list and selectedIndices {1}, which matches the
        // single-doctor mode. onClick detects a slot that was never filled because that Doctor's
        // id is still null.
        doctorAdapter.selectedIndices.clear();
        doctorAdapter.selectedIndices.add(1);
        doctorAdapter.doctors.clear();
        doctorAdapter.doctors.add(new Doctor());
        doctorAdapter.notifyDataSetChanged();
        getPresenter().doctorStatus = "SINGLE";
        // The same string that onCheckedChanged stores when the spinner's spirometer radio is
        // picked, so the device is set even if the user never touches that group.
        getPresenter().device = getString(R.string.rb_spirometer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_out_of_clinic_location;
    }

    /**
     * Blanks the pincode, chemist, hospital, location, attendee, clinic, occupation, others and
     * town fields, but not commentsInput. While a watcher is attached, clearing pincodeName or a
     * chemist field runs that watcher, which also drops the picked location or chemist from the
     * fragment state.
     */
    public static void clearInputs(OutOfClinicLocationFragment fragment) {
        fragment.hospitalName.setText("");
        fragment.locationName.setText("");
        fragment.pincodeName.setText("");
        fragment.totalAttendeeInput.setText("");
        fragment.chemistName1.setText("");
        fragment.chemistName2.setText("");
        fragment.clinicName.setText("");
        fragment.occupationName.setText("");
        fragment.othersName.setText("");
        fragment.townName.setText("");
    }

    /**
     * The slot that onDoctorChosen replaces. It starts at -1 and nothing in this class assigns it,
     * so a caller must set it to a valid list index before a doctor is chosen into a non-empty
     * list.
     */
    public int selectedDoctorIndex = -1;

    /**
     * Puts the chosen doctor into the slot at selectedDoctorIndex and redraws only that row. A
     * doctor that the list's contains check already finds is refused with a duplicate message
     * instead. When the list is empty, the doctor is appended and the whole list is redrawn.
     */
    @Override
    public void onDoctorChosen(Doctor doctor) {
        showProgress();
        if (!doctorAdapter.doctors.isEmpty()) {
            if (!doctorAdapter.doctors.contains(doctor)) {
                doctorAdapter.doctors.set(selectedDoctorIndex, doctor);
                doctorAdapter.notifyItemRangeChanged(selectedDoctorIndex, 1, null);
            } else {
                ((OutOfClinicLocationFragment) doctorAdapter.listener).showMessageRes(R.string.duplicate_dotor_added);
            }
        } else {
            doctorAdapter.doctors.add(doctor);
            doctorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the presenter in step with the three radio groups. For the doctor group, single mode
     * passes selectedIndices {1} and doctorStatus SINGLE to the adapter, and any other checked
     * button passes {1, 2} and MULTIPLE. For the device group it stores the label string of the
     * checked device.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.rg_doctor_options:
                if (group.getCheckedRadioButtonId() == R.id.rb_single) {
                    ArrayList<Integer> indices = new ArrayList<>();
                    indices.add(1);
                    doctorAdapter.setSelectedIndices(indices);
                    getPresenter().doctorStatus = "SINGLE";
                } else {
                    ArrayList<Integer> indices = new ArrayList<>();
                    indices.add(1);
                    indices.add(2);
                    doctorAdapter.setSelectedIndices(indices);
                    getPresenter().doctorStatus = "MULTIPLE";
                }
                break;

            case R.id.rg_devices:
                if (group.getCheckedRadioButtonId() == R.id.rb_spirometer) {
                    getPresenter().device = getString(R.string.rb_spirometer);
                } else
                    getPresenter().device = getString(R.string.rb_breathometer);
                break;

            // Choosing No resets the hospital type spinner to its prompt, blanks the name,
            // disables both inputs and clears hospitalInvolved. A later Yes only re-enables them,
            // so the user has to re-enter the values.
            case R.id.rg_hospital_options:
                if (group.getCheckedRadioButtonId() == R.id.rb_yes) {
                    getPresenter().hospitalInvolved = true;
                    hospitalTypeSpinner.setEnabled(true);
                    hospitalName.setEnabled(true);
                } else {
                    hospitalTypeSpinner.setSelection(0);
                    hospitalName.setText("");
                    getPresenter().hospitalInvolved = false;
                    hospitalTypeSpinner.setEnabled(false);
                    hospitalName.setEnabled(false);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Either save button runs the same path: every visible input is checked, every failing field
     * gets its own error message, and the activity is written only if all checks pass. The date
     * button opens a picker limited to the last 30 days. The back button hands off to the host
     * activity's back handling.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                getActivity().onBackPressed();
                break;

            case R.id.btn_save:
            case R.id.btn_start_activity:
                // Each failed check sets this to false but checking continues, so all errors are
                // shown at once rather than stopping at the first one.
                boolean flag = true;

                //checking for data
                if (getPresenter().activityType.equals("Camp") || getPresenter().activityType.equals("Canopy")) {
                    //checking for activity sub type
                    activitySubType = getPresenter().activitySubType;
                    if (activitySubType.isEmpty() || activitySubType.equals("Select Activity Sub Type")) {
                        TextView errorText = (TextView) activitySubTypeSpinner.getSelectedView();
                        errorText.setError("Please select the " + getPresenter().activityType + " Location");
                        flag = false;
                    }

                    //checking for occupational sub type
                    if (getPresenter().activitySubType.equals("Occupational")) {
                        occupationalType = getPresenter().occupationalType;
                        if (occupationalType.isEmpty() || occupationalType.equals("Select Occupational Type")) {
                            TextView errorText = (TextView) occupationalTypeSpinner.getSelectedView();
                            errorText.setError("Please select the Occupational Type");
                            flag = false;
                        }
                    }

                    //checking for clinic or occupation name
                    if (getPresenter().activitySubType.equals("Occupational")) {
                        entityName = getText(occupationName);
                    } else {
                        entityName = getText(clinicName);
                    }

                    // Checks run in order: empty, then DateUtils.isNumeric, then
                    // DateUtils.containsSpecialCharacter. Only the first check that matches sets
                    // the message.
                    if (entityName.isEmpty()) {
                        if (getPresenter().activitySubType.equals("Occupational")) {
                            occupationName.setError("Please enter Occupation Name");
                        } else {
                            clinicName.setError("Please enter " + getPresenter().activitySubType + " Name");
                        }
                        flag = false;
                    } else if (DateUtils.isNumeric(entityName)) {

                        if (getPresenter().activitySubType.equals("Occupational")) {
                            occupationName.setError("Invalid Occupation Entry");
                        } else {
                            clinicName.setError("Invalid " + getPresenter().activitySubType + " Entry");
                        }
                        flag = false;
                    } else if (DateUtils.containsSpecialCharacter(entityName)) {
                        if (getPresenter().activitySubType.equals("Occupational")) {
                            occupationName.setError("Invalid Occupation Entry");
                        } else {
                            clinicName.setError("Invalid " + getPresenter().activitySubType + " Entry");
                        }
                        flag = false;
                    }

                    //hospital related checks
                    if (hospitalYesRadio.isChecked()) {

                        //checking for hospitalType
                        hospitalType = getPresenter().hospitalType;
                        if (hospitalType.isEmpty() || hospitalType.equals("Select Hospital Type")) {
                            TextView errortext = (TextView) hospitalTypeSpinner.getSelectedView();
                            errortext.setError("Please select the Hospital Type");
                            flag = false;
                        }

                        //checking for hospital Name
                        hospitalNameValue = getText(hospitalName);
                        if (hospitalNameValue.isEmpty()) {
                            hospitalName.setError("Please enter the Hospital Name");
                            flag = false;
                        } else if (DateUtils.isNumeric(hospitalNameValue)) {
                            hospitalName.setError("Invalid Hospital Entry");
                            flag = false;
                        } else if (DateUtils.containsSpecialCharacter(hospitalNameValue)) {
                            hospitalName.setError("Invalid Hospital Entry");
                            flag = false;
                        }
                    } else {
                        hospitalNameValue = "";
                    }

                } else {
                    //for activity type yatra
                    if (getPresenter().activityType.equals("Yatra")) {
                        // With the yatra prompt still selected, the handler only restyles the
                        // spinner's shown text and leaves the switch at once. No other field is
                        // checked and nothing is saved.
                        if (getPresenter().yatraType.equals("Select Yatra Type")) {
                            TextView textView = (TextView) yatraTypeSpinner.getSelectedView();
                            textView.setTypeface(ResourcesCompat.getFont(this.getActivity(), R.font.open_sans));
                            break;
                        } else {
                            yatraType = getPresenter().yatraType;
                            activitySubType = getPresenter().activitySubType;
                            if (getPresenter().activitySubType.equals("Occupational")) {
                                occupationalType = getPresenter().occupationalType;
                                entityName = getText(occupationName);
                            } else {
                                entityName = getText(clinicName);
                            }
                            locationType = getText(townName);
                        }
                    } else {
                        // Any type other than Camp, Canopy or Yatra reads its spinner values from
                        // the presenter and its free text from the trimmed fields.
                        activityType = getPresenter().activityTypeValue;
                        therapyName = getPresenter().therapyName;
                        activityWithType = getPresenter().activityWithType;
                        activityWithName = getText(othersName);
                        totalAttendeeValue = getText(totalAttendeeInput);
                        commentsValue = getText(commentsInput);
                    }

                    // The Yatra checks follow the same sub type, occupational type and entity-name
                    // rules as Camp and Canopy, and add the required town name.
                    if (getPresenter().activityType.equals("Yatra")) {
                        //checking for yatra type
                        if (yatraType.isEmpty() || yatraType.equals("Select Yatra Type")) {
                            TextView errorText = (TextView) yatraTypeSpinner.getSelectedView();
                            errorText.setError("Select Yatra Type");
                            flag = false;
                        }
                        //checking for activity sub type
                        if (activitySubType.isEmpty() || activitySubType.equals("Select Activity Sub Type")) {
                            TextView errorText = (TextView) activitySubTypeSpinner.getSelectedView();
                            errorText.setError("Please select the " + getPresenter().activityType + " Location");
                            flag = false;
                        }
                        //checking for occupational sub type
                        if (getPresenter().activitySubType.equals("Occupational")) {
                            if (occupationalType.isEmpty() || occupationalType.equals("Select Occupational Type")) {
                                TextView errorText = (TextView) occupationalTypeSpinner.getSelectedView();
                                errorText.setError("Please select the Occupational Type");
                                flag = false;
                            }
                        }
                        //checking for occupation or clinic name
                        if (entityName.isEmpty()) {
                            if (getPresenter().activitySubType.equals("Occupational")) {
                                occupationName.setError("Please enter Occupation Name");
                            } else {
                                clinicName.setError("Please enter " + getPresenter().activitySubType + " Name");
                            }
                            flag = false;
                        } else if (DateUtils.isNumeric(entityName)) {

                            if (getPresenter().activitySubType.equals("Occupational")) {
                                occupationName.setError("Invalid Occupation Entry");
                            } else {
                                clinicName.setError("Invalid " + getPresenter().activitySubType + " Entry");
                            }
                            flag = false;
                        } else if (DateUtils.containsSpecialCharacter(entityName)) {
                            if (getPresenter().activitySubType.equals("Occupational")) {
                                occupationName.setError("Invalid Occupation Entry");
                            } else {
                                clinicName.setError("Invalid " + getPresenter().activitySubType + " Entry");
                            }
                            flag = false;
                        }
                        //checking for town location
                        if (locationType.isEmpty()) {
                            townName.setError("Please enter Town Name");
                            flag = false;
                        } else if (DateUtils.isNumeric(locationType)) {
                            townName.setError("Invalid Town Entry");
                            flag = false;
                        } else if (DateUtils.containsSpecialCharacter(locationType)) {
                            townName.setError("Invalid Town Entry");
                            flag = false;
                        }
                    } else {

                        //checking for activity type
                        if (activityType.isEmpty() || activityType.equals("Select Activity Type")) {
                            TextView errorText = (TextView) activityTypeSpinner.getSelectedView();
                            errorText.setError("Please select Activity type");
                            flag = false;
                        }

                        //checking for therapy name
                        if (therapyName.isEmpty() || therapyName.equals("Select Therapy Name")) {
                            TextView errorText = (TextView) therapySpinner.getSelectedView();
                            errorText.setError("Please select Therapy type");
                            flag = false;
                        }

                        //checking for activity with type
                        if (activityWithType.isEmpty() || activityWithType.equals("Select Activity Type")) {
                            TextView errorText = (TextView) activityWithSpinner.getSelectedView();
                            errorText.setError("Please select Activity with type");
                            flag = false;
                        }

                        if (activityWithName.isEmpty()) {
                            othersName.setError("Please Enter Activity with");
                            flag = false;
                        } else if (DateUtils.isNumeric(activityWithName)) {
                            othersName.setError("Invalid Activity with Entry");
                            flag = false;
                        } else if (DateUtils.containsSpecialCharacter(activityWithName)) {
                            othersName.setError("Invalid Activity with Entry");
                            flag = false;
                        }

                        // The attendee count must pass DateUtils.isNumeric, because the Others
                        // save path converts it with Long.parseLong.
                        if (totalAttendeeValue.isEmpty()) {
                            totalAttendeeInput.setError("Please Enter Total Attendee");
                            flag = false;
                        } else if (!DateUtils.isNumeric(totalAttendeeValue)) {
                            totalAttendeeInput.setError("Please Enter Valid Number");
                            flag = false;
                        }

                        if (commentsValue.isEmpty()) {
                            commentsInput.setError("Please Enter Comments");
                            flag = false;
                        }
                    }
                }

                // Typing a pincode is not enough. location is only set by picking a suggestion in
                // onItemClick, and any later edit of the pincode clears it again.
                if (location == null) {
                    pincodeName.setError("Please enter & select location from the list");                                    //validating location
                    flag = false;
                }

                //validating doctor
                if (doctorOptions.getCheckedRadioButtonId() == R.id.rb_single) {
                    if (doctorAdapter.doctors.get(0).getId() == null) {
                        showMessage("Please enter Doctor");
                        flag = false;
                    }
                } else {
                    if (doctorAdapter.doctors.get(0).getId() == null) {
                        showMessage("Please enter Doctor 1");
                        flag = false;
                    }
                    if (doctorAdapter.doctors.get(1).getId() == null) {
                        showMessage("Please enter Doctor 2");
                        flag = false;
                    }
                }

                // Runs only when every check passed. It logs an analytics event with the entity
                // and location names, then writes the activity records in order.
                if (flag) {
                    FirebaseEventTracker.getInstance().onCustomEvent(entityName, location.getLocationName());
                    ActivityRepository activityRepository = ActivityRepository.getInstance();
                    String type = getPresenter().activityType;
                    List<Doctor> doctors = doctorAdapter.doctors;

                    OutOfClinicActivity outOfClinicActivity = new OutOfClinicActivity();
                    outOfClinicActivity.setType(type);
                    outOfClinicActivity.setLocationId(location.getId());
                    outOfClinicActivity.setLocationDocument(location);
                    outOfClinicActivity.setDoctorStatus(getPresenter().doctorStatus);
                    // The type decides the extra data. Yatra stores the yatra type, sub type,
                    // entity name and town. Others stores a separate OutOfClinicOtherDocument that
                    // is inserted first and then attached. Every other type, including Camp and
                    // Canopy, stores the sub type, entity name and hospital details.
                    switch (type) {
                        case "Yatra":
                            outOfClinicActivity.setYatraType(getPresenter().yatraType);
                            outOfClinicActivity.setLocationType(getPresenter().activitySubType);
                            outOfClinicActivity.setName(entityName);
                            outOfClinicActivity.setTownName(locationType);
                            break;
                        case "Others":
                            OutOfClinicOtherDocument otherDocument = new OutOfClinicOtherDocument();
                            otherDocument.setActivityType(getPresenter().activityTypeValue);
                            otherDocument.setTherapyName(getPresenter().therapyName);
                            otherDocument.setActivityWithType(getPresenter().activityWithType);
                            otherDocument.setActivityWithName(activityWithName);
                            otherDocument.setTotalAttendee(Long.parseLong(totalAttendeeValue));
                            otherDocument.setDescription(commentsValue);
                            // The repositories are reached through their static instance fields
                            // and must already exist. A null repository throws a RuntimeException
                            // instead of inserting.
                            OutOfClinicOtherDocumentRepository otherDocumentRepository = OutOfClinicOtherDocumentRepository.instance;
                            if (otherDocumentRepository == null) {
                                throw new RuntimeException("Repo not initialized");
                            }
                            otherDocumentRepository.dao.insert(otherDocument);
                            outOfClinicActivity.setOutOfClinicOtherDocument(otherDocument);
                            break;
                        default:
                            outOfClinicActivity.setLocationType(getPresenter().activitySubType);
                            outOfClinicActivity.setName(entityName);
                            outOfClinicActivity.setHospitalType(getPresenter().hospitalType);
                            outOfClinicActivity.setHospitalName(hospitalNameValue);
                            outOfClinicActivity.setIsHospitalInvolved(getPresenter().hospitalInvolved);
                            break;
                    }
                    // The activity row is inserted before any bridge is built, so each bridge
                    // points at a stored activity. The update further down then saves the bridge
                    // lists attached after the insert.
                    activityRepository.outOfClinicActivityDao.insert(outOfClinicActivity);

                    // Chemist bridges are written only for Yatra, one per chemist in the shared
                    // list, in the order they were picked.
                    if (type.equals("Yatra") && chemists != null && !chemists.isEmpty()) {
                        ArrayList<OutOfClinicChemistDocumentBridge> chemistBridges = new ArrayList<>();
                        for (Chemist chemist : chemists) {
                            OutOfClinicChemistDocumentBridge bridge = new OutOfClinicChemistDocumentBridge();
                            bridge.setOutOfClinicActivityDocument(outOfClinicActivity);
                            bridge.setChemistDocument(chemist);
                            OutOfClinicChemistBridgeRepository chemistBridgeRepository = OutOfClinicChemistBridgeRepository.instance;
                            if (chemistBridgeRepository == null) {
                                throw new RuntimeException("Repo not initialized");
                            }
                            chemistBridgeRepository.dao.insert(bridge);
                            chemistBridges.add(bridge);
                        }
                        outOfClinicActivity.setOutOfClinicChemistDocumentBridgeList(chemistBridges);
                    }

                    // Every entry in the doctor list becomes a doctor bridge. The entries were
                    // already checked to have ids.
                    if (doctors != null && !doctors.isEmpty()) {
                        ArrayList<OutOfClinicDoctorDocumentBridge> doctorBridges = new ArrayList<>();
                        for (Doctor doctor : doctors) {
                            OutOfClinicDoctorDocumentBridge bridge = new OutOfClinicDoctorDocumentBridge();
                            bridge.setOutOfClinicActivityDocument(outOfClinicActivity);
                            bridge.setDoctorDocument(doctor);
                            OutOfClinicDoctorBridgeRepository doctorBridgeRepository = OutOfClinicDoctorBridgeRepository.instance;
                            if (doctorBridgeRepository == null) {
                                throw new RuntimeException("Repo not initialized");
                            }
                            doctorBridgeRepository.dao.insert(bridge);
                            doctorBridges.add(bridge);
                        }
                        outOfClinicActivity.setOutOfClinicDoctorDocumentBridgeList(doctorBridges);
                    }
                    activityRepository.outOfClinicActivityDao.update(outOfClinicActivity);

                    String device = getPresenter().device;
                    // The picked date is reduced to the start of its day before saving. For
                    // example, a date picked at any hour of a given day is stored as that day's
                    // start.
                    long activityDate = DateUtils.getStartOfDay(getPresenter().activityDate);
                    double latitude = getPresenter().latitude;
                    double longitude = getPresenter().longitude;
                    Activity activity = new Activity();
                    // The Activity belongs to the user found by the stored auth token, and it
                    // starts with the presenter's coordinates and device, zero patients and the
                    // location of the out-of-clinic record.
                    User user = UserRepository.getInstance().findByAuthToken();
                    activity.setActive(true);
                    activity.setVersion(1);
                    activity.setType("out_of_clinic");
                    activity.setUserId(user.getId());
                    activity.setUserDocument(user);
                    activity.setActivityDateInMs(activityDate);
                    activity.setStartLatitude(String.valueOf(latitude));
                    activity.setStartLongitude(String.valueOf(longitude));
                    activity.setDeviceUsed(device);
                    // The Activity's doctorStatus is set to PERMISSION_RECEIVED on every save. The
                    // SINGLE or MULTIPLE value is kept on the OutOfClinicActivity instead.
                    activity.setDoctorStatus("PERMISSION_RECEIVED");
                    activity.setOutOfClinicActivity(outOfClinicActivity);
                    // When there are chemist bridges, the geography comes from the first picked
                    // chemist, re-read by id. A quickly added chemist leaves the geography null,
                    // and any other chemist supplies its own geography id and document.
                    if (outOfClinicActivity.getOutOfClinicChemistDocumentBridgeList() != null
                            && !outOfClinicActivity.getOutOfClinicChemistDocumentBridgeList().isEmpty()) {
                        Chemist chemist = ChemistRepository.getInstance()
                                .findById(outOfClinicActivity.getOutOfClinicChemistDocumentBridgeList()
                                        .get(0).getChemistDocument().getId());
                        if (chemist.getQuicklyAdded()) {
                            activity.setGeographyId(null);
                            activity.setGeographyDocument(null);
                        } else {
                            activity.setGeographyId(chemist.getGeoId());
                            activity.setGeographyDocument(chemist.getGeography());
                        }
                    }
                    activity.setPatientCount(0);
                    activity.setLocationId(outOfClinicActivity.getLocationId());
                    activity.setLocationDocument(outOfClinicActivity.getLocationDocument());
                    activityRepository.startActivity(activity);

                    // Sets RESULT_OK before finishing the host, so the caller can tell that the
                    // activity was started.
                    getActivity().setResult(android.app.Activity.RESULT_OK);
                    getActivity().finish();
                }
                break;

            case R.id.btn_date:
                // The picker always opens on today, not on an earlier pick. Its range runs from 30
                // days before now to the start of today.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(calendar.getTimeInMillis());
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int date = calendar.get(Calendar.DATE);
                DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.BreathefreeDatePickerTheme, this, year, month, date);
                dialog.getDatePicker().setMaxDate(DateUtils.getStartOfDay(System.currentTimeMillis()));
                dialog.getDatePicker().setMinDate(DateUtils.minusDays(System.currentTimeMillis(), 30));
                dialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * Drops the picked location as soon as the pincode text, trimmed and compared ignoring case,
     * no longer matches its pincode.
     */
    public final TextWatcher pincodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, after picking a location with pincode 400001, typing an extra digit
            // sets location to null and blanks both fields. The blanking runs this watcher again,
            // and since location is now null it does nothing more. The watcher then removes itself
            // until the next pick adds it again.
            if (location != null && !location.getPincode().toLowerCase().equals(s.toString().trim().toLowerCase())) {
                location = null;
                pincodeName.setText("");
                locationName.setText("");
                pincodeName.removeTextChangedListener(pincodeWatcher);
            }
        }
    };

    /**
     * Releases chemist1 once the field text, trimmed and compared ignoring case, differs from its
     * name. The chemist is also removed from the shared list so it can be picked again in either
     * field.
     */
    public final TextWatcher chemist1Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (chemist1 != null && !chemist1.getName().toLowerCase().equals(s.toString().trim().toLowerCase())) {
                if (chemists.contains(chemist1)) {
                    chemists.remove(chemist1);
                }
                // The watcher is detached before the field is blanked, so the setText call below
                // cannot run this watcher again.
                chemistName1.removeTextChangedListener(chemist1Watcher);
                chemist1 = null;
                chemistName1.setText("");
            }
        }
    };

    /**
     * Does the same for the second chemist field and chemist2.
     */
    public final TextWatcher chemist2Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (chemist2 != null && !chemist2.getName().toLowerCase().equals(s.toString().trim().toLowerCase())) {
                if (chemists.contains(chemist2)) {
                    chemists.remove(chemist2);
                }
                chemistName2.removeTextChangedListener(chemist2Watcher);
                chemist2 = null;
                chemistName2.setText("");
            }
        }
    };

    /**
     * Callback method of DatePickerDialog
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DateUtils.getDateMillis turns the picker's year, month and day into a timestamp. The
        // presenter keeps it, and the button shows it formatted by DateUtils.formatDate.
        long d = DateUtils.getDateMillis(year, month, dayOfMonth);
        getPresenter().activityDate = d;
        dateButton.setText(DateUtils.formatDate(d));
    }

    /**
     * Handles picks from all three autocomplete fields. A view tagged with a Chemist came from a
     * chemist field. Otherwise the view is expected to carry a Location under the location tag.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Chemist c = (Chemist) view.getTag(R.id.chemist_tag_key);
        if (c != null) {
            // The picked view's content description tells which chemist field it came from:
            // "Chemist1" means the first field, and anything else means the second.
            if (((String) view.getContentDescription()).equals("Chemist1")) {
                if (!chemists.contains(c)) {
                    chemist1 = (Chemist) view.getTag(R.id.chemist_tag_key);
                    chemistName1.setText(c.getName());
                    chemists.add(c);
                    // The watcher is added only after the name is written, so this setText does
                    // not trigger it. A later edit will.
                    chemistName1.addTextChangedListener(chemist1Watcher);
                } else {
                    // A chemist already held in either field is refused and the field is blanked,
                    // so the shared chemists list never holds duplicates.
                    showMessageRes(R.string.chemist_already_present);
                    chemistName1.setText("");
                }
            } else {
                if (!chemists.contains(c)) {
                    chemist2 = (Chemist) view.getTag(R.id.chemist_tag_key);
                    chemistName2.setText(c.getName());
                    chemists.add(c);
                    chemistName2.addTextChangedListener(chemist2Watcher);
                } else {
                    showMessageRes(R.string.chemist_already_present);
                    chemistName2.setText("");
                }
            }
            showProgress();
        } else {
            // A location pick fills the pincode and location name, starts watching the pincode for
            // edits, and removes focus from the field. If the view has no location tag, nothing
            // changes.
            this.location = (Location) view.getTag(R.id.location_tag_key);
            if (location != null) {
                pincodeName.setText(location.getPincode());
                locationName.setText(location.getLocationName());
                pincodeName.addTextChangedListener(pincodeWatcher);
                pincodeName.clearFocus();
                showProgress();
            }
        }
    }

    /**
     * Callbacks required by the implemented interfaces that this screen does not act on; each has
     * an empty body.
     */
    @Override
    public void onDoctorSaved(Doctor doctor) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onDoctorUpdated(Doctor doctor, long firstValue, String firstText, long secondValue, String secondText) {
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void hideEmptyState() {
    }

    /**
     * Stores the chosen yatra type, blanks the free-text inputs and resets every other spinner to
     * its prompt, which also runs their listeners. The prompt at position 0 hides the detail,
     * location, town, chemist and doctor sections, and any real type shows them.
     */
    public final AdapterView.OnItemSelectedListener yatraTypeListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The text of the spinner's shown row uses the first colour resource while the prompt
            // is selected and colorBlack otherwise. Its padding is removed in both cases.
            if (position == 0) {
                ((TextView) parent.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorB7B7B7));
            } else {
                ((TextView) parent.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorBlack));
            }
            ((TextView) parent.getChildAt(0)).setPadding(0, 0, 0, 0);
            getPresenter().yatraType = yatraTypeAdapter.getItem(position);
            clearInputs(OutOfClinicLocationFragment.this);
            activitySubTypeSpinner.setSelection(0);
            activityTypeSpinner.setSelection(0);
            hospitalTypeSpinner.setSelection(0);
            therapySpinner.setSelection(0);
            activityWithSpinner.setSelection(0);
            // Hiding a section does not clear the chemist picks or the location. clearInputs above
            // blanks their fields, and through the attached watchers that blanking is what
            // releases those picks.
            if (position == 0) {
                activitySubTypeLabel.setVisibility(View.GONE);
                activitySubTypeSpinner.setVisibility(View.GONE);
                townLabel.setVisibility(View.GONE);
                townName.setVisibility(View.GONE);
                pincodeLabel.setVisibility(View.GONE);
                pincodeName.setVisibility(View.GONE);
                locationLabel.setVisibility(View.GONE);
                locationName.setVisibility(View.GONE);
                doctorList.setVisibility(View.GONE);
                detailsCard.setVisibility(View.GONE);
                chemistLabel1.setVisibility(View.GONE);
                chemistName1.setVisibility(View.GONE);
                chemistLabel2.setVisibility(View.GONE);
                chemistName2.setVisibility(View.GONE);
            } else {
                detailsCard.setVisibility(View.VISIBLE);
                activitySubTypeLabel.setVisibility(View.VISIBLE);
                activitySubTypeSpinner.setVisibility(View.VISIBLE);
                townLabel.setVisibility(View.VISIBLE);
                townName.setVisibility(View.VISIBLE);
                pincodeLabel.setVisibility(View.VISIBLE);
                pincodeName.setVisibility(View.VISIBLE);
                locationLabel.setVisibility(View.VISIBLE);
                locationName.setVisibility(View.VISIBLE);
                chemistLabel1.setVisibility(View.VISIBLE);
                chemistName1.setVisibility(View.VISIBLE);
                chemistLabel2.setVisibility(View.VISIBLE);
                chemistName2.setVisibility(View.VISIBLE);
                doctorList.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Stores the chosen sub type for onClick, blanks the free-text inputs and then shows the name
     * inputs that match the choice.
     */
    public final AdapterView.OnItemSelectedListener activitySubTypeListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
                ((TextView) parent.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorB7B7B7));
            } else {
                ((TextView) parent.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorBlack));
            }
            ((TextView) parent.getChildAt(0)).setPadding(0, 0, 0, 0);
            getPresenter().activitySubType = activitySubTypeAdapter.getItem(position);
            clearInputs(OutOfClinicLocationFragment.this);
            getActivitySubType(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Chooses which name input is visible for the sub type. The prompt hides the clinic,
     * occupation and occupational type inputs. Occupational shows its type spinner and resets it
     * to the prompt. Any other entry shows the clinic field, labelled after the entry.
     */
    private void getActivitySubType(int position) {
        switch (activitySubTypeAdapter.getItem(position)) {
            case "Select Activity Sub Type":
                occupationLabel.setVisibility(View.GONE);
                occupationName.setVisibility(View.GONE);
                clinicLabel.setVisibility(View.GONE);
                clinicName.setVisibility(View.GONE);
                occupationTypeLabel.setVisibility(View.GONE);
                occupationalTypeSpinner.setVisibility(View.GONE);
                break;
            // The occupation name field is not changed here. getOccupationalType controls it once
            // the occupational type spinner reports its selection.
            case "Occupational":
                occupationalTypeSpinner.setSelection(0);
                clinicLabel.setVisibility(View.GONE);
                clinicName.setVisibility(View.GONE);
                occupationTypeLabel.setVisibility(View.VISIBLE);
                occupationalTypeSpinner.setVisibility(View.VISIBLE);
                break;
            // For example, choosing "Public Place" labels the field "Public Place Name" and sets
            // the hint "Enter Public Place Name". onClick builds its clinic-field errors from the
            // same sub type text.
            default:
                occupationLabel.setVisibility(View.GONE);
                occupationName.setVisibility(View.GONE);
                occupationTypeLabel.setVisibility(View.GONE);
                occupationalTypeSpinner.setVisibility(View.GONE);
                clinicLabel.setVisibility(View.VISIBLE);
                clinicName.setVisibility(View.VISIBLE);
                String s = activitySubTypeAdapter.getItem(position);
                clinicLabel.setText(s + " Name");
                clinicName.setHint("Enter " + s + " Name");
                break;
        }
    }

    /**
     * Stores the chosen activity type in the presenter's activityTypeValue, which onClick checks
     * and the Others save path writes. It also blanks the free-text inputs.
     */
    public final AdapterView.OnItemSelectedListener activityTypeListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
                ((TextView) parent.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorB7B7B7));
            } else {
                ((TextView) parent.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorBlack));
            }
            ((TextView) parent.getChildAt(0)).setPadding(0, 0, 0, 0);
            getPresenter().activityTypeValue = activityTypeAdapter.getItem(position);
            clearInputs(OutOfClinicLocationFragment.this);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Only records the hospital type. The hospital name field and the Yes and No radios are
     * handled by onCheckedChanged and onClick.
     */
    public final AdapterView.OnItemSelectedListener hospitalTypeListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
                ((TextView) parent.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorB7B7B7));
            } else {
                ((TextView) parent.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorBlack));
            }
            ((TextView) parent.getChildAt(0)).setPadding(0, 0, 0, 0);
            getPresenter().hospitalType = hospitalTypeAdapter.getItem(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Stores the occupational type, blanks the free-text inputs, and then shows or hides the
     * occupation name field through getOccupationalType.
     */
    public final AdapterView.OnItemSelectedListener occupationalTypeListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
                ((TextView) parent.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorB7B7B7));
            } else {
                ((TextView) parent.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorBlack));
            }
            ((TextView) parent.getChildAt(0)).setPadding(0, 0, 0, 0);
            getPresenter().occupationalType = occupationalTypeAdapter.getItem(position);
            clearInputs(OutOfClinicLocationFragment.this);
            getOccupationalType(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * The prompt hides the occupation name field. Any other entry shows it labelled after that
     * entry, for example "Factory Name" with the hint "Enter Factory Name".
     */
    private void getOccupationalType(int position) {
        switch (occupationalTypeAdapter.getItem(position)) {
            case "Select Occupational Type":
                occupationLabel.setVisibility(View.GONE);
                occupationName.setVisibility(View.GONE);
                break;
            default:
                occupationLabel.setVisibility(View.VISIBLE);
                occupationName.setVisibility(View.VISIBLE);
                String s = occupationalTypeAdapter.getItem(position);
                occupationLabel.setText(s + " Name");
                occupationName.setHint("Enter " + s + " Name");
                break;
        }
    }

    /**
     * Records the therapy name that onClick checks and the Others save path writes.
     */
    public final AdapterView.OnItemSelectedListener therapyListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
                ((TextView) parent.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorB7B7B7));
            } else {
                ((TextView) parent.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorBlack));
            }
            ((TextView) parent.getChildAt(0)).setPadding(0, 0, 0, 0);
            getPresenter().therapyName = therapyAdapter.getItem(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Records the activity-with type and, for any entry other than the prompt, relabels the others
     * field after it.
     */
    public final AdapterView.OnItemSelectedListener activityWithListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
                ((TextView) parent.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorB7B7B7));
            } else {
                ((TextView) parent.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorBlack));
            }
            ((TextView) parent.getChildAt(0)).setPadding(0, 0, 0, 0);
            getPresenter().activityWithType = activityWithAdapter.getItem(position);
            String s = activityWithAdapter.getItem(position);
            // The prompt string here is the same "Select Activity Type" placed at index 0 of this
            // spinner's list. Choosing the prompt leaves the last label and hint in place.
            if (!s.equals("Select Activity Type")) {
                othersLabel.setText(s + " Name");
                othersName.setHint("Enter " + s + " Name");

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
}
