/*
 * Runs a form for recording a transit entry: a date, from and to areas, a full-day or half-day
 * choice with which half, and a comments field. onCreate picks the orientation from a boolean
 * resource and then calls showEmptyState, which binds the views, wires the listeners and sets the
 * defaults. The chosen date is kept as a start-of-day timestamp in the TransitState presenter. The
 * day and half choices live in the dayType and halfType fields. Tapping the date opens a picker
 * whose result goes through onDateSet. Tapping save validates the date and both areas, and only if
 * all pass shows a confirmation dialog whose Submit button is handled by a TransitSaveListener
 * built with this activity.
 */
package com.torrarex.cipla.breathefree.ui.transit;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.ui.base.BaseActivity;

import app.location.ui.MvpView;
import app.metrics.LogUtils;
import app.transit.TransitDismissListener;
import app.transit.TransitSaveListener;
import app.transit.TransitState;
import app.util2.DateUtils;
import app.util.LayoutUtils;

import java.util.Calendar;

public class TransitActivity extends BaseActivity implements MvpView, View.OnClickListener, RadioGroup.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener {
    /**
     * Log tag used by onConfigurationChanged.
     */
    public static final String TAG = TransitActivity.class.getName();

    /**
     * Ignores the intent and returns a new TransitState; every cast of getPresenter() in this
     * class expects that type.
     */
    @NonNull
    @Override
    public Object getPresenterFromIntent(@Nullable Intent intent) {
        return newPresenter();
    }

    @NonNull
    public TransitState newPresenter() {
        return  new TransitState();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Both radio groups report here, so the group id picks which field to update.
        switch (group.getId()) {
            case R.id.rg_day:
                // Any id other than rb_full_day counts as half day, including -1 sent when the
                // group is cleared. The half group's listener is attached only while it is
                // visible, so halfType keeps its last value after switching back to full day:
                // picking half day and second half, then full day, leaves FULL_DAY with
                // SECOND_HALF.
                if (checkedId == R.id.rb_full_day) {
                    halfGroup.setVisibility(View.GONE);
                    halfGroup.setOnCheckedChangeListener(null);
                    dayType = "FULL_DAY";
                } else {
                    halfGroup.setVisibility(View.VISIBLE);
                    halfGroup.setOnCheckedChangeListener(this);
                    dayType = "HALF_DAY";
                }
                break;
            case R.id.rg_half:
                // Any id other than rb_first_half, including -1, becomes SECOND_HALF.
                if (checkedId == R.id.rb_first_half) {
                    halfType = "FIRST_HALF";
                } else {
                    halfType = "SECOND_HALF";
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs after the framework handling; no state is rebuilt here.
        super.onConfigurationChanged(newConfig);
        LogUtils.logDebug(TAG, "onConfigurationChanged: called");
    }

    /**
     * View references are null until showEmptyState binds them.
     */
    public RadioGroup dayGroup;
    public RadioGroup halfGroup;
    public Button saveButton;

    public TextView dateText;
    public EditText fromEdit;
    public EditText toEdit;
    public EditText commentsEdit;
    public AlertDialog dialog;
    /**
     * Trimmed area texts, refreshed only when save is tapped.
     */
    public String fromArea;
    public String toArea;

    /**
     * Defaults match the full-day, first-half selection that showEmptyState forces.
     */
    public String dayType = "FULL_DAY";
    public String halfType = "FIRST_HALF";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transit);
        // Both branches run the same setup; only the requested orientation differs.
        if (getResources().getBoolean(R.bool.PORTRAIT_ONLY)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            showEmptyState();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            showEmptyState();
        }
    }

