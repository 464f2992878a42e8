/*
 * Callbacks the summary presenter uses to render one activity's summary. Show methods with
 * arguments receive presenter holder objects or model lists, and those without arguments toggle
 * which layout sections are visible. The MvpView type parameter ties an implementation to
 * ActivitySummaryPresenter.
 */
package app.summary;

import androidx.annotation.StringRes;

import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.Attendee;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.NameValueData;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.PatientDoctorInfo;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.TeamBusiness;

import app.location.ui.MvpView;

import java.util.List;

public interface ActivitySummaryView extends MvpView<ActivitySummaryPresenter> {
    void showAttendees(List<Attendee> attendees);

    void showDoctorCounts(ActivitySummaryPresenter.DoctorCounts doctorCounts);

    /**
     * loadPatientCounts calls this first, then showPatientTotals and showPatientTypeCounts.
     */
    void showPatientCounts(ActivitySummaryPresenter.PatientCounts patientCounts);

    void showProductCounts(ActivitySummaryPresenter.ProductCounts productCounts);

    void showDeviceChanges(ActivitySummaryPresenter.DeviceChanges deviceChanges);

    void showRatios(ActivitySummaryPresenter.Ratios ratios);

    void showTeamBusiness(List<TeamBusiness> teamBusiness);

    /**
     * Reached only for out-of-clinic summaries, codes 7 and 8.
     */
    void showScreenedCounts(ActivitySummaryPresenter.ScreenedCounts screenedCounts);

    void showPatientTypeCounts(List<NameValueData> patientTypeCounts);

    void showDeviceChangeList(List<NameValueData> changes);

    void showPatientDoctorList(List<PatientDoctorInfo> patientDoctorList);

    void showRating(String rating);

    void showClinicAttended();

    /**
     * Takes a string resource id, so the implementation resolves the text itself.
     */
    void showSummaryTitle(@StringRes int resId);

    void showClinicLayout();

    void hideDoctorCounsellingLayout();

    void hideOutOfClinicDoctorLayout();

    void showEmptyState2();

    void showPrescriptionLayout();

    void showNoActivity();

    void showSummaryContent();

    void showTeamContent();

    void showPatientTotals();
}
