/*
 * Lists doctors in a RecyclerView, with an optional header row at position 0 that holds a nested
 * list driven by a second adapter of recent doctors. In expandable mode, tapping a card or its
 * arrow selects that doctor, and only the selected row is bound expanded, showing its active
 * clinics as radio buttons, a date button and a device choice. The date, device and clinic picked
 * for each doctor are kept in three sparse arrays keyed by doctor id, so they outlive view
 * recycling and collapsing. The start button reads those choices back and hands them, with the
 * consent status, to the DoctorActionListener.
 */
package app.doctor.consent.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.collection.LongSparseArray;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.paging.PagedAdapter;
import app.util2.DateUtils;
import app.util.LayoutUtils;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Clinic;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;

import java.util.Calendar;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class DoctorAdapter extends PagedAdapter<Doctor, RecyclerView.ViewHolder> {
    public static final String TAG = "a";
    /**
     * Adapter shown inside the header row; null means the list has no header.
     */
    public DoctorAdapter recentAdapter;
    /**
     * Passed back unchanged to onDoctorSelected; the adapter itself never branches on it.
     */
    public int mode;
    /**
     * Read once per holder at construction: true wires the expand controls, false sends card taps
     * to onDoctorClicked.
     */
    public boolean expandable;

    /**
     * Receives card taps, selections, expansion and start requests; it is called without a null
     * check, so it must be set when the user can interact.
     */
    public DoctorActionListener actionListener;

    /**
     * Chosen day in millis per doctor id; a missing entry means the current time is used, both
     * when binding and when opening the picker.
     */
    public LongSparseArray<Long> dateSelections;
    /**
     * Checked device radio id per doctor id; a missing entry falls back to the spirometer button.
     */
    public LongSparseArray<Integer> deviceSelections;
    /**
     * Checked clinic radio id per doctor id, which is the clinic id cast to int because each
     * clinic button takes that as its view id.
     */
    public LongSparseArray<Integer> clinicSelections;

    /**
     * The single expanded doctor, compared with equals; null when every row is collapsed.
     */
    public Doctor selectedDoctor;
    /**
     * Used as the host for the date picker dialog.
     */
    public Context context;
    /**
     * Shared by all rows and overwritten on every bind, so it only holds the status of the row
     * bound most recently; a null status is stored as "--".
     */
    public String consentStatus = "";

    /**
     * Builds an adapter without a recent-doctors header.
     */
    public DoctorAdapter(Context context, int mode, DoctorActionListener listener, boolean expandable) {
        this(context, mode, null, listener, expandable);
    }

    public DoctorAdapter(Context context, int mode, DoctorAdapter recentAdapter, DoctorActionListener listener, boolean expandable) {
        // The count passed up is one only when a recent adapter exists, matching the header that
        // getItemViewType places at position 0.
        super(recentAdapter == null ? 0 : 1);

        this.context = context;
        this.mode = mode;
        this.recentAdapter = recentAdapter;
        this.actionListener = listener;
        this.expandable = expandable;

        // Ten is only a starting capacity; the arrays grow as more doctors get selections.
        dateSelections = new LongSparseArray<>(10);
        deviceSelections = new LongSparseArray<>(10);
        clinicSelections = new LongSparseArray<>(10);
        // Drop doctors without any consent status
        List<Doctor> items = this.items;
        for (Doctor item : items) {
            if (item.getDoctorConsentStatus().equals("NONE")){
                items.remove(item);
            }
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is type 0 and every other position is type 1; without a
        // header, every row is type 1.
        if (hasExtraItem()) {
            return position == 0 ? 0 : 1;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any non-zero type gets a doctor card, so only type 0 produces the header.
        if (viewType != 0) { // Doctor
            final View v = LayoutUtils.inflate(parent, R.layout.rv_item_create_clinic_activity, parent, false);
            return new DoctorViewHolder(v);
        }
        final View v = LayoutUtils.inflate(parent, R.layout.rv_header_recent_doctors, parent, false);
        return new RecentDoctorsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        if (holder instanceof DoctorViewHolder) {
            final DoctorViewHolder doctorHolder = (DoctorViewHolder) holder;
            // Shifts past the header, e.g. with a header, position 3 reads items index 2; without
            // one, the index equals the position.
            final Doctor doctor = items.get(position - extraItemCount);
            consentStatus = doctor.getDoctorConsentStatus()==null ?"--":doctor.getDoctorConsentStatus();
            // Each clickable view is tagged with its doctor so click and check handlers can tell
            // which doctor a recycled view currently shows.
            doctorHolder.startButton.setTag(doctor);
            // onClick disables this button after a consent start, so it has to be enabled again
            // here or a recycled row would stay dead.
            doctorHolder.startButton.setEnabled(true);
            doctorHolder.dateButton.setTag(doctor);
            doctorHolder.expandButton.setTag(doctor);
            doctorHolder.deviceGroup.setTag(doctor);
            doctorHolder.clinicGroup.setTag(doctor);
            doctorHolder.rootCard.setTag(doctor);

            doctorHolder.initialsView.setText(DateUtils.getInitials(doctor.getFirstName(), doctor.getLastName()));
            doctorHolder.doctorNameView.setText(doctor.getFullName());
            doctorHolder.specialityView.setText(doctor.getSpeciality());
            doctorHolder.codeView.setText(doctor.getMslCode());
            // Any status not matched below, including the "--" used for null, shows "-".
            switch (consentStatus){
                case "CONSENT_RECEIVED":
                    doctorHolder.statusView.setText("CONSENT");
                    break;
                case "PERMISSION_RECEIVED":
                    doctorHolder.statusView.setText("PERMISSION");
                    break;
                case "NONE":
                    doctorHolder.statusView.setText("NONE");
                    break;
                    default:doctorHolder.statusView.setText("-");
            }

            // Only the row whose doctor equals selectedDoctor is drawn expanded; all others take
            // the collapsed branch.
            final boolean isSelected = selectedDoctor != null && selectedDoctor.equals(doctor);
            if (isSelected) {
                doctorHolder.expandedGroup.setVisibility(View.VISIBLE);
                doctorHolder.expandButton.setRotation(180f);
                String selectedClinic = "bind: selected clinic: " + clinicSelections.get(doctor.getId());
                String selectedDevice = "bind: selected device: " + deviceSelections.get(doctor.getId(), R.id.rb_spirometer);
                String selectedDater = "bind: selected date: " + dateSelections.get(doctor.getId());
                RadioGroup rg = doctorHolder.clinicGroup;
                List<Clinic> clinics = doctor.getClinics();
                // The clinic buttons are rebuilt on every bind so a recycled holder never keeps
                // another doctor's clinics; inactive clinics get no button.
                rg.removeAllViews();
                for(Clinic clinic: clinics) {
                    if(!clinic.getActive()) {
                        continue;
                    }
                    RadioButton radioButton = (RadioButton) LayoutInflater.from(rg.getContext()).inflate(R.layout.layout_rb_clinic, rg, false);
                    // Using the clinic id as the view id lets the group's checked id be sent as
                    // the clinic id when the activity starts.
                    radioButton.setId(clinic.getId().intValue());
                    radioButton.setText(clinic.getNameWithAddress());
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(rg.getContext(), null);
                    Resources resources=rg.getContext().getResources();
                    // When the PORTRAIT_ONLY resource is true the button fills the row; otherwise
                    // it takes the fixed item width dimension.
                    if(rg.getContext().getResources().getBoolean(R.bool.PORTRAIT_ONLY)) {
                        params.width = RadioGroup.LayoutParams.MATCH_PARENT;
                    } else {
                        params.width = (int) resources.getDimension(R.dimen.create_clinic_item_button_width);
                    }
                    params.bottomMargin = (int) resources.getDimension(R.dimen.create_clinic_item_space_between_two_same_buttons);
                    radioButton.setLayoutParams(params);
                    rg.addView(radioButton);
                }
                // Shows the stored day for this doctor, or today when none has been picked.
                doctorHolder.dateButton.setText(DateUtils.formatDate(
                        dateSelections.get(doctor.getId(), System.currentTimeMillis())
                ));
                // Permission-only doctors get no device choice: the label is blanked and both
                // buttons are made INVISIBLE, so they keep their space, and the stored device is
                // left untouched.
                if(consentStatus.equals("PERMISSION_RECEIVED")){
                    doctorHolder.deviceLabelView.setText("");
                    doctorHolder.spirometerButton.setVisibility(View.INVISIBLE);
                    doctorHolder.breathometerButton.setVisibility(View.INVISIBLE);
                }else{
                    doctorHolder.deviceLabelView.setText(R.string.txt_device_label);
                    doctorHolder.spirometerButton.setVisibility(View.VISIBLE);
                    doctorHolder.breathometerButton.setVisibility(View.VISIBLE);
                    // Restores the stored device (spirometer by default) and then applies the
                    // matching highlight, since the colours are set by hand and not by the checked
                    // state.
                    doctorHolder.deviceGroup.check(deviceSelections.get(doctor.getId(), R.id.rb_spirometer));
                    if (doctorHolder.deviceGroup.getCheckedRadioButtonId() == R.id.rb_breathometer) {
                        doctorHolder.selectBreathometer();
                    } else {
                        doctorHolder.selectSpirometer();
                    }
                }
                // The fallback is the first clinic in the full list, whether or not it is active.
                // A doctor with no clinics gets no checked clinic.
                doctorHolder.clinicGroup.check(clinicSelections.get(doctor.getId(), doctor.getClinics().isEmpty() ? -1 : doctor.getClinics().get(0).getId().intValue()));
                // Set last, so from here on each change the user makes in either group is saved by
                // onCheckedChanged under the doctor in the group's tag.
                doctorHolder.deviceGroup.setOnCheckedChangeListener(doctorHolder);
                doctorHolder.clinicGroup.setOnCheckedChangeListener(doctorHolder);
            } else {
                // A collapsed row drops its clinic buttons and detaches both check listeners, so
                // nothing in it writes to the selection arrays.
                doctorHolder.clinicGroup.removeAllViews();
                doctorHolder.expandedGroup.setVisibility(View.GONE);
                doctorHolder.expandButton.setRotation(0f);
                doctorHolder.deviceGroup.setOnCheckedChangeListener(null);
                doctorHolder.clinicGroup.setOnCheckedChangeListener(null);
            }
        } else if (holder instanceof RecentDoctorsViewHolder) {
            RecentDoctorsViewHolder group = (RecentDoctorsViewHolder) holder;
            // The header reuses the same recent adapter on every bind.
            group.bind(recentAdapter);
        }
    }

    /**
     * Returns the adapter position of the expanded doctor, including the header offset, e.g. index
     * 2 with a header gives 3; returns -1 when nothing is selected or the doctor is no longer in
     * items.
     */
    public final int findSelectedPosition() {
        if (selectedDoctor != null && items.contains(selectedDoctor)) {
            return items.indexOf(selectedDoctor) + extraItemCount;
        } else {
            return -1;
        }
    }

    public interface DoctorActionListener {
        void onDoctorClicked(final Doctor doctor);

        void onDoctorSelected(final Doctor doctor, int mode);

        void onExpanded();

        /**
         * clinicId is the checked clinic radio id, deviceName is "Spirometer", "Breathe-o-meter"
         * or null for permission-only doctors, and dateMillis is the end of the chosen day.
         */
        void onStartActivity(
                final Doctor doctor,
                final long clinicId,
                final String deviceName,
                final long dateMillis,
                String doctorConsentStatus
        );
    }

    /**
     * One object per card handles clicks, the picked date and radio changes; every handler takes
     * its doctor from the tag set during bind, not from the holder's position.
     */
    @SuppressWarnings({"unchecked"})
    public class DoctorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, DatePickerDialog.OnDateSetListener, RadioGroup.OnCheckedChangeListener {
        public TextView initialsView;
        public TextView doctorNameView;
        public TextView specialityView;
        public TextView codeView;
        public TextView statusView;
        public TextView deviceLabelView;

        public ImageButton expandButton;

        public AppCompatButton startButton;

        public RadioGroup deviceGroup;
        public RadioGroup clinicGroup;
        public AppCompatButton dateButton;
        public RadioButton spirometerButton;
        public RadioButton breathometerButton;
        public CardView rootCard;
        public Group expandedGroup;

        public DoctorViewHolder(View v) {
            super(v);
            initialsView = v.findViewById(R.id.txt_initials);
            doctorNameView = v.findViewById(R.id.txt_doctor_name);
            specialityView =  v.findViewById(R.id.txt_doctor_speciality);
            codeView = v.findViewById(R.id.txt_doctor_code);
            statusView = v.findViewById(R.id.txt_doctor_status);
            deviceLabelView = v.findViewById(R.id.txt_device_label);

            expandButton = v.findViewById(R.id.ib_expand_collapse);
            startButton = v.findViewById(R.id.btn_start_activity);

            clinicGroup = v.findViewById(R.id.rg_clinics);
            dateButton = v.findViewById(R.id.btn_date);
            deviceGroup = v.findViewById(R.id.rg_devices);
            spirometerButton = v.findViewById(R.id.rb_spirometer);
            breathometerButton = v.findViewById(R.id.rb_breathometer);
            rootCard = v.findViewById(R.id.cv_root_view);
            expandedGroup = v.findViewById(R.id.group_expanded_part);

            // Only expandable lists wire the start, date, arrow and device buttons; the initial
            // device highlight follows whatever the layout has checked.
            if (expandable) {
                expandButton.setVisibility(View.VISIBLE);
                startButton.setOnClickListener(this);
                dateButton.setOnClickListener(this);
                expandButton.setOnClickListener(this);

                spirometerButton.setOnClickListener(this);
                breathometerButton.setOnClickListener(this);

                if (spirometerButton.isChecked()) {
                    selectSpirometer();
                } else {
                    selectBreathometer();
                }
            } else {
                expandButton.setVisibility(View.INVISIBLE);
            }
            // The card itself is clickable in both modes; in non-expandable lists it is the only
            // wired control.
            rootCard.setOnClickListener(this);
        }

        // Device highlighting is done by hand: the chosen button gets the accent colour and
        // bordered background, the other gets the dark colour and grey border; selectSpirometer
        // below is the mirror image.
        public final void selectBreathometer() {
            breathometerButton.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorAccent));
            breathometerButton.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_bordered_button_thin));
            spirometerButton.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimaryDark));
            spirometerButton.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_grey_border_thin));
        }

        public final void selectSpirometer() {
            spirometerButton.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorAccent));
            spirometerButton.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_bordered_button_thin));
            breathometerButton.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimaryDark));
            breathometerButton.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_grey_border_thin));
        }

        @Override
        public void onClick(View v) {
            // The tag was set in onBindViewHolder; every view wired to this handler carries a
            // Doctor.
            final Doctor doctor = (Doctor) v.getTag();
            switch (v.getId()) {
                case R.id.btn_date:
                    final Calendar cal = Calendar.getInstance();
                    // The picker opens on the stored day for this doctor, or on today.
                    cal.setTimeInMillis(dateSelections.get(doctor.getId(), cal.getTimeInMillis()));
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH);
                    int day = cal.get(Calendar.DAY_OF_MONTH);

                    final DatePickerDialog dp = new DatePickerDialog(context, R.style.BreathefreeDatePickerTheme, this, year, month, day);
                    // The user can pick only from 30 days back through the end of today.
                    dp.getDatePicker().setMaxDate(DateUtils.getEndOfDay(System.currentTimeMillis()));
                    dp.getDatePicker().setMinDate(DateUtils.minusDays(System.currentTimeMillis(),30));
                    // The picker carries the doctor because this holder may be rebound to another
                    // doctor before a date is chosen.
                    dp.getDatePicker().setTag(doctor);
                    dp.show();
                    break;
                case R.id.btn_start_activity:
                    // Only consented doctors send a device; it is the spirometer unless the
                    // breathometer is checked, and the start button is disabled until the next
                    // bind to block repeat taps.
                    if("CONSENT_RECEIVED".equals(doctor.getDoctorConsentStatus())){
                        String device = deviceGroup.getCheckedRadioButtonId() != R.id.rb_breathometer
                                ? "Spirometer" : "Breathe-o-meter";
                        startButton.setEnabled(false);
                        actionListener.onStartActivity(
                                doctor,
                                clinicGroup.getCheckedRadioButtonId(),
                                device,
                                DateUtils.getEndOfDay(dateSelections.get(doctor.getId(), System.currentTimeMillis())),
                                doctor.getDoctorConsentStatus()
                        );
                    }else if ("PERMISSION_RECEIVED".equals(doctor.getDoctorConsentStatus())){
                        // Permission-only doctors start without a device, and the start button
                        // stays enabled.
                        actionListener.onStartActivity(
                                doctor,
                                clinicGroup.getCheckedRadioButtonId(),
                                null,
                                DateUtils.getEndOfDay(dateSelections.get(doctor.getId(), System.currentTimeMillis())),
                                doctor.getDoctorConsentStatus()
                        );
                    }else{
                        // Any other status, null included, only shows a toast and starts nothing.
                        Toast.makeText(v.getContext(), "NONE", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case R.id.ib_expand_collapse:
                case R.id.cv_root_view:
                    if (!expandable) {
                        actionListener.onDoctorClicked(doctor);
                    } else {
                        // Taken before selectedDoctor changes so the row that was expanded can be
                        // rebound afterwards.
                        final int oldPosition = findSelectedPosition();
                        final boolean isSelected = selectedDoctor != null && selectedDoctor.equals(doctor);

                        // Tapping the expanded doctor turns the arrow back to 0 degrees over one
                        // second and clears the selection; the rebind of oldPosition below then
                        // draws the row collapsed.
                        if (isSelected) {
                            ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(expandButton);
                            viewPropertyAnimatorCompat.rotation(0f);
                            viewPropertyAnimatorCompat.setDuration(1000);
                            viewPropertyAnimatorCompat.setInterpolator(new FastOutSlowInInterpolator());
                            ViewPropertyAnimatorListener collapseAnimationListener = new CollapseAnimationListener(this);
                            viewPropertyAnimatorCompat.setListener(collapseAnimationListener);
                            viewPropertyAnimatorCompat.start();
                            selectedDoctor = null;
                        } else {
                            // Tapping another doctor turns its arrow to 180 degrees, makes it the
                            // selection and tells the listener before refreshing.
                            ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(expandButton);

                            viewPropertyAnimatorCompat.rotation(180f);
                            viewPropertyAnimatorCompat.setDuration(1000);
                            viewPropertyAnimatorCompat.setInterpolator(new FastOutSlowInInterpolator());
                            ViewPropertyAnimatorListener expandAnimationListener = new ExpandAnimationListener(this);
                            viewPropertyAnimatorCompat.setListener(expandAnimationListener);
                            viewPropertyAnimatorCompat.start();
                            selectedDoctor = doctor;
                            int newPosition = findSelectedPosition();
                            actionListener.onExpanded();

                            // When the count is exactly four the whole list is rebound; otherwise
                            // only the newly selected row is.
                            if (getItemCount() == 4) {
                                DoctorAdapter.this.notifyDataSetChanged();
                            } else {
                                notifyItemChanged(newPosition);
                            }
                            actionListener.onDoctorSelected(doctor, mode);
                        }
                        // When switching doctors this collapses the previous row; when collapsing
                        // it rebinds this same row; -1 means there was nothing to collapse.
                        if (oldPosition != -1) {
                            notifyItemChanged(oldPosition);
                        }
                    }
                    break;
                // Tapping a device button restyles it at once; the choice itself is saved through
                // onCheckedChanged.
                case R.id.rb_spirometer:
                    selectSpirometer();
                    break;
                case R.id.rb_breathometer:
                    selectBreathometer();
                    break;
            }
        }

        // Stores the picked day under the doctor from the picker's tag and shows it; the month
        // arrives zero-based from DatePicker and is passed to getDateMillis as is.
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            final Doctor doctor = (Doctor) view.getTag();
            final long millis = DateUtils.getDateMillis(year, month, day);
            dateSelections.put(doctor.getId(), millis);
            dateButton.setText(DateUtils.formatDate(millis));
        }

        // Saves the new checked id for the doctor tagged on the group; these listeners are
        // attached only while the row is expanded.
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            final Doctor doctor = (Doctor) group.getTag();
            switch (group.getId()) {
                case R.id.rg_clinics:
                    clinicSelections.put(doctor.getId(), checkedId);
                    break;
                case R.id.rg_devices:
                    String logTag = TAG;
                    deviceSelections.put(doctor.getId(), checkedId);
                    break;
            }
        }
    }

    /**
     * Header row that shows the recent-doctors adapter in a nested vertical list.
     */
    public class RecentDoctorsViewHolder extends RecyclerView.ViewHolder {
        public TextView recentTitleView;
        public RecyclerView recentDoctorsList;

        public RecentDoctorsViewHolder(View v) {
            super(v);
            recentTitleView = v.findViewById(R.id.txt_recent_dr_title);
            recentDoctorsList = v.findViewById(R.id.rv_recent_doctors);
            recentDoctorsList.setLayoutManager(new LinearLayoutManager(v.getContext()));
        }

        /**
         * An empty recent adapter hides both the title and the list; a non-empty one makes the
         * list visible and attaches the adapter, but does not make the title visible again.
         */
        public void bind(PagedAdapter adapter) {
            if (adapter.getItemCount() > 0) {
                recentDoctorsList.setVisibility(View.VISIBLE);
                recentDoctorsList.setAdapter(adapter);
            } else {
                recentTitleView.setVisibility(View.GONE);
                recentDoctorsList.setVisibility(View.GONE);
            }
        }
    }
}
