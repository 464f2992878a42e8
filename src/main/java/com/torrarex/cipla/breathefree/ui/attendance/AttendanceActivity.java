/*
 * Shows today's date and a choice of attendance type, and reveals the leave-type choice only when
 * leave is picked. Submitting runs through the click listener handed to the toolbar. It first asks
 * the presenter whether today can still be marked, then requires a type, then confirms in a dialog
 * whose only exits are its two buttons. AttendanceSaveListener does the saving.
 */
package com.torrarex.cipla.breathefree.ui.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.ui.base.BaseActivity;

import app.attendance.ui.AttendancePresenter;
import app.attendance.ui.AttendanceSaveListener;
import app.attendance.ui.DismissClickListener;
import app.util2.DateUtils;

/**
 * Marks today as leave (full day or a half), holiday or weekly off; a day can be marked once.
 */
public class AttendanceActivity extends BaseActivity<AttendancePresenter> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public static final String TAG = AttendanceActivity.class.getName();

    public RadioGroup attendanceTypeGroup;
    public RadioGroup leaveTypeGroup;
    public EditText commentsField;

    @NonNull
    @Override
    public AttendancePresenter getPresenterFromIntent(@Nullable Intent intent) {
        // Takes nothing from the intent, so the screen opens the same way from any caller.
        return new AttendancePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        setupToolbar(true, getString(R.string.records_title_attendance), this);
        ((TextView) findViewById(R.id.btn_save)).setText(R.string.btn_submit);
        ((TextView) findViewById(R.id.txt_attendance_date)).setText(DateUtils.formatDate(System.currentTimeMillis()));
        attendanceTypeGroup = findViewById(R.id.rg_attendance_type);
        leaveTypeGroup = findViewById(R.id.rg_leave_type);
        commentsField = findViewById(R.id.edt_comments);
        attendanceTypeGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Hidden for every type but leave, so the full or half day choice only shows when it
        // applies.
        leaveTypeGroup.setVisibility(checkedId == R.id.rb_leave ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The already-marked check runs first, so a marked day gets that message even when no type
        // is chosen.
        if (!getPresenter().canMarkToday()) {
            showMessageRes(R.string.records_attendance_marked);
        } else if (attendanceTypeGroup.getCheckedRadioButtonId() == View.NO_ID) {
            showMessageRes(R.string.records_no_attendance_type);
        } else {
            // Not cancelable: the user must pick Submit or Cancel.
            new AlertDialog.Builder(this, R.style.BreathefreeDialogTheme)
                    .setCancelable(false)
                    .setMessage("Do you wish to submit the attendance for today?")
                    .setPositiveButton("Submit", new AttendanceSaveListener(this))
                    .setNegativeButton("Cancel", DismissClickListener.instance)
                    .show();
        }
    }
}
