/*
 * Runs the screen shown while a field activity is in progress, in one of three layouts: a
 * searchable list of consented patient visits, a clinic count form, or an out-of-clinic form of
 * screened and suspected patients. getLayoutId fixes receivedType, which setupViews uses to wire
 * one layout and to load or create the single open NonConsentVisit. showEmptyState then fills the
 * header, starts a minute timer and counts visits. Text watchers and updateSalesTotals keep
 * derived totals current, saveVisit writes the form back through the DAO, and stopActivity
 * validates before any end dialog.
 */
package activity.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.Company;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingCenterActivity;
import com.torrarex.cipla.breathefree.data.local.model.DoctorClinicActivity;
import com.torrarex.cipla.breathefree.data.local.model.NonConsentVisit;
import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicActivity;
import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.data.local.model.Product;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.ChangeOfDeviceJson;
import com.torrarex.cipla.breathefree.data.remote.model.WePrescriptionDocument;
import com.torrarex.cipla.breathefree.ui.widget.bubblepopup.BubbleLayout;

import app.util2.DateUtils;

import app.data.repository.ActivityRepository;
import app.data.repository.CompanyRepo;
import app.data.repository.NonConsentVisitRepository;
import app.data.repository.PatientVisitRepo;
import app.data.repository.ProductRepo;
import app.data.repository.QuestionAnswerRepo;
import app.buddy.dialog.BuddyDialog;
import app.buddy.dialog.CreatePatientDialog;
import app.runningactivity.adapter.BuddyListAdapter;
import app.runningactivity.adapter.PatientVisitAdapter;
import app.runningactivity.adapter.PrescriptionAdapter;
import app.questionnaire.listeners2.ConfirmationDialog;
import app.location.ui.BaseFragment;
import app.location.ui.LayoutMvpView;
import app.edge.Side;
import app.metrics.BlockedTextInputFilter;
import app.metrics.LogUtils;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.CursorQuery;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import data.local.dao.NonConsentVisitDao;
import data.local.dao.PatientDao;
import data.local.dao.PatientVisitDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;

/**
 * One fragment serves all three layouts, so receivedType and the activity type decide which views,
 * adapters and listeners get assigned; several fields below are only assigned in the modes that
 * use them.
 */
