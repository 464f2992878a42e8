package com.torrarex.cipla.breathefree.ui.selectactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torrarex.cipla.breathefree.R;

import app.clinic.doctors.ClinicDashboardFragment;
import app.location.ui.LocationActivity;
import app.selectactivity.ActivityCreationPresenter;
import app.selectactivity.ActivityPagerAdapter;
import app.selectactivity.FinishOnClickListener;
import app.ui.outofclinic.OutOfClinicDashboardFragment;

import java.util.Arrays;

/**
 * Starts a new activity: a clinic tab (doctors and their clinics) and an out-of-clinic tab (camp,
 * canopy, yatra, others), whose forms open over both in frm_search_container. The location fix
 * fills the presenter's latitude and longitude, which the saves record; a saved activity ends the
 * screen with RESULT_OK.
 */
public class ActivityCreationActivity extends LocationActivity<ActivityCreationPresenter> {

    public static final String TAG = ActivityCreationActivity.class.getSimpleName();
    /** The request code the dashboard starts this screen with. */
    public static final int REQUEST_CODE = 15;

    public ViewPager viewPager;
    public TabLayout tabLayout;

    @NonNull
    @Override
    public ActivityCreationPresenter getPresenterFromIntent(@Nullable Intent intent) {
        return new ActivityCreationPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        setupToolbar(false, getString(R.string.title_new_activity), null);

        ClinicDashboardFragment clinicFragment = new ClinicDashboardFragment();
        // Both tabs share the activity's presenter, so the latitude and longitude from
        // onLocationReceived reach whichever form saves.
        clinicFragment.presenter = getPresenter();
        OutOfClinicDashboardFragment outOfClinicFragment = new OutOfClinicDashboardFragment();
        outOfClinicFragment.presenter = getPresenter();
        viewPager = findViewById(R.id.vp_activity_types);
        viewPager.setAdapter(new ActivityPagerAdapter(this, getSupportFragmentManager(),
                Arrays.asList(clinicFragment, outOfClinicFragment)));
        tabLayout = findViewById(R.id.tab_activity_types);
        tabLayout.setupWithViewPager(viewPager);
        // Labels are set after setupWithViewPager, which rebuilds the tabs from the adapter and
        // would overwrite earlier text.
        tabLayout.getTabAt(0).setText(R.string.tab_clinic);
        tabLayout.getTabAt(1).setText(R.string.tab_out_of_clinic);
    }

    @Override
    public void onLocationReceived(double lat, double lon) {
        // Each fix overwrites the last, so a save records the most recent position.
        getPresenter().latitude = lat;
        getPresenter().longitude = lon;
    }

    /**
     * The location settings are satisfied: the client connects, and onConnected asks for the
     * permission and then for updates.
     */
    @Override
    public void onLocationDisabled() {
        googleApiClient.connect();
    }

    /**
     * Without the location no activity can start; the screen closes once the user has read why.
     */
    @Override
    public void onPermissionDenied() {
        // Not cancelable, so the dialog cannot be dismissed while leaving the screen open without
        // a location.
        new AlertDialog.Builder(this, R.style.BreathefreeDialogTheme)
                .setMessage(R.string.location_permission_needed)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_btn_ok, new FinishOnClickListener(this))
                .show();
    }

    @Override
    public void showEmptyState() {
    }

    /**
     * Leaving a form opened over the tabs brings the app bars back (OutOfClinicClickListener hides
     * them).
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Skipped when back finished the screen; the bars return only once the last form over the
        // tabs is gone.
        if (!isFinishing() && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            findViewById(R.id.appbar).setVisibility(View.VISIBLE);
            findViewById(R.id.appbar_bottom).setVisibility(View.VISIBLE);
        }
    }
}
