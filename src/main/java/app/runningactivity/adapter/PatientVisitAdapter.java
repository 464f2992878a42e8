/*
 * Binds a running activity's patient visits into a paged RecyclerView list that may start with an
 * extra add-patient row. getItemViewType picks the row kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills visit rows with name, contact, gender and age,
 * questionnaire progress and a concluded overlay. Each visit row keeps its PatientVisit as the
 * root view's tag, and its click handlers read it back from there. Taps open the patient form or
 * the questionnaire, long presses offer to submit an open session, and the add row creates a
 * patient by quick dialog or full form. Every handler casts the listener to
 * RunningActivityFragment, so it must be one.
 */
package app.runningactivity.adapter;

import app.util2.DateUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.ui.addpatient.AddPatientActivity;
import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

import app.analytics.FirebaseEventTracker;
import app.data.repository.PatientVisitRepo;
import app.paging.PagedAdapter;
import activity.presenter.DismissCancelListener;
import activity.presenter.EndActivityPresenter;
import activity.presenter.RunningActivityFragment;
import activity.presenter.VisitConfirmListener;
import app.buddy.dialog.CreatePatientDialog;
import unnamed.CreatePatientClickListener;

import java.util.Locale;
import java.util.Objects;

public class PatientVisitAdapter extends PagedAdapter<PatientVisit, RecyclerView.ViewHolder> {

    /**
     * Handlers cast this to RunningActivityFragment, so any other implementation throws
     * ClassCastException on the first tap.
     */
    public final VisitActionListener actionListener;