public class RunningActivityFragment extends BaseFragment<EndActivityPresenter>
        implements View.OnClickListener, PatientVisitAdapter.VisitActionListener,
        SearchView.OnQueryTextListener, BuddyDialog.BuddyDialogListener, CreatePatientDialog.CreatePatientListener,
        PrescriptionAdapter.PrescriptionParent {

    public static final String TAG = RunningActivityFragment.class.getSimpleName();

    /**
     * Assigned only in consent mode, where its activityId is set before its results are observed;
     * updatePatientCounts and the search view both call search() on it.
     */
    public PatientVisitQuery visitViewModel;

    public SearchView patientSearchView;
    public PatientVisitAdapter visitAdapter;
    public TextView drNameText;
    public TextView drSpecialityText, activityTypeOutOfClinicText, activityLocationText;
    public TextView addressPermissionText;
    public TextView dateText, datePermissionText, dateOutOfClinicText;
    public TextView timeText;
    public TextView deviceText, deviceOutOfClinicText;
    public TextView patientsCompletedText;
    public TextView totalPatientsText;
    public TextView screenedPatientsText;
    public View rootView;
    /**
     * Becomes true once the first batch of inserted results has scrolled the visit list to the
     * top; onQueryTextSubmit clears it so the next result set scrolls once again.
     */
    public boolean autoScrollPending;
    public BubbleLayout buddyBubble;
    public PopupWindow buddyPopup;
    /**
     * Created in showEmptyState to run StartTimeTask at once and then every minute; onDestroy
     * cancels it.
     */
    public Timer timer;
    public TextView drNamePermissionText;
    public TextView drSpecialityPermissionText;
    public PrescriptionAdapter consentProductAdapter, permissionProductAdapter;
    /**
     * After getLayoutId this is CONSENT_RECEIVED, PERMISSION_RECEIVED, or any other doctor status
     * as stored. Most methods compare it with exact, case-sensitive equals, while showEmptyState
     * ignores case.
     */
    public String receivedType;
    public EditText oldPatientsInput;
    public EditText newPatientsInput;
    public EditText totalPatientsInput;
    public EditText totalTestsInput;
    public EditText ispiroTestsInput;
    public EditText breathometerTestsInput;
    public EditText copdPatientsInput;
    public EditText notLabelledPatientsInput;
    public EditText otherDiagnosisPatientsInput;
    public EditText asthmaPatientsInput;
    public EditText allergicRhinitisPatientsInput;
    public EditText asthmaArPatientsInput;
    public EditText ciplaRespiBusinessInput;
    public EditText ciplaLeverageBusinessInput;
    public EditText competitorBusinessInput;
    public EditText noOfDevicesChangedInput;
    public EditText screenedPatientsInput;
    public EditText suspectedPatientsInput;
    public EditText additionalCommentsInput;
    public AlertDialog alertDialog;
    /**
     * Rebuilt by getProductCategories on every call. productCategoryIds maps each entry to its
     * dosage remote id, with null for the placeholder entry and for Others.
     */
    public final List<String> productCategories = new ArrayList<>();
    public final ArrayMap<String, Long> productCategoryIds = new ArrayMap<>();
    /**
     * These hold the last parsed values of the old/new patient and ispiro/breathometer fields. The
     * watchers keep them in step, so each total can be rebuilt from the one edited field plus the
     * other field's stored count.
     */
    public Long oldPatientCount = 0L;
    public Long newPatientCount = 0L;
    public Long ispiroTestCount = 0L;
    public Long breathometerTestCount = 0L;
    /**
     * Used only for out-of-clinic activities, where updateSalesTotals writes its results here
     * instead of into the input views; saveVisit copies them into the record right after.
     */
    public double respiBusinessTotal = 0.0,leverageBusinessTotal = 0.0,competitorBusinessTotal = 0.0;
    public long devicesChangedTotal = 0;

    /**
     * Looks up the views of all three layouts, then shows and wires only the one chosen by
     * receivedType and the activity type. receivedType must already be set by getLayoutId, and the
     * presenter's activity must be loaded, because its type and id are read here.
     */
    @Override
    public void setupViews(View view) {
        rootView = view.findViewById(R.id.cl_root);
        CardView activityBar = view.findViewById(R.id.layout_activity_bar);
        NestedScrollView consentRoot = view.findViewById(R.id.nsv_root_for_consent_received);
        CardView activityBar2 = view.findViewById(R.id.layout_activity_bar_2);
        NestedScrollView permissionRoot = view.findViewById(R.id.nsv_root_for_permission_received);
        CardView activityBarOutOfClinic = view.findViewById(R.id.layout_activity_bar_for_out_of_clinic);
        NestedScrollView outOfClinicRoot = view.findViewById(R.id.nsv_root_for_out_of_clinic);

        Button btnAddBuddy = view.findViewById(R.id.btn_add_buddy);
        Button btnStopActivity = view.findViewById(R.id.btn_stop_activity);
        Button btnAddBuddyPermission = view.findViewById(R.id.btn_add_buddy_permission);
        Button btnStopActivityPermission = view.findViewById(R.id.btn_stop_activity_permission);
        Button btnAddBuddyOutOfClinic = view.findViewById(R.id.btn_add_buddy_out_of_clinic);
        Button btnStopActivityOutOfClinic = view.findViewById(R.id.btn_stop_activity_out_of_clinic);

        drNameText = view.findViewById(R.id.txt_dr_name);
        drSpecialityText = view.findViewById(R.id.txt_dr_speciality);
        drNamePermissionText = view.findViewById(R.id.txt_dr_name_permission);
        drSpecialityPermissionText = view.findViewById(R.id.txt_dr_speciality_permission);
        activityTypeOutOfClinicText = view.findViewById(R.id.txt_activity_type_out_of_clinic);
        activityLocationText = view.findViewById(R.id.txt_activity_location);
        addressPermissionText = view.findViewById(R.id.txt_address_value_permission);
        dateText = view.findViewById(R.id.txt_date_value);
        datePermissionText = view.findViewById(R.id.txt_date_value_for_permission);
        dateOutOfClinicText = view.findViewById(R.id.txt_date_value_out_of_clinic);
        timeText = view.findViewById(R.id.txt_time_value);
        deviceText = view.findViewById(R.id.txt_device_value);
        deviceOutOfClinicText = view.findViewById(R.id.txt_device_value_out_of_clinic);
        patientsCompletedText = view.findViewById(R.id.txt_patients_completed);
        totalPatientsText = view.findViewById(R.id.txt_total_patients);
        screenedPatientsText = view.findViewById(R.id.txt_screened_patients);

        Button save = view.findViewById(R.id.btn_save);
        Button saveOutOfClinic = view.findViewById(R.id.btn_save_for_out_clinic);
        oldPatientsInput = view.findViewById(R.id.edt_old_patients);
        newPatientsInput = view.findViewById(R.id.edt_new_patients);
        totalPatientsInput = view.findViewById(R.id.txt_total_no_of_patients);
        totalTestsInput = view.findViewById(R.id.txt_total_no_of_tests);
        ispiroTestsInput = view.findViewById(R.id.edt_total_ispiro_test);
        breathometerTestsInput = view.findViewById(R.id.edt_total_breathometer_test);
        asthmaPatientsInput = view.findViewById(R.id.edt_patients_diagnosis_asthma);
        asthmaArPatientsInput = view.findViewById(R.id.edt_patients_diagnosis_asthma_ar);
        copdPatientsInput = view.findViewById(R.id.edt_patients_diagnosis_copd);
        allergicRhinitisPatientsInput = view.findViewById(R.id.edt_patients_diagnosis_allergic_rhinitis);
        otherDiagnosisPatientsInput = view.findViewById(R.id.edt_patients_diagnosis_other);
        notLabelledPatientsInput = view.findViewById(R.id.edt_patients_diagnosis_not_labelled);
        ciplaRespiBusinessInput = view.findViewById(R.id.edt_cipla_respi_business);
        ciplaLeverageBusinessInput = view.findViewById(R.id.edt_cipla_leverage_business);
        competitorBusinessInput = view.findViewById(R.id.edt_competitor_business);
        noOfDevicesChangedInput = view.findViewById(R.id.edt_no_of_devices_changed);
        screenedPatientsInput = view.findViewById(R.id.edt_screened_patients);
        suspectedPatientsInput = view.findViewById(R.id.edt_suspected_patient);
        additionalCommentsInput = view.findViewById(R.id.edt_additional_comments);

        // The consent product adapter is created in every mode because the clinic permission form
        // later fills it with stored prescriptions. The third LinearLayoutManager argument
        // reverses the layout, so rows are laid out from the bottom up.
        RecyclerView productList = view.findViewById(R.id.rv_product_used);
        consentProductAdapter = new PrescriptionAdapter(this,false, null);
        productList.setLayoutManager(new LinearLayoutManager(requireActivity(),RecyclerView.VERTICAL, true));
        productList.setAdapter(consentProductAdapter);

        // A status matching neither value reaches no branch, so no layout is made visible and no
        // button gets a listener.
        if (receivedType.equals("CONSENT_RECEIVED")){

            activityBar.setVisibility(View.VISIBLE);
            consentRoot.setVisibility(View.VISIBLE);

            // The screened-patients label is shown only for out_of_clinic activities.
            // Objects.equals also copes with a null type here.
            if (Objects.equals(getPresenter().activity.getType(), "out_of_clinic")){
                screenedPatientsText.setVisibility(View.VISIBLE);
            } else {
                screenedPatientsText.setVisibility(View.GONE);
            }

            RecyclerView visitList = view.findViewById(R.id.rv_patient_visits);
            // Uses two staggered vertical columns when the PORTRAIT_ONLY boolean resource is true
            // and three otherwise.
            if (requireActivity().getResources().getBoolean(R.bool.PORTRAIT_ONLY)){
                visitList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            } else {
                visitList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            }
            // Each visit card gets the patient_visit_item_offset dimension on every side; see
            // PatientVisitSpacingDecoration for the resulting gaps.
            visitList.addItemDecoration(new PatientVisitSpacingDecoration(requireContext(), R.dimen.patient_visit_item_offset));
            visitAdapter = new PatientVisitAdapter(this);
            visitList.setAdapter(visitAdapter);
            // Turning nested scrolling off lets the visit list move with the enclosing
            // NestedScrollView instead of scrolling on its own.
            ViewCompat.setNestedScrollingEnabled(visitList, false);

            // The work-buddy bubble and its popup are built ahead of time. onClick shows the popup
            // under the tapped add-buddy button once the activity already has attendees.
            buddyBubble = DateUtils.inflateBubbleLayout(requireContext(), R.layout.bubble_add_work_buddy);
            buddyBubble.setArrowDirection(Side.TOP);
            buddyBubble.setPadding(0,0,0,0);
            buddyPopup = DateUtils.createBubblePopup(requireContext(), buddyBubble);
            patientSearchView = view.findViewById(R.id.sv_patient_visit);
            patientSearchView.setOnQueryTextListener(this);
            // The SearchView's inner text field is found by id so the input filter can be
            // attached. If that id is not found, the null check skips the filter.
            EditText editText = patientSearchView.findViewById(R.id.search_src_text);

            if (editText!=null){
                editText.setFilters(new InputFilter[]{new BlockedTextInputFilter()});
            }

            btnAddBuddy.setOnClickListener(this);

            btnStopActivity.setOnClickListener(this);
            // Scroll back to the top once when new visits arrive after a search
            visitAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // Only the first insert after the flag is cleared scrolls the list. Later
                    // inserts keep the current position until a new query is submitted.
                    if (!autoScrollPending) {
                        autoScrollPending = true;
                        visitList.scrollToPosition(0);
                    }
                }
            });
            // The view model is scoped to this fragment, so it outlives configuration changes. Its
            // activityId is assigned before the results LiveData is observed.
            visitViewModel = ViewModelProviders.of(RunningActivityFragment.this).get(PatientVisitQuery.class);
            visitViewModel.activityId = getPresenter().activity.getId();
            visitViewModel.results.observe(this, new VisitListObserver(RunningActivityFragment.this));

            } else if (receivedType.equals("PERMISSION_RECEIVED")){

                // Out-of-clinic activities always arrive here, because getLayoutId forces
                // PERMISSION_RECEIVED for them. Their product adapter gets the out-of-clinic
                // activity's type as its product argument.
                if (getPresenter().activity.getType().equals("out_of_clinic")){

                    activityBarOutOfClinic.setVisibility(View.VISIBLE);
                    outOfClinicRoot.setVisibility(View.VISIBLE);
                    RecyclerView productListOutOfClinic = view.findViewById(R.id.rv_product_used_out_of_clinic);
                    String product = getPresenter().activity.getOutOfClinicActivity().getType();
                    permissionProductAdapter = new PrescriptionAdapter(this,true, product);
                    productListOutOfClinic.setLayoutManager(new LinearLayoutManager(requireActivity(),RecyclerView.VERTICAL, true));
                    productListOutOfClinic.setAdapter(permissionProductAdapter);

                    btnAddBuddyOutOfClinic.setOnClickListener(this);
                    btnStopActivityOutOfClinic.setOnClickListener(this);
                    saveOutOfClinic.setOnClickListener(this);

                } else {

                    activityBar2.setVisibility(View.VISIBLE);
                    permissionRoot.setVisibility(View.VISIBLE);

                    // The clinic form wires the permission variants of the add-buddy and stop
                    // buttons plus the shared save button.
                    btnAddBuddyPermission.setOnClickListener(this);
                    btnStopActivityPermission.setOnClickListener(this);
                    save.setOnClickListener(this);

                    // The watchers are registered before the stored values are loaded below. Each
                    // setText there therefore fires them, which refreshes the running totals and
                    // the over-total checks.
                    oldPatientsInput.addTextChangedListener(oldPatientsWatcher);
                    newPatientsInput.addTextChangedListener(newPatientsWatcher);
                    ispiroTestsInput.addTextChangedListener(ispiroTestsWatcher);
                    breathometerTestsInput.addTextChangedListener(breathometerTestsWatcher);
                    copdPatientsInput.addTextChangedListener(copdPatientsWatcher);
                    notLabelledPatientsInput.addTextChangedListener(notLabelledPatientsWatcher);
                    otherDiagnosisPatientsInput.addTextChangedListener(otherDiagnosisWatcher);
                    asthmaPatientsInput.addTextChangedListener(asthmaPatientsWatcher);
                    asthmaArPatientsInput.addTextChangedListener(asthmaArPatientsWatcher);
                    allergicRhinitisPatientsInput.addTextChangedListener(allergicRhinitisWatcher);
                }

                // Same bubble and popup setup as in consent mode, done for both permission
                // layouts.
                buddyBubble = DateUtils.inflateBubbleLayout(requireContext(), R.layout.bubble_add_work_buddy);
                buddyBubble.setArrowDirection(Side.TOP);
                buddyBubble.setPadding(0,0,0,0);
                buddyPopup = DateUtils.createBubblePopup(requireContext(), buddyBubble);

                // Look up the active, not yet concluded visit of this activity
                EndActivityPresenter presenter = getPresenter();
                // unique() returns null when the activity has no active, unconcluded visit, and
                // greenDAO throws if more than one row matches. At most one open record per
                // activity is therefore expected.
                NonConsentVisitRepository visitRepository = NonConsentVisitRepository.getInstance();
                long activityId = presenter.activity.getId();
                QueryBuilder<NonConsentVisit> queryBuilder = visitRepository.nonConsentVisitDao.queryBuilder();
                WhereCondition activityCondition = NonConsentVisitDao.Properties.ActivityId.eq(activityId);
                WhereCondition[] moreConditions = {NonConsentVisitDao.Properties.Active.eq(Boolean.TRUE),
                        NonConsentVisitDao.Properties.VisitConcluded.eq(Boolean.FALSE)};
                queryBuilder.where(activityCondition, moreConditions);
                presenter.nonConsentVisit = queryBuilder.unique();
                // With no open record, a fresh one is built and stored at once, because saveVisit
                // later only calls update on this same object. The form fields then keep their
                // inflated contents.
                if (presenter.nonConsentVisit==null) {
                    EndActivityPresenter endActivityPresenter = getPresenter();
                    endActivityPresenter.nonConsentVisit = new NonConsentVisit();
                    endActivityPresenter.nonConsentVisit.setActivityDocument(endActivityPresenter.activity);
                    endActivityPresenter.nonConsentVisit.setActive(true);
                    endActivityPresenter.nonConsentVisit.setActivityId(endActivityPresenter.activity.getId());
                    endActivityPresenter.nonConsentVisit.setVisitConcluded(false);
                    NonConsentVisitRepository.getInstance().
                            nonConsentVisitDao.insertOrReplace(endActivityPresenter.nonConsentVisit);
                } else {

                    if (getPresenter().activity.getType().equals("out_of_clinic")) {

                        // Null and zero both show as an empty field, so a stored 0 and an unset
                        // count look the same and both save back as 0.
                        if (presenter.nonConsentVisit.getScreenedPatients()!=null && presenter.nonConsentVisit.getScreenedPatients()!=0){
                            screenedPatientsInput.setText(String.format(Locale.getDefault(), "%d", presenter.nonConsentVisit.getScreenedPatients()));
                        } else {
                            screenedPatientsInput.setText("");
                        }

                        if (presenter.nonConsentVisit.getSuspectedPatients()!=null && presenter.nonConsentVisit.getSuspectedPatients()!=0){
                            suspectedPatientsInput.setText(String.format(Locale.getDefault(), "%d", presenter.nonConsentVisit.getSuspectedPatients()));
                        } else {
                            suspectedPatientsInput.setText("");
                        }

                        // The stored prescription list becomes the presenter's working list and
                        // the adapter's content. The adapter list is cleared first so a repeated
                        // setup does not duplicate rows.
                        if (presenter.nonConsentVisit.getPrescriptionDocumentList()!=null){
                            getPresenter().prescriptionDocuments = presenter.nonConsentVisit.getPrescriptionDocumentList();
                            PrescriptionAdapter adapter = permissionProductAdapter;
                            List<WePrescriptionDocument> prescriptionDocumentList = presenter.nonConsentVisit.getPrescriptionDocumentList();
                            adapter.prescriptions.clear();
                            adapter.prescriptions.addAll(prescriptionDocumentList);
                            adapter.notifyDataSetChanged();
                        }

                        if (presenter.nonConsentVisit.getAdditionalComments()!=null){
                            additionalCommentsInput.setText(presenter.nonConsentVisit.getAdditionalComments());
                        }

                    } else {

                        if (presenter.nonConsentVisit.getOldPatients()!=null  && presenter.nonConsentVisit.getOldPatients()!=0){
                            oldPatientsInput.setText(String.format(Locale.getDefault(), "%d", presenter.nonConsentVisit.getOldPatients()));
                            // The count is also mirrored into the field the watchers read, so the
                            // total below is right even before any edit.
                            oldPatientCount = presenter.nonConsentVisit.getOldPatients();
                        } else {
                            oldPatientsInput.setText("");
                            oldPatientCount = 0L;
                        }

                        if (presenter.nonConsentVisit.getNewPatients()!=null && presenter.nonConsentVisit.getNewPatients()!=0){
                            newPatientsInput.setText(String.format(Locale.getDefault(), "%d", presenter.nonConsentVisit.getNewPatients()));
                            newPatientCount = presenter.nonConsentVisit.getNewPatients();
                        } else {
                            newPatientsInput.setText("");
                            newPatientCount = 0L;
                        }

                        // For example, stored old 12 and new 5 show 17 in the total field, and
                        // with both unset it shows 0.
                        long totalPat = oldPatientCount + newPatientCount;
                        totalPatientsInput.setText(String.valueOf(totalPat));

                        if (presenter.nonConsentVisit.getIspiroTests()!=null && presenter.nonConsentVisit.getIspiroTests()!=0){
                            ispiroTestsInput.setText(String.format(Locale.getDefault(), "%d", presenter.nonConsentVisit.getIspiroTests()));
                            ispiroTestCount = presenter.nonConsentVisit.getIspiroTests();
                        } else {
                            ispiroTestsInput.setText("");
                            ispiroTestCount = 0L;
                        }

                        if (presenter.nonConsentVisit.getBreathometerTests()!=null && presenter.nonConsentVisit.getBreathometerTests()!=0){
                            breathometerTestsInput.setText(String.format(Locale.getDefault(), "%d", presenter.nonConsentVisit.getBreathometerTests()));
                            breathometerTestCount = presenter.nonConsentVisit.getBreathometerTests();
                        } else {
                            breathometerTestsInput.setText("");
                            breathometerTestCount = 0L;
                        }

                        // Tests add up the same way: 3 ispiro and 4 breathometer show 7.
                        long totalTest = ispiroTestCount + breathometerTestCount;
                        totalTestsInput.setText(String.valueOf(totalTest));

                        if (presenter.nonConsentVisit.getAsthmaArPatients()!=null && presenter.nonConsentVisit.getAsthmaArPatients()!=0){
                            asthmaArPatientsInput.setText(String.format(Locale.getDefault(), "%d", presenter.nonConsentVisit.getAsthmaArPatients()));
                        } else {
                            asthmaArPatientsInput.setText("");
                        }

                        if (presenter.nonConsentVisit.getAsthmaPatients()!=null && presenter.nonConsentVisit.getAsthmaPatients()!=0){
                            asthmaPatientsInput.setText(String.format(Locale.getDefault(), "%d", presenter.nonConsentVisit.getAsthmaPatients()));
                        } else {
                            asthmaPatientsInput.setText("");
                        }

                        if (presenter.nonConsentVisit.getCopdPatients()!=null && presenter.nonConsentVisit.getCopdPatients()!=0){
                            copdPatientsInput.setText(String.format(Locale.getDefault(), "%d", presenter.nonConsentVisit.getCopdPatients()));
                        } else {
                            copdPatientsInput.setText("");
                        }

                        if (presenter.nonConsentVisit.getAllergicRhinitisPatients()!=null && presenter.nonConsentVisit.getAllergicRhinitisPatients()!=0){
                            allergicRhinitisPatientsInput.setText(String.format(Locale.getDefault(), "%d", presenter.nonConsentVisit.getAllergicRhinitisPatients()));
                        } else {
                            allergicRhinitisPatientsInput.setText("");
                        }

                        if (presenter.nonConsentVisit.getOtherDiagnosisPatients()!=null && presenter.nonConsentVisit.getOtherDiagnosisPatients()!=0){
                            otherDiagnosisPatientsInput.setText(String.format(Locale.getDefault(), "%d", presenter.nonConsentVisit.getOtherDiagnosisPatients()));
                        } else {
                            otherDiagnosisPatientsInput.setText("");
                        }

                        if (presenter.nonConsentVisit.getNotLabelledPatients()!=null && presenter.nonConsentVisit.getNotLabelledPatients()!=0){
                            notLabelledPatientsInput.setText(String.format(Locale.getDefault(), "%d", presenter.nonConsentVisit.getNotLabelledPatients()));
                        } else {
                            notLabelledPatientsInput.setText("");
                        }

                        if (presenter.nonConsentVisit.getCiplaRespiBusiness()!=null && presenter.nonConsentVisit.getCiplaRespiBusiness()!=0){
                            // Business values use two decimals in the default locale; for example,
                            // 1234.5 shows as 1234.50 where the locale uses a dot.
                            ciplaRespiBusinessInput.setText(String.format(Locale.getDefault(), "%.2f", presenter.nonConsentVisit.getCiplaRespiBusiness()));
                        } else {
                            ciplaRespiBusinessInput.setText("");
                        }

                        if (presenter.nonConsentVisit.getCiplaLeverageBusiness()!=null && presenter.nonConsentVisit.getCiplaLeverageBusiness()!=0){
                            ciplaLeverageBusinessInput.setText(String.format(Locale.getDefault(), "%.2f", presenter.nonConsentVisit.getCiplaLeverageBusiness()));
                        } else {
                            ciplaLeverageBusinessInput.setText("");
                        }

                        if (presenter.nonConsentVisit.getCompetitorBusiness()!=null && presenter.nonConsentVisit.getCompetitorBusiness()!=0){
                            competitorBusinessInput.setText(String.format(Locale.getDefault(), "%.2f", presenter.nonConsentVisit.getCompetitorBusiness()));
                        } else {
                            competitorBusinessInput.setText("");
                        }

                        // In clinic mode the stored prescriptions go into the consent product
                        // adapter, the one created for every mode above.
                        if (presenter.nonConsentVisit.getPrescriptionDocumentList()!=null){
                            getPresenter().prescriptionDocuments = presenter.nonConsentVisit.getPrescriptionDocumentList();
                            PrescriptionAdapter adapter = consentProductAdapter;
                            List<WePrescriptionDocument> prescriptionDocumentList = presenter.nonConsentVisit.getPrescriptionDocumentList();
                            adapter.prescriptions.clear();
                            adapter.prescriptions.addAll(prescriptionDocumentList);
                            adapter.notifyDataSetChanged();
                        }

                        if (presenter.nonConsentVisit.getNumberOfDeviceChanged()!=null && presenter.nonConsentVisit.getNumberOfDeviceChanged()!=0){
                            noOfDevicesChangedInput.setText(String.format(Locale.getDefault(), "%d", presenter.nonConsentVisit.getNumberOfDeviceChanged()));
                        } else {
                            noOfDevicesChangedInput.setText("");
                        }
                    }
                    // Runs only for an existing record, after its values are loaded. In clinic
                    // mode it replaces the three business fields and the device count just
                    // restored with figures derived from the prescription documents. In
                    // out-of-clinic mode it only fills the total fields.
                    updateSalesTotals();
                }
            }
    }

    /**
     * Splits prescription value into three sums and adds up device changes. r holds products whose
     * owned-company flag is true and whose local product's division code is RESPIRATORY, l holds
     * other flagged products, and c holds the rest. Out-of-clinic activities keep the results in
     * fields; other activities write them into the form.
     */
    public void updateSalesTotals(){
         List<WePrescriptionDocument> list = getPresenter().getPrescriptionDocuments();
         double r = 0.0,l = 0.0,c = 0.0;
         long d = 0;
         for (WePrescriptionDocument document : list){
             // A null owned-company flag counts as false, so that product lands in the competitor
             // sum.
             boolean ciplaProduct = (document.getProduct().getCiplaOwnedCompany()!=null
                     && document.getProduct().getCiplaOwnedCompany());
             Product product = null;
             // The local product is looked up only when the document carries a remote product id.
             // Without one, a flagged product cannot count as respiratory and goes to l.
             if (document.getProduct().getProductId()!=null){
                 product = ProductRepo.getInstance().getByRemoteId(document.getProduct().getProductId());
             }
             // Example: a flagged respiratory product with quantity 2 at price 150.0 adds 300.0 to
             // r. The same line for a flagged product of another division adds to l, and for an
             // unflagged one to c.
             if (ciplaProduct && product!=null && product.getDivision().getDivisionCode().equals("RESPIRATORY")){
                 r += document.getQuantity() * document.getPrice();
             } else if (ciplaProduct){
                 l += document.getQuantity() * document.getPrice();
             } else {
                 c += document.getQuantity() * document.getPrice();
             }
             // Device changes are summed over every document whatever its sum bucket; entries with
             // counts 1 and 2 add 3 to d.
             for (ChangeOfDeviceJson data : document.getChangeOfDeviceList()){
                 d += data.getCount();
             }
         }

         // An empty list leaves all four results at zero.
         if (list.size()==0){
             r = 0.0;
             l = 0.0;
             c = 0.0;
             d = 0;
         }
        // Out-of-clinic activities keep the totals in fields that saveVisit reads straight after
        // calling this. Other activities show them in the form, and saveVisit parses them back
        // from there.
        if (getPresenter().activity.getType().equals("out_of_clinic")) {
            respiBusinessTotal = r;
            leverageBusinessTotal = l;
            competitorBusinessTotal = c;
            devicesChangedTotal = d;
        } else {
            ciplaRespiBusinessInput.setText(String.format(Locale.getDefault(), "%.2f", r));
            ciplaLeverageBusinessInput.setText(String.format(Locale.getDefault(), "%.2f", l));
            competitorBusinessInput.setText(String.format(Locale.getDefault(), "%.2f", c));
            // The device count is shown as a plain integer without locale formatting.
            noOfDevicesChangedInput.setText("" + d);
        }
    }

    /**
     * Rebuilds the total patients field from this field and the stored new-patient count, then
     * checks this field against that total. An empty field counts as 0.
     */
    public final TextWatcher oldPatientsWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Example: with newPatientCount 5, typing 12 sets oldPatientCount to 12 and the total
            // to 17; clearing the field brings the total back to 5.
            String p = oldPatientsInput.getText().toString();
            if (p.equals("")){
                oldPatientCount = 0L;
            } else {
                oldPatientCount = Long.parseLong(p);
            }
             long totalPat = oldPatientCount + newPatientCount;
            totalPatientsInput.setText(String.valueOf(totalPat));
            // checkAgainstTotal reads the total field just written, so the total has to be updated
            // before this call.
            checkAgainstTotal(RunningActivityFragment.this, s, oldPatientsInput);
        }
    };

    public final TextWatcher newPatientsWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Mirrors the old-patients watcher: with 12 old patients stored, typing 5 here shows a
            // total of 17.
            String p = newPatientsInput.getText().toString();
            if (p.equals("")){
                newPatientCount = 0L;
            } else {
                newPatientCount = Long.parseLong(p);
            }
            long totalPat = oldPatientCount + newPatientCount;
            totalPatientsInput.setText(String.valueOf(totalPat));
            checkAgainstTotal(RunningActivityFragment.this, s, newPatientsInput);
        }
    };

    public final TextWatcher ispiroTestsWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Tests are totalled apart from patients: with breathometerTestCount 4, typing 3 shows
            // 7 total tests. The error check still compares against total patients, not total
            // tests.
            String p = ispiroTestsInput.getText().toString();
            if (p.equals("")){
                ispiroTestCount = 0L;
            } else {
                ispiroTestCount = Long.parseLong(p);
            }
            long totalTests = ispiroTestCount + breathometerTestCount;
            totalTestsInput.setText(String.valueOf(totalTests));
            checkAgainstTotal(RunningActivityFragment.this, s, ispiroTestsInput);

        }
    };

    public final TextWatcher breathometerTestsWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Same update as the ispiro watcher, with the two roles swapped.
            String p = breathometerTestsInput.getText().toString();
            if (p.equals("")){
                breathometerTestCount = 0L;
            } else {
                breathometerTestCount = Long.parseLong(p);
            }
            long totalTests = ispiroTestCount + breathometerTestCount;
            totalTestsInput.setText(String.valueOf(totalTests));
            checkAgainstTotal(RunningActivityFragment.this, s, breathometerTestsInput);
        }
    };

    /**
     * The diagnosis watchers keep no running count and only mark their own field when its value
     * exceeds the current total patients. The sum of all diagnoses is checked against that total
     * only when stopActivity runs.
     */
    public final TextWatcher copdPatientsWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, with a total of 6, entering 8 COPD patients sets the error on this
            // field.
            checkAgainstTotal(RunningActivityFragment.this, s, copdPatientsInput);
        }
    };

    public final TextWatcher notLabelledPatientsWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkAgainstTotal(RunningActivityFragment.this, s, notLabelledPatientsInput);
        }
    };

    public final TextWatcher otherDiagnosisWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkAgainstTotal(RunningActivityFragment.this, s, otherDiagnosisPatientsInput);
        }
    };

    public final TextWatcher asthmaPatientsWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkAgainstTotal(RunningActivityFragment.this, s, asthmaPatientsInput);
        }
    };

    public final TextWatcher allergicRhinitisWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkAgainstTotal(RunningActivityFragment.this, s, allergicRhinitisPatientsInput);
        }
    };

    public final TextWatcher asthmaArPatientsWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkAgainstTotal(RunningActivityFragment.this, s, asthmaArPatientsInput);
        }
    };


    /**
     * Fills the header of the visible layout from the presenter's activity, starts the minute
     * timer and refreshes the visit counts. It then tells the host the activity is loaded, so the
     * host's onActivityLoaded runs with the views already filled.
     */
    @Override public void showEmptyState() {
        Activity activity = getPresenter().activity;

        if (activity.getType().equals("out_of_clinic")){
            // A date of 0 ms counts as unset, and the date and device views are then left as they
            // are.
            if (activity.getActivityDateInMs()!=0){
                dateOutOfClinicText.setVisibility(View.VISIBLE);
                deviceOutOfClinicText.setVisibility(View.VISIBLE);
                dateOutOfClinicText.setText(DateUtils.formatDate(activity.getActivityDateInMs()));
                deviceOutOfClinicText.setText(activity.getDeviceUsed());
            }
        } else {
            // The mode strings are compared ignoring case here, unlike the exact equals used
            // elsewhere.
            if (receivedType.equalsIgnoreCase("CONSENT_RECEIVED")){
                if (activity.getActivityDateInMs()!=0) {dateText.setText(DateUtils.formatDate(activity.getActivityDateInMs()));}
            } else if (receivedType.equalsIgnoreCase("PERMISSION_RECEIVED")){
                if (activity.getLocationDocument()!=null) {addressPermissionText.setText(activity.getLocationDocument().getLocationName());}
                else {
                    addressPermissionText.setText("");
                }
                if (activity.getActivityDateInMs()!=0){
                    datePermissionText.setVisibility(View.VISIBLE);
                    datePermissionText.setText(DateUtils.formatDate(activity.getActivityDateInMs()));
                }
            }
        }
        // A type other than these three cases fills none of the name fields. Clinic activities
        // fill both the consent and the permission name views, so whichever layout is visible
        // shows the doctor.
        switch (activity.getType()) {

            case "out_of_clinic":
                {
                    OutOfClinicActivity outOfClinicActivity = activity.getOutOfClinicActivity();
                    activityTypeOutOfClinicText.setText(outOfClinicActivity.getType());
                    // An "Others" activity shows its custom activity type when that document is
                    // attached. Otherwise, and for every other out-of-clinic type, the location
                    // type is shown.
                    if (outOfClinicActivity.getType().equals("Others") && outOfClinicActivity.getOutOfClinicOtherDocument()!=null) {
                        activityLocationText.setText(outOfClinicActivity.getOutOfClinicOtherDocument().getActivityType());
                    } else {
                        activityLocationText.setText(outOfClinicActivity.getLocationType());
                    }
                    break;
                }
            case "clinic": {
                DoctorClinicActivity clinicActivity = activity.getDoctorClinic();
                drNameText.setText(clinicActivity.getDoctorDocument().getFullName());
                drSpecialityText.setText(clinicActivity.getDoctorDocument().getSpeciality());
                drNamePermissionText.setText(clinicActivity.getDoctorDocument().getFullName());
                drSpecialityPermissionText.setText(clinicActivity.getDoctorDocument().getSpeciality());
                break;
            }
            case "counselling": {
                CounsellingCenterActivity counsellingCenterActivity = activity.getCounsellingCenterActivity();
                drNameText.setText(counsellingCenterActivity.getCounsellingCenterDocument().getCenterName());
                drSpecialityText.setText(counsellingCenterActivity.getCounsellingCenterDocument().getCenterCode());
                break;
            }
        }
        deviceText.setText(activity.getDeviceUsed());
        timeText.setText(DateUtils.formatDateTime(activity.getStartTimeInMs()).trim());
        timer = new Timer();
        // A delay of 0 runs StartTimeTask immediately and then every 60000 ms. java.util.Timer
        // runs it on its own background thread, not the UI thread.
        timer.schedule(new StartTimeTask(this, activity), 0, 60000);
        updatePatientCounts();
        listener.onActivityLoaded();
    }

    /**
     * Parses both texts as int and sets an error on input when it is larger than the total
     * patients field. Empty or non-numeric text in either field throws NumberFormatException,
     * which is swallowed, so no error is set. For example, total 10 with value 12 sets the error,
     * while an empty total does nothing.
     */
    public static void checkAgainstTotal(RunningActivityFragment fragment, Editable str, EditText input){
        try {
            if (Integer.parseInt(str.toString())>Integer.parseInt(fragment.totalPatientsInput.getText().toString())){
                input.setError("Cannot be greater than total patients");
            }
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * Shows how many of this activity's visits are concluded against a total. Two separate cursor
     * queries produce the counts, both joined to Patient so dummy patients can be told apart.
     */
    public final void updatePatientCounts() {


        // visitViewModel exists only in consent mode, and the empty query brings back the full
        // visit list.
        if (receivedType.equals("CONSENT_RECEIVED") && !getPresenter().activity.getType().equals("out_of_clinic")){
            visitViewModel.search("");
        }

        // Concluded visits of real (non-dummy) patients
        EndActivityPresenter presenter = getPresenter();
        PatientVisitRepo visitRepository = PatientVisitRepo.getInstance();
        long activityId = presenter.activity.getId();
        QueryBuilder<PatientVisit> concludedQuery = visitRepository.dao.queryBuilder();
        Property patientIdProperty = PatientVisitDao.Properties.PatientId;
        // The join links PatientVisit.patientId to the Patient key, so IsDummyPatient can be used
        // in the conditions.
        Join<PatientVisit, Patient> concludedJoin = concludedQuery.join(patientIdProperty, Patient.class);
        Property activityIdProperty = PatientVisitDao.Properties.ActivityId;
        WhereCondition activityCondition = activityIdProperty.eq(activityId);
        WhereCondition[] concludedConditions = new WhereCondition[2];
        Property visitConcludedProperty = PatientVisitDao.Properties.VisitConcluded;
        concludedConditions[0] = visitConcludedProperty.eq(Boolean.TRUE);
        Property dummyPatientProperty = PatientDao.Properties.IsDummyPatient;
        WhereCondition notDummy = dummyPatientProperty.eq(Boolean.FALSE);
        WhereCondition notDummyAgain = dummyPatientProperty.eq(Boolean.FALSE);
        // The same condition is passed twice because and() takes two mandatory
        // operands. The AND of identical terms is just that one term.
        concludedConditions[1] = concludedJoin.and( notDummy, notDummyAgain, new WhereCondition[0]);
        concludedQuery.where(activityCondition, concludedConditions);
        CursorQuery<PatientVisit> concludedCursorQuery = concludedQuery.buildCursor();
        // Only the row count is needed, so the cursor is closed as soon as it has been read.
        Cursor concludedCursor = concludedCursorQuery.query();
        int visitDone;
        if (concludedCursor != null) {
            visitDone = concludedCursor.getCount();
            concludedCursor.close();
        } else {
            visitDone = 0;
        }

        // All real patients plus dummy patients whose visit is concluded
        EndActivityPresenter totalPresenter = getPresenter();
        PatientVisitRepo totalRepository = PatientVisitRepo.getInstance();
        long totalActivityId = totalPresenter.activity.getId();
        QueryBuilder<PatientVisit> totalQuery = totalRepository.dao.queryBuilder();
        Join<PatientVisit, Patient> totalJoin = totalQuery.join(patientIdProperty, Patient.class);
        WhereCondition totalActivityCondition = activityIdProperty.eq(totalActivityId);
        totalQuery.where(totalActivityCondition, new WhereCondition[0]);
        // A visit counts toward the total when its patient is real, or is a dummy whose visit is
        // concluded. Example: real patients with 3 visits (2 concluded) and dummies with 2 visits
        // (1 concluded) show 2 and /4.
        WhereCondition realPatient = totalJoin.and(
                dummyPatientProperty.eq(Boolean.FALSE), dummyPatientProperty.eq(Boolean.FALSE), new WhereCondition[0]);
        WhereCondition dummyPatient = totalJoin.and(
                dummyPatientProperty.eq(Boolean.TRUE), dummyPatientProperty.eq(Boolean.TRUE), new WhereCondition[0]);
        WhereCondition concludedDummy = totalQuery.and(
                dummyPatient, visitConcludedProperty.eq(Boolean.TRUE), new WhereCondition[0]);
        // greenDAO ANDs whereOr with the activity condition set above, so a row must match the
        // activity and one of the two alternatives.
        totalQuery.whereOr(realPatient, concludedDummy);
        CursorQuery<PatientVisit> totalCursorQuery = totalQuery.buildCursor();
        Cursor totalCursor = totalCursorQuery.query();
        int patientsCount;
        if (totalCursor != null) {
            patientsCount = totalCursor.getCount();
            totalCursor.close();
        } else {
            patientsCount = 0;
        }

        // The screened count is read straight from the activity, not from these queries.
        int sceenedPatientCount = getPresenter().activity.getScreenedPatientCount();

        patientsCompletedText.setText(String.valueOf(visitDone));
        totalPatientsText.setText(String.format(Locale.getDefault(), "/%d", patientsCount));
        screenedPatientsText.setText(String.format(Locale.getDefault(), "(screened: %d)", sceenedPatientCount));
    }

    /**
     * Sets receivedType as a side effect before returning the one layout used for every mode.
     * setupViews and the lifecycle methods dereference receivedType, so this must have run first.
     * For example, an out_of_clinic activity becomes PERMISSION_RECEIVED whatever its doctor
     * status, and a clinic one with a null status becomes CONSENT_RECEIVED.
     */
    @Override
    public int getLayoutId() {

        receivedType = getPresenter().activity.getDoctorStatus();

        if (getPresenter().activity.getType().equals("out_of_clinic")){
            receivedType = "PERMISSION_RECEIVED";
        } else if (receivedType == null){
            receivedType = "CONSENT_RECEIVED";
        }
        return R.layout.fragment_running_activity;
    }


    @Override public void hideEmptyState() {
    }

    @Override public void hideProgress() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 13 and 14 both clear the search text without submitting it and recount.
        // SearchView still reports the cleared text to onQueryTextChange, which runs the empty
        // search. Other codes are ignored, and resultCode and data are never read.
        switch (requestCode) {
            case 13:
            case 14:
                patientSearchView.setQuery("", false);
                updatePatientCounts();
                break;

            default:
                break;

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentActionListener; any other host fails at once
        // with a RuntimeException that names it.
        if (context instanceof FragmentActionListener) {
            listener = (FragmentActionListener) context;
        } else {
            throw new RuntimeException(context + " must implement FragmentActionListener");
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the timer started in showEmptyState and notifies the host. listener is cleared
        // only later in onDetach, so it is still set here.
        timer.cancel();
        listener.onStopRequested();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding on to the detached host.
        listener = null;
    }

    /**
     * In permission mode, leaving the screen saves the form quietly and keeps the visit's
     * concluded state as it is.
     */
    @Override
    public void onPause() {
        if (receivedType.equals("PERMISSION_RECEIVED")) {
            // nonConsentVisit was loaded or created in setupViews for permission mode.
            // Boolean.TRUE.equals treats a null concluded flag as false.
            saveVisit(Boolean.TRUE.equals(getPresenter().nonConsentVisit.getVisitConcluded()), false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consent mode recounts each time the screen comes back, so the counts follow the current
        // database state.
        if (receivedType.equals("CONSENT_RECEIVED")) {
            updatePatientCounts();
        }
    }

    @Override public boolean onQueryTextSubmit(String query) {
        // Clearing the flag lets the next inserted results scroll the list to the top. Returning
        // true tells SearchView the submit is handled.
        autoScrollPending = false;
        visitViewModel.search(query);
        return true;
    }

    /** Clearing the query (its X) runs the empty search, which shows the whole list again. */
    @Override public boolean onQueryTextChange(String newText) {
        // Non-empty text returns false without searching, so typing alone does not filter. The &&
        // short-circuits, so the search runs only for empty text and then returns true.
        return newText.isEmpty() && onQueryTextSubmit("");
    }

    /**
     * Set in onAttach and cleared in onDetach; showEmptyState and onDestroy call into it.
     */
    public FragmentActionListener listener;

    @Override
    public List<String> getProductCategories() {
        // Example: products with dosage names A, B, A and one without a name give Product
        // category, A, B, Others. The second A is skipped, so the id stored for A comes from the
        // first product.
        productCategories.clear();
        productCategoryIds.clear();
        productCategories.add("Product category");
        productCategoryIds.put("Product category", null);
        for (Product product : getPresenter().getProducts()) {
            if (product.getDosageName() != null && !productCategories.contains(product.getDosageName())) {
                productCategories.add(product.getDosageName());
                productCategoryIds.put(product.getDosageName(), product.getDosageRemoteId());
            }
        }
        productCategories.add("Others");
        productCategoryIds.put("Others", null);
        return productCategories;
    }

    @Override
    public List<Company> getCompanies() {

        // Active companies are loaded once and cached on the presenter, so later calls return the
        // same list.
        if (getPresenter().companies == null) {
            getPresenter().companies = CompanyRepo.getInstance().getActiveCompanies();
        }
        return getPresenter().companies;
    }

    @Override
    public List<Product> getProducts() {
        return getPresenter().getProducts();
    }

    @Override public void onClick(View v) {
        // The variants of a button from each layout share one case, so each action behaves the
        // same whichever layout is showing.
        switch (v.getId()) {

            case R.id.btn_save_for_out_clinic:
            case R.id.btn_save:
                // Saving keeps the visit open with concluded false and shows the success snackbar.
                saveVisit(false, true);
                break;

            case R.id.btn_stop_activity_out_of_clinic:
            case R.id.btn_stop_activity_permission:
                // The visit is written as concluded before stopActivity runs its checks.
                // stopActivity may still return early without ending the session.
                saveVisit(true, false);
                stopActivity();
                break;

            case R.id.btn_add_buddy_out_of_clinic:
            case R.id.btn_add_buddy_permission:
            case R.id.btn_add_buddy:
                BuddyDialog buddyDialog = new BuddyDialog(requireContext(), this);
                List<User> subUsers = ActivityRepository.getInstance().getAttendeesForActivity(getPresenter().activity.getId());
                // With no attendees yet, the selection dialog opens directly on the users not
                // attending. Otherwise the bubble lists the current attendees with a remove action
                // and an add button.
                if (subUsers == null || subUsers.isEmpty()) {
                    buddyDialog.show(getPresenter().getUnattendedUsers());
                } else {
                    buddyPopup.showAsDropDown(v);
                    RecyclerView workBuddies = buddyBubble.findViewById(R.id.rv_work_buddy);
                    workBuddies.setLayoutManager(new LinearLayoutManager(requireContext()));

                    // A fresh adapter is built on each tap, so the bubble shows the attendees just
                    // queried.
                    BuddyListAdapter adapter = new BuddyListAdapter(new AttendeeDeleteListener(this));
                    workBuddies.setAdapter(adapter);
                    adapter.users.clear();
                    adapter.users.addAll(subUsers);
                    adapter.notifyDataSetChanged();

                    // The bubble's add button gets an ApplySelectionListener built on the same
                    // buddyDialog instance.
                    buddyBubble.findViewById(R.id.btn_add).setOnClickListener(new ApplySelectionListener(this,buddyDialog));
                }
                break;

            case R.id.btn_stop_activity:
                // The consent stop button saves no NonConsentVisit. Its checks run on PatientVisit
                // rows inside stopActivity.
                stopActivity();
                break;

            default:
                break;
        }
    }

    @Override public void onUserSelected(@Nullable User user) {
        // The progress indicator appears before the presenter adds the attendee; user may be null
        // and is passed on as is.
        showProgress();
        getPresenter().addAttendee(user);
    }

    /**
     * Asks before removing the work buddy from the activity's attendees; Remove hands over to
     * RemoveAttendeeListener, Cancel only closes the dialog.
     */
    public void confirmAttendeeDeletion(User user) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.BreathefreeDialogTheme);
        builder.setMessage("Are your sure you want to remove " + user.getFullName() + " ?");
        builder.setPositiveButton(R.string.dialog_btn_remove, new RemoveAttendeeListener(this, user));
        builder.setNegativeButton(R.string.dialog_btn_cancel, CancelDialogListener.instance);
        builder.show();
    }


    /**
     * Copies the current mode's form into the presenter's nonConsentVisit and updates its row.
     * concluded sets the visit's concluded flag, and showMsg controls the success snackbar. Only
     * update is called, so the record must already be stored, which setupViews ensures.
     */
    public void saveVisit(boolean concluded, boolean showMsg) {

        if (getPresenter().activity.getType().equals("out_of_clinic")){

            long screenedPat = 0;
            long suspectedPat = 0;
            long totalPat = 0;
            double r = 0.0;
            double l = 0.0;
            double c = 0.0;
            long d = 0;

            String commentsStr = "";
            List<WePrescriptionDocument> list = new ArrayList<>();

            // Unlike the clinic branch, a parse failure here is only logged. The update below
            // still runs with the values parsed before the failure and the initial defaults for
            // the rest.
            try{
                if (screenedPatientsInput.getText().toString().trim().equals("")){
                    screenedPat = 0;
                } else {
                    screenedPat = Long.parseLong(screenedPatientsInput.getText().toString());
                }
                if (suspectedPatientsInput.getText().toString().trim().equals("")){
                    suspectedPat = 0;
                } else {
                    suspectedPat = Long.parseLong(suspectedPatientsInput.getText().toString());
                }
                commentsStr = additionalCommentsInput.getText().toString().trim();
                list = getPresenter().getPrescriptionDocuments();
                // updateSalesTotals runs first, so the four total fields hold figures from the
                // same prescription list that is saved.
                updateSalesTotals();
                r = respiBusinessTotal;
                l = leverageBusinessTotal;
                c = competitorBusinessTotal;
                d = devicesChangedTotal;
                // The total patient count is the screened count; suspected patients are not added
                // to it.
                totalPat = screenedPat;

            }catch (NumberFormatException ex){
                LogUtils.logDebug(TAG, "onSaveClick: " + ex);
            }

            getPresenter().nonConsentVisit.setScreenedPatients(screenedPat);
            getPresenter().nonConsentVisit.setSuspectedPatients(suspectedPat);
            getPresenter().nonConsentVisit.setTotalNumberOfPatients(totalPat);
            getPresenter().nonConsentVisit.setAdditionalComments(commentsStr);
            getPresenter().nonConsentVisit.setCiplaRespiBusiness(r);
            getPresenter().nonConsentVisit.setCiplaLeverageBusiness(l);
            getPresenter().nonConsentVisit.setCompetitorBusiness(c);
            getPresenter().nonConsentVisit.setPrescriptionDocumentList(list);
            getPresenter().nonConsentVisit.setNumberOfDeviceChanged(d);
            getPresenter().nonConsentVisit.setVisitConcluded(concluded);
            NonConsentVisitRepository.getInstance().
                    nonConsentVisitDao.update(getPresenter().nonConsentVisit);

        } else {

            long oldPat = 0;
            long newPat = 0;
            long totalPat = 0;
            long ispiroTest = 0;
            long breathometerTest = 0;
            long totalTest = 0;
            long asthmaPat = 0;
            long copdPat = 0;
            long asthmaArPat = 0;
            long allergicRhinitisPat = 0;
            long otherPat = 0;
            long notLabelledPat = 0;
            double r = 0.0;
            double l = 0.0;
            double c = 0.0;
            long d = 0;

            List<WePrescriptionDocument> list = new ArrayList<>();

            // A bad value stops the save, so the stored record is kept as it is.
            try {
                if (oldPatientsInput.getText().toString().equals("")) {
                    oldPat = 0;
                } else {
                    oldPat = Long.parseLong(oldPatientsInput.getText().toString());
                }
                if (newPatientsInput.getText().toString().equals("")) {
                    newPat = 0;
                } else {
                    newPat = Long.parseLong(newPatientsInput.getText().toString());
                }
                // Totals come from the parsed parts, not from the total fields; for example, old
                // 12 and new 5 save a total of 17.
                totalPat = oldPat + newPat;

                if (ispiroTestsInput.getText().toString().equals("")) {
                    ispiroTest = 0;
                } else {
                    ispiroTest = Long.parseLong(ispiroTestsInput.getText().toString());
                }
                if (breathometerTestsInput.getText().toString().equals("")) {
                    breathometerTest = 0;
                } else {
                    breathometerTest = Long.parseLong(breathometerTestsInput.getText().toString());
                }
                totalTest = ispiroTest + breathometerTest;

                if (asthmaPatientsInput.getText().toString().equals("")) {
                    asthmaPat = 0;
                } else {
                    asthmaPat = Long.parseLong(asthmaPatientsInput.getText().toString());
                }
                if (copdPatientsInput.getText().toString().equals("")) {
                    copdPat = 0;
                } else {
                    copdPat = Long.parseLong(copdPatientsInput.getText().toString());
                }

                if (asthmaArPatientsInput.getText().toString().equals("")) {
                    asthmaArPat = 0;
                } else {
                    asthmaArPat = Long.parseLong(asthmaArPatientsInput.getText().toString());
                }

                if (allergicRhinitisPatientsInput.getText().toString().equals("")) {
                    allergicRhinitisPat = 0;
                } else {
                    allergicRhinitisPat = Long.parseLong(allergicRhinitisPatientsInput.getText().toString());
                }
                if (otherDiagnosisPatientsInput.getText().toString().equals("")) {
                    otherPat = 0;
                } else {
                    otherPat = Long.parseLong(otherDiagnosisPatientsInput.getText().toString());
                }
                if (notLabelledPatientsInput.getText().toString().equals("")) {
                    notLabelledPat = 0;
                } else {
                    notLabelledPat = Long.parseLong(notLabelledPatientsInput.getText().toString());
                }

                if (ciplaRespiBusinessInput.getText().toString().equals("")) {
                    r = 0;
                } else {
                    // Business values are parsed back from the two-decimal text written by
                    // updateSalesTotals or setupViews.
                    r = Double.parseDouble(ciplaRespiBusinessInput.getText().toString());
                }

                if (ciplaLeverageBusinessInput.getText().toString().equals("")) {
                    l = 0.0;
                } else {
                    l = Double.parseDouble(ciplaLeverageBusinessInput.getText().toString());
                }

                if (competitorBusinessInput.getText().toString().equals("")) {
                    c = 0.0;
                } else {
                    c = Double.parseDouble(competitorBusinessInput.getText().toString());
                }

                list = getPresenter().getPrescriptionDocuments();

                if (noOfDevicesChangedInput.getText().toString().equals("")) {
                    d = 0;
                } else {
                    d = Long.parseLong(noOfDevicesChangedInput.getText().toString());
                }

            } catch (NumberFormatException ex) {
                LogUtils.logDebug(TAG, "onSaveClick: " + ex);
                return;
            }

            getPresenter().nonConsentVisit.setVisitConcluded(concluded);
            // The clinic form links the visit to the doctor of the activity's clinic record.
            getPresenter().nonConsentVisit.setDoctorDocument(getPresenter().activity.getDoctorClinic().getDoctorDocument());

            getPresenter().nonConsentVisit.setOldPatients(oldPat);
            getPresenter().nonConsentVisit.setNewPatients(newPat);
            getPresenter().nonConsentVisit.setTotalNumberOfPatients(totalPat);
            getPresenter().nonConsentVisit.setTotalNumberOfTests(totalTest);
            getPresenter().nonConsentVisit.setIspiroTests(ispiroTest);
            getPresenter().nonConsentVisit.setBreathometerTests(breathometerTest);
            getPresenter().nonConsentVisit.setAsthmaPatients(asthmaPat);
            getPresenter().nonConsentVisit.setCopdPatients(copdPat);
            getPresenter().nonConsentVisit.setAsthmaArPatients(asthmaArPat);
            getPresenter().nonConsentVisit.setAllergicRhinitisPatients(allergicRhinitisPat);
            getPresenter().nonConsentVisit.setOtherDiagnosisPatients(otherPat);
            getPresenter().nonConsentVisit.setNotLabelledPatients(notLabelledPat);
            getPresenter().nonConsentVisit.setCiplaRespiBusiness(r);
            getPresenter().nonConsentVisit.setCiplaLeverageBusiness(l);
            getPresenter().nonConsentVisit.setCompetitorBusiness(c);
            getPresenter().nonConsentVisit.setPrescriptionDocumentList(list);
            getPresenter().nonConsentVisit.setNumberOfDeviceChanged(d);
            NonConsentVisitRepository.getInstance().
                    nonConsentVisitDao.update(getPresenter().nonConsentVisit);
        }

        // Both branches get here only after their update. A clinic parse failure returns earlier
        // and shows no message.
        if (showMsg){
            showSnackbar("Data saved successfully", R.color.colorWhite);
        }
    }

    /**
     * Validates before any session end. Consent mode checks the open patient visits, and
     * permission mode checks the entered numbers. Each path ends in a dialog whose listener does
     * the actual ending, and the early returns leave the session running.
     */
    public void stopActivity() {

        if (receivedType.equals("CONSENT_RECEIVED")) {
            Boolean hasConsent;
            List<PatientVisit> allowPatients = new ArrayList<>();

            // Active visits of this activity that are not yet concluded
            EndActivityPresenter presenter = getPresenter();
            PatientVisitRepo visitRepository = PatientVisitRepo.getInstance();
            long activityId = presenter.activity.getId();
            QueryBuilder<PatientVisit> queryBuilder = visitRepository.dao.queryBuilder();
            WhereCondition activityCondition = PatientVisitDao.Properties.ActivityId.eq(activityId);
            WhereCondition[] moreConditions = {PatientVisitDao.Properties.Active.eq(Boolean.TRUE),
                    PatientVisitDao.Properties.VisitConcluded.eq(Boolean.FALSE)};
            queryBuilder.where(activityCondition, moreConditions);
            // Only this activity's active, unconcluded visits are examined.
            List<PatientVisit> visits = queryBuilder.list();
            for (PatientVisit visit : visits) {
                // Visits for which allAnswersEmpty is false are collected, and any such visit
                // blocks ending. Visits whose answers are all empty do not block it.
                if (!QuestionAnswerRepo.getInstance().allAnswersEmpty(visit.getQuestionAnswers())) {
                    allowPatients.add(visit);
                }
            }
            // The blocking dialog lists each such patient's full name on its own line and keeps
            // only OK and close visible.
            if (allowPatients.size()>0){
                StringBuilder msg =  new StringBuilder();
                for (PatientVisit visit: allowPatients){
                    msg.append(visit.getPatient().getFullName()).append("\n");
                }
                String message = getString(R.string.dialog_message_other_option_validation_failure_multiple_patients,
                        msg.toString());
                AlertDialog.Builder alert = new AlertDialog.Builder(requireContext(), R.style.BreathefreeDialogTheme);
                alertDialog = alert.create();

                ViewGroup viewGroup = requireActivity().findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(requireActivity()).inflate(R.layout.custom_alert_dialog, viewGroup, false);
                alertDialog.setView(dialogView);
                // The dialog is 90% of the screen width, so a 1080 px screen gives 972 px. This
                // dialog takes full height, while the confirmation below wraps its content.
                alertDialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels*0.90), ViewGroup.LayoutParams.MATCH_PARENT);

                TextView titleTextView = dialogView.findViewById(R.id.txtViewTitle);
                assert titleTextView!=null;
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(getString(R.string.dialog_title_other_option_validation_failure));
                ((Button) dialogView.findViewById(R.id.btnOk)).setVisibility(View.VISIBLE);
                TextView typeTextView = dialogView.findViewById(R.id.txtViewDesc);
                assert typeTextView!=null;
                typeTextView.setText(message);
                ((Button) dialogView.findViewById(R.id.btnCancel)).setVisibility(View.INVISIBLE);
                ImageButton closeButton = dialogView.findViewById(R.id.imgBtnClose);
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setOnClickListener(new CloseDialogListener(this));
                ((Button) dialogView.findViewById(R.id.btnOkay)).setVisibility(View.INVISIBLE);
                alertDialog.show();
                return;
            } else {
                // The adapter may hold one extra row besides the visits
                boolean noVisits = visitAdapter.hasExtraItem() ? visitAdapter.getItemCount() <= 1 : visitAdapter.getItemCount() <= 0;
                // Example: with an extra row and an item count of 1 there are no visits, so the
                // end-reason dialog opens instead of the confirmation.
                if(noVisits){
                    new ConfirmationDialog(requireContext(), new ReasonSetListener(this)).show(getPresenter().getEndReasons());
                } else {
                    // Even one patient with consent pending adds the note about removing patients
                    // without consent to the message.
                    hasConsent = false;
                    for (PatientVisit visit : visitAdapter.items) {
                        if (visit.getPatient().isConsentPending()) {
                            hasConsent = true;
                            break;
                        }
                    }
                    String message =  hasConsent ? "Also it will remove patients without consent." : "";
                    // The message template depends on whether any listed visit is still open. The
                    // consent note, possibly empty, goes into either template.
                    int activeVisitCount = 0;
                    for (PatientVisit visit : visitAdapter.items) {
                        if (!visit.getVisitConcluded()) {
                            activeVisitCount ++;
                        }
                    }

                    if (activeVisitCount>0) {
                        message = getString(R.string.dialog_msg_end_activity_with_patients_on_screen,
                                message);
                    } else {
                        message = getString(R.string.dialog_msg_end_activity_with_all_concluded_visits,
                                message);
                    }
                    AlertDialog.Builder alert = new AlertDialog.Builder(requireContext(), R.style.BreathefreeDialogTheme);
                    alertDialog = alert.create();

                    ViewGroup viewGroup = requireActivity().findViewById(android.R.id.content);
                    View dialogView = LayoutInflater.from(requireActivity()).inflate(R.layout.custom_alert_dialog, viewGroup, false);
                    alertDialog.setView(dialogView);
                    alertDialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels*0.90), ViewGroup.LayoutParams.WRAP_CONTENT);

                    TextView titleTextView = dialogView.findViewById(R.id.txtViewTitle);
                    assert titleTextView!=null;
                    titleTextView.setVisibility(View.GONE);
                    TextView typeTextView = dialogView.findViewById(R.id.txtViewDesc);
                    assert typeTextView!=null;
                    typeTextView.setText(message);
                    Button cancelButton = dialogView.findViewById(R.id.btnCancel);

                    if (cancelButton != null) {
                        cancelButton.setOnClickListener(new DialogDismissListener(this));
                        cancelButton.setText(R.string.txt_cancel);
                    }

                    ImageButton closeButton = dialogView.findViewById(R.id.imgBtnClose);
                    if (cancelButton != null) {
                        closeButton.setOnClickListener(new DismissOnClickListener(this));
                    }

                    Button okayButton = dialogView.findViewById(R.id.btnOkay);
                    if (okayButton != null) {
                        // Only the okay button, relabelled as end activity, carries on through
                        // SaveClickListener. Cancel and close only dismiss.
                        okayButton.setOnClickListener(new SaveClickListener(this));
                        okayButton.setText(R.string.dialog_btn_end_activity);
                    }
                    alertDialog.show();
                }
            }
        } else if (receivedType.equals("PERMISSION_RECEIVED")) {

            // Suspected patients must not exceed screened ones, so 5 suspected of 3 screened shows
            // a snackbar and stops. With both empty or zero, the end-reason dialog replaces the
            // plain confirmation.
            if (getPresenter().activity.getType().equals("out_of_clinic")) {
                Long screenedPat;
                Long suspectedPat;
                if (screenedPatientsInput.getText().toString().trim().equals("")){
                    screenedPat = 0L;
                } else {
                    screenedPat = Long.parseLong(screenedPatientsInput.getText().toString());
                }
                if (suspectedPatientsInput.getText().toString().trim().equals("")){
                    suspectedPat = 0L;
                } else {
                    suspectedPat = Long.parseLong(suspectedPatientsInput.getText().toString());
                }
                Long totalPat = screenedPat;
                if (suspectedPat>totalPat){
                    showSnackbar(getResources().getString(R.string.suspected_patient_should_be_less_than_screen_patient), R.color.colorWhite);
                    return;
                }
                if (suspectedPat+totalPat==0){
                    new ConfirmationDialog(requireContext(), new ReasonListenerOne(this)).show(getPresenter().getEndReasons());
                    return;
                }
            } else {
                deviceText.setText("D----");
                boolean b;
                try {
                    String str1 = breathometerTestsInput.getText().toString().equals("")? "0" : breathometerTestsInput.getText().toString();
                    String str2 = ispiroTestsInput.getText().toString().equals("")? "0" : ispiroTestsInput.getText().toString();
                    String str3 = totalPatientsInput.getText().toString().equals("")? "0" : totalPatientsInput.getText().toString();
                    // Example: 3 breathometer plus 4 ispiro tests against 6 patients gives 7 > 6,
                    // which blocks ending. Unparseable text leaves b false and lets the check
                    // pass.
                    b = Integer.parseInt(str1) + Integer.parseInt(str2) > Integer.parseInt(str3);
                } catch (NumberFormatException ignored) {
                    b = false;
                }
                if (b){
                    showSnackbar("Total tests cannot exceed total number of patients",R.color.colorWhite);
                    return;
                }

                try {
                    String str1 = allergicRhinitisPatientsInput.getText().toString().equals("")? "0" : allergicRhinitisPatientsInput.getText().toString();
                    String str2 = asthmaPatientsInput.getText().toString().equals("")? "0" : asthmaPatientsInput.getText().toString();
                    String str3 = copdPatientsInput.getText().toString().equals("")? "0" : copdPatientsInput.getText().toString();
                    String str4 = asthmaArPatientsInput.getText().toString().equals("")? "0" : asthmaArPatientsInput.getText().toString();
                    String str5 = otherDiagnosisPatientsInput.getText().toString().equals("")? "0" : otherDiagnosisPatientsInput.getText().toString();
                    String str6 = notLabelledPatientsInput.getText().toString().equals("")? "0" : notLabelledPatientsInput.getText().toString();
                    String str7 = totalPatientsInput.getText().toString().equals("")? "0" : totalPatientsInput.getText().toString();
                    // The six diagnosis counts together must not exceed total patients; for
                    // example, 4 asthma and 3 COPD against 6 patients is blocked.
                    b = Integer.parseInt(str1) + Integer.parseInt(str2) + Integer.parseInt(str3) +
                            Integer.parseInt(str4) + Integer.parseInt(str5) + Integer.parseInt(str6) >
                            Integer.parseInt(str7);
                } catch (NumberFormatException ignored) {
                b= false;
                }

                if (b){
                    showSnackbar("Total Diagnosis cannot exceed total number of patients",R.color.colorWhite);
                    return;
                }

                // An empty or zero total asks for an end reason instead of the confirmation
                // dialog.
                if (totalPatientsInput.getText().toString().trim().isEmpty() ||
                        Integer.parseInt(totalPatientsInput.getText().toString().trim())==0){
                    new ConfirmationDialog(requireContext(), new ReasonListenerTwo(this)).show(getPresenter().getEndReasons());
                    return;
                }
            }

            // Reached only when every check in the chosen branch has passed. The positive button
            // ends the session through ActivityEndListener, and the negative one only dismisses.
            AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext(), R.style.BreathefreeDialogTheme);
            dialog.setMessage("Are you sure you want to end this session?");
            dialog.setPositiveButton(R.string.dialog_btn_end_activity, new ActivityEndListener(this));
            dialog.setNegativeButton(R.string.dialog_btn_cancel, DismissAlertListener.instance);
            dialog.show();
        }
    }


    /**
     * Callbacks to the host activity, which onAttach requires it to implement.
     */
    public interface FragmentActionListener {

        /**
         * Called at the end of showEmptyState, after the header, timer and counts are in place.
         */
        void onActivityLoaded();

        void onVisitSelected(long visitId);

        /**
         * Called from onDestroy, after the timer has been cancelled.
         */
        void onStopRequested();

        /**
         * The activity has ended; the id is the ended activity's local id.
         */
        void onActivityEnded(long activityId);
    }

    /**
     * Inner class, so it holds a reference to the fragment. The offset is read once from the
     * dimension resource, in pixels.
     */
    public class PatientVisitSpacingDecoration extends RecyclerView.ItemDecoration {

        public final int offset;

        public PatientVisitSpacingDecoration(@NonNull Context context, @DimenRes int offsetRes) {
            Resources res = context.getResources();
            offset = res.getDimensionPixelSize(offsetRes);
        }

        /**
         * Every item gets the same offset on all four sides. Neighbouring items therefore sit two
         * offsets apart, for example 16 px for an 8 px offset, and the outer edges get one offset.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view,
            RecyclerView parent, RecyclerView.State state) {
            ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            outRect.set(0, 0, 0, 0);
            outRect.set(offset, offset, offset, offset);
        }
    }
}