    @Override
    public void showEmptyState() {
        setupToolbar(true, getString(R.string.title_transit), this);
        dayGroup = findViewById(R.id.rg_day);
        halfGroup = findViewById(R.id.rg_half);
        dateText = findViewById(R.id.txt_dob_value);
        fromEdit = findViewById(R.id.edt_from_value);
        toEdit = findViewById(R.id.edt_to_value);
        commentsEdit = findViewById(R.id.edt_comments);

        saveButton = findViewById(R.id.btn_save);
        saveButton.setText(R.string.btn_submit);
        saveButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        dayGroup.setOnCheckedChangeListener(this);

        dateText.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // Clearing first makes check() fire even if full day was already checked. The clear fires
        // the half-day branch with -1, and the full-day branch then runs last, hiding the half
        // group and leaving dayType FULL_DAY.
        dayGroup.clearCheck();
        dayGroup.check(R.id.rb_full_day);
        // Trims today to local midnight, so 15:42:10.500 becomes 00:00:00.000. Saving without
        // picking then uses today, and midnight is never after now, so it passes the future-date
        // check.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));

        ((TransitState) getPresenter()).date = calendar.getTimeInMillis();

        // Save treats empty text here as no date chosen.
        dateText.setText(DateUtils.formatDate(calendar.getTimeInMillis()));

    }

    @Override
    public void hideEmptyState() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_dob_value:
                // Clears any earlier date error before a new pick.
                dateText.setError(null);
                Calendar calendar = Calendar.getInstance();
                // A stored date of 0 counts as unset, so the picker opens on the current day.
                if (((TransitState) getPresenter()).date != 0) {
                    calendar.setTimeInMillis(((TransitState) getPresenter()).date);
                }

                DatePickerDialog dpd = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                Calendar today = Calendar.getInstance();
                today.set(Calendar.MONTH, today.getMaximum(Calendar.MONTH));
                today.set(Calendar.DAY_OF_MONTH, today.getMaximum(Calendar.DATE));
                today.set(Calendar.YEAR, today.get(Calendar.YEAR));

                // Caps the picker at the current moment, so later days cannot be chosen in the
                // dialog.
                dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
                dpd.show();
                break;
            case R.id.btn_save:
                boolean cancel = false;

                // Trimmed at save time, so spaces alone count as empty.
                fromArea = LayoutUtils.getTrimmedText(fromEdit);
                toArea = LayoutUtils.getTrimmedText(toEdit);

                // An empty label fails. A stored date after now fails as future. Any start-of-day
                // date up to today passes.
                if (dateText.getText().toString().isEmpty()) {
                    dateText.setError(getResources().getString(R.string.error_date));
                    cancel = true;
                } else if (((TransitState) getPresenter()).date <= System.currentTimeMillis()) {

                } else {
                    dateText.setError("You cannot select future date");
                    showSnackbar("You cannot select future date", R.color.colorWhite);
                    cancel = true;
                }

                // Each field is checked even after an earlier one fails, so every error shows at
                // once. A lone "." is the only non-empty value rejected.
                if (fromArea.isEmpty()) {
                    fromEdit.setError(getResources().getString(R.string.error_from_area));
                    cancel = true;
                } else if (fromArea.equals(".")) {
                    fromEdit.setError("Invalid entry");
                    cancel = true;
                }

                if (toArea.isEmpty()) {
                    toEdit.setError(getResources().getString(R.string.error_to_area));
                    cancel = true;
                } else if (toArea.equals(".")) {
                    toEdit.setError("Invalid entry");
                    cancel = true;
                }

                // The dialog appears only when no check set cancel.
                if (!cancel) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.BreathefreeDialogTheme);
                    // Not cancelable, so the user must press Submit or Cancel.
                    builder.setCancelable(false);
                    builder.setTitle("");
                    builder.setMessage("Do you wish to submit the Transit details?");
                    builder.setPositiveButton("Submit", new TransitSaveListener(this));
                    builder.setNegativeButton("Cancel", TransitDismissListener.INSTANCE);
                    dialog = builder.create();
                    // Requested before show(), because a window feature must be requested before
                    // the dialog builds its content.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.show();

                }
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        Calendar calendar = Calendar.getInstance();
        // set(year, month, day) keeps the current time of day, so the lines below zero it to match
        // the midnight value stored in showEmptyState.
        calendar.set(year, month, dayOfMonth);

        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));

        ((TransitState) getPresenter()).date = calendar.getTimeInMillis();

        dateText.setText(DateUtils.formatDate(calendar.getTimeInMillis()));

    }
}