    public PatientVisitAdapter(final VisitActionListener actionListener) {
        super(1);
        this.actionListener = actionListener;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 is the "add patient" row shown at position 0.
        final boolean hasExtraRow = hasExtraItem() && position == 0;
        // Example: with hasExtraItem true, position 0 gives 1 and position 1 gives 0; without the
        // extra row every position gives 0.
        if (hasExtraRow) {
            return 1;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Any type other than 1 gets a visit row, so only the add row needs its own branch.
        if (viewType != 1) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rv_item_patient_visit, parent, false);
            return new VisitViewHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rv_item_add_patient_visit, parent, false);
            return new AddVisitViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The base bind runs first for every row, the add row included.
        super.onBindViewHolder(holder, position);
        // The add row has no data, so only visit rows are filled.
        if (holder instanceof VisitViewHolder) {
            final VisitViewHolder viewHolder = (VisitViewHolder) holder;
            // Data positions are shifted by extraItemCount: with one extra row, adapter position 3
            // shows items.get(2).
            final PatientVisit visit = items.get(position - extraItemCount);
            // The click handlers receive only the view, so the tag is how they find the visit; it
            // is reset on every bind because holders are recycled.
            viewHolder.rootView.setTag(visit);

            viewHolder.activityTypeText.setText(visit.getPatient().getFullName());
            if (visit.getPatient().getContactNo() != null
                    && !visit.getPatient().getContactNo().isEmpty()) {
                // A null or empty contact number shows "--" instead of a blank line.
                viewHolder.dateText.setText(visit.getPatient().getContactNo());
            } else {
                viewHolder.dateText.setText("--");
            }
            // Gender and age joined by a slash; the age comes from DateUtils.getAge on the birth
            // date.
            viewHolder.durationText.setText(visit.getPatient().getGender() + "/"
                    + DateUtils.getAge(visit.getPatient().getBirthDate()));

            // Consent-pending rows get no section count, an empty bar and a red label; the other
            // branch must restore all three because a recycled holder may have shown such a row.
            if (visit.getPatient().isConsentPending()) {
                viewHolder.statusText.setVisibility(View.GONE);

                viewHolder.questionnaireProgress.setProgress(0);
                viewHolder.questionnaireLabel.setText(R.string.txt_consent_pending);
                viewHolder.questionnaireLabel.setTextColor(Color.RED);
            } else {
                viewHolder.statusText.setVisibility(View.VISIBLE);
                // Throws NullPointerException here if no repository instance exists, before
                // anything is shown.
                Objects.requireNonNull(PatientVisitRepo.getInstance());
                // Completed over total sections, for example "2/5", formatted with the device
                // locale.
                viewHolder.statusText.setText(String.format(Locale.getDefault(), "%d/%d",
                        visit.getSectionsCompleted(), visit.getTotalSections()));

                // The bar works as a percentage on a 0 to 100 scale.
                viewHolder.questionnaireProgress
                        .setMax(100);
                // Full secondary progress fills the track behind the primary value.
                viewHolder.questionnaireProgress.setSecondaryProgress(100);
                // The percentage is set in a posted runnable, so it is applied on the UI thread
                // after this bind returns.
                viewHolder.questionnaireProgress.post(new ProgressUpdateRunnable
                        (viewHolder, visit));

                viewHolder.questionnaireLabel.setText(R.string.txt_questionnaire);
                viewHolder.questionnaireLabel.setTextColor(Color.GRAY);
            }

            // Shown or hidden on every bind, because reused holders may carry the previous visit's
            // state.
            if (visit.getVisitConcluded()) {
                viewHolder.concludedLayer.setVisibility(View.VISIBLE);
            } else {
                viewHolder.concludedLayer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Has no methods; the adapter only uses it by casting to RunningActivityFragment.
     */
    public interface VisitActionListener {
    }

    /**
     * Holds one visit row's views and handles its taps and long presses using the visit stored in
     * the root view's tag.
     */
    public class VisitViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {
        public View rootView;
        /**
         * Shows the completed over total section count; hidden while consent is pending.
         */
        public TextView statusText;
        /**
         * Shows the patient's full name.
         */
        public TextView activityTypeText;
        /**
         * Shows the contact number or "--".
         */
        public TextView dateText;
        /**
         * Shows gender and age.
         */
        public TextView durationText;
        public ProgressBar questionnaireProgress;
        /**
         * Overlay visible only for concluded visits.
         */
        public ImageView concludedLayer;
        public TextView questionnaireLabel;

        public VisitViewHolder(final View itemView) {
            super(itemView);
            rootView = itemView;
            statusText = itemView.findViewById(R.id.txt_ques_status);
            activityTypeText = itemView.findViewById(R.id.txt_activity_type);
            dateText = itemView.findViewById(R.id.txt_date);
            durationText = itemView.findViewById(R.id.txt_duration);
            questionnaireProgress = itemView.findViewById(R.id.pb_questionnaire);
            concludedLayer = itemView.findViewById(R.id.iv_concluded_layer);
            questionnaireLabel = itemView.findViewById(R.id.txt_ques_label);
            // Registered once per holder; they still work for any visit bound later because they
            // read the tag at tap time.
            rootView.setOnClickListener(this);
            rootView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            // Throws ClassCastException unless the adapter was built with a
            // RunningActivityFragment.
            final RunningActivityFragment fragment = (RunningActivityFragment) actionListener;
            final PatientVisit visit = (PatientVisit) v.getTag();
            if (visit.getPatient().isConsentPending()) {
                // Consent still missing: reopen the patient form for this patient.
                final FragmentActivity hostActivity = fragment.requireActivity();
                final Context context = fragment.requireContext();
                // The activity id comes from the fragment's presenter, which must be an
                // EndActivityPresenter.
                final long activityId = ((EndActivityPresenter) fragment.getPresenter()).activity.getId();
                final long patientId = visit.getPatient().getId();
                final Intent intent = new Intent(context, AddPatientActivity.class);
                // Unlike the add row, which sends only activity_id, this also passes patient_id
                // for the tapped visit's patient.
                intent.putExtra("activity_id", activityId);
                intent.putExtra("patient_id", patientId);
                // Same request code, 13, as the add row's form launch.
                hostActivity.startActivityForResult(intent, 13);
            } else {
                // Logs whether the visit is already concluded, then opens the questionnaire with
                // request code 14.
                FirebaseEventTracker.getInstance().onStartQueFromActivityScreen(visit.getVisitConcluded());
                // getId is unboxed here, so a visit with a null id throws.
                fragment.requireActivity().startActivityForResult(
                        QuestionnaireActivity.newIntent(fragment.requireContext(), visit.getId().longValue()), 14);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            final RunningActivityFragment fragment = (RunningActivityFragment) actionListener;
            final PatientVisit visit = (PatientVisit) v.getTag();
            // Only visits that are open and have consent can be submitted; other rows open no
            // dialog.
            if (!visit.getVisitConcluded() && !visit.getPatient().isConsentPending()) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
                builder.setTitle("Submit");
                builder.setMessage("Do you want to submit patient session?");
                // Yes hands the fragment and visit to VisitConfirmListener; No uses the shared
                // DismissCancelListener instance.
                builder.setPositiveButton("Yes", new VisitConfirmListener(fragment, visit));
                builder.setNegativeButton("No", DismissCancelListener.instance);
                builder.create().show();
            }
            // Returns true even when no dialog opens, so every long press is consumed and no tap
            // follows it.
            return true;
        }

    }

    /**
     * The extra row at the top of the list; it binds no data and only reacts to taps.
     */
    public class AddVisitViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        public AddVisitViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            final RunningActivityFragment fragment = (RunningActivityFragment) actionListener;
            // The tap is logged before either path is taken.
            FirebaseEventTracker.getInstance().onAddPatientCardClick();
            // Objects.equals keeps a null activity type from throwing; any type other than
            // "out_of_clinic" goes to the full patient form.
            if (Objects.equals(((EndActivityPresenter) fragment.getPresenter()).activity.getType(),
                    "out_of_clinic")) {
                // Out-of-clinic activities create the patient through a quick dialog.
                final Context context = fragment.requireContext();
                final Activity activity = ((EndActivityPresenter) fragment.getPresenter()).activity;
                final CreatePatientDialog createDialog =
                        new CreatePatientDialog(context, fragment, activity);
                // Views are looked up after show, and each is null-checked before use, so a layout
                // missing one still opens.
                createDialog.dialog.show();
                createDialog.errorText = createDialog.dialog.findViewById(R.id.txt_error);
                createDialog.dobValueText = createDialog.dialog.findViewById(R.id.txt_dob_value);
                createDialog.genderGroup = createDialog.dialog.findViewById(R.id.rg_gender);
                createDialog.maleButton = createDialog.dialog.findViewById(R.id.rb_male);
                createDialog.femaleButton = createDialog.dialog.findViewById(R.id.rb_female);
                createDialog.ageEntryCheckBox =
                        (CheckBox) createDialog.dialog.findViewById(R.id.cb_age_direct_entry);
                createDialog.ageEdit = createDialog.dialog.findViewById(R.id.edt_age_value);
                if (createDialog.ageEntryCheckBox != null) {
                    createDialog.ageEntryCheckBox.setOnCheckedChangeListener(createDialog.ageEntryListener);
                }
                if (createDialog.ageEdit != null) {
                    createDialog.ageEdit.addTextChangedListener(createDialog.ageTextWatcher);
                }
                if (createDialog.genderGroup != null) {
                    createDialog.genderGroup.setOnCheckedChangeListener(createDialog);
                }
                if (createDialog.dobValueText != null) {
                    // CreatePatientClickListener takes an action code and the dialog: 0 for the
                    // birth-date field, 1 for close, 2 for create.
                    createDialog.dobValueText.setOnClickListener(new CreatePatientClickListener(0, createDialog));
                }
                final ImageButton closeButton = createDialog.dialog.findViewById(R.id.ib_close);
                if (closeButton != null) {
                    closeButton.setOnClickListener(new CreatePatientClickListener(1, createDialog));
                }
                final Button createButton = createDialog.dialog.findViewById(R.id.btn_create_patient);
                if (createButton != null) {
                    createButton.setOnClickListener(new CreatePatientClickListener(2, createDialog));
                }
                if (createDialog.errorText != null) {
                    createDialog.errorText.setVisibility(View.GONE);
                }
                // -1 means no birth date chosen yet.
                createDialog.birthDateMillis = -1L;
                if (createDialog.errorText != null) {
                    createDialog.errorText.setVisibility(View.GONE);
                }
                if (createDialog.errorText != null) {
                    createDialog.errorText.setText("");
                }
                // Inputs are emptied and gender is set to male, so each new dialog starts blank.
                if (createDialog.ageEdit != null) {
                    createDialog.ageEdit.setText("");
                }
                if (createDialog.dobValueText != null) {
                    createDialog.dobValueText.setText("");
                }
                if (createDialog.genderGroup != null) {
                    // The dialog is already the group's listener, so this check reaches it if the
                    // selection changes.
                    createDialog.genderGroup.check(R.id.rb_male);
                }
            } else {
                // Other activity types open the patient form with only the activity id, under
                // request code 13.
                final FragmentActivity hostActivity = fragment.requireActivity();
                final Context context = fragment.requireContext();
                final long activityId = ((EndActivityPresenter) fragment.getPresenter()).activity.getId();
                final Intent intent = new Intent(context, AddPatientActivity.class);
                intent.putExtra("activity_id", activityId);
                hostActivity.startActivityForResult(intent, 13);
            }
        }

    }
}
