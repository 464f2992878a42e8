/*
 * Forwards EventTracker callbacks to Firebase Analytics, turning each into one logEvent call whose
 * name carries a bft_ prefix. getInstance lazily builds one shared tracker, and its single
 * FirebaseAnalytics client, built from BreathefreeApp.instance, serves every method. Most events
 * carry no parameters. Those with a boolean flag put it into a Bundle under a bft_ key. The three
 * User events go through logUserEvent, which sets the analytics user id and tags the event with
 * the user's remote id.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.User;

public final class FirebaseEventTracker implements EventTracker {

    /**
     * Shared tracker set by the first getInstance call and returned by every later one; null
     * before that.
     */
    public static EventTracker instance;

    /**
     * Client that every logging method writes through, created once per tracker in the
     * constructor.
     */
    public FirebaseAnalytics analytics;

    public FirebaseEventTracker() {
        // Uses the application object held in BreathefreeApp.instance as the context for the
        // analytics client.
        analytics = FirebaseAnalytics.getInstance(BreathefreeApp.instance);
    }

    /**
     * Creates the tracker on the first call and caches it in instance, so the analytics client is
     * looked up once and every caller shares the same object.
     */
    public static EventTracker getInstance() {
        if (instance == null)
            instance = new FirebaseEventTracker();
        return instance;
    }

    @Override
    public void onScreenName(String screenName) {
    }

    @Override
    public void onForgotPassword() {
        analytics.logEvent("bft_forgotPassword", null);
    }

    @Override
    public void onUsedSearchedPatient() {
        analytics.logEvent("bft_usedSearchedPatient", null);
    }

    @Override
    public void onCustomEvent(String eventId, String params) {
    }

    @Override
    public void onChangePassword() {
        analytics.logEvent("bft_changePassword", null);
    }

    @Override
    public void onLogin() {
        analytics.logEvent("bft_login", null);
    }


    @Override
    public void onLogout(boolean hadUnsyncedData) {
        try {
            // Boxes the flag and puts it in a Bundle; for example onLogout(true) logs bft_logout
            // with bft_had_unsynced_data set to true.
            Boolean foundUnsyncData = hadUnsyncedData;
            Bundle b = new Bundle();
            b.putBoolean("bft_had_unsynced_data", foundUnsyncData);
            analytics.logEvent("bft_logout", b);
        } catch (NullPointerException e) {
            analytics.logEvent("bft_logout", null);
        }
    }

    @Override
    public void onAddPatientEvent() {
        analytics.logEvent("bft_addPatientEvent", null);
    }


    @Override
    public void onActivityCardClick(boolean isActivityExist) {
        try {
            // The flag goes out under bft_is_running_activity; onActivityCardClick(false) logs
            // bft_activityCardClick with that key set to false.
            Boolean hadDoctorClinicActivity = isActivityExist;
            Bundle b = new Bundle();
            b.putBoolean("bft_is_running_activity", hadDoctorClinicActivity);
            analytics.logEvent("bft_activityCardClick", b);
        } catch (NullPointerException e) {
            analytics.logEvent("bft_activityCardClick", null);
        }
    }

    @Override
    public void onAddPatientCardClick() {
        analytics.logEvent("bft_addPatientCardClick", null);
    }


    @Override
    public void onSearchWithMobileNumber() {
        analytics.logEvent("bft_searchWithMobileNumber", null);
    }

    @Override
    public void onSearchWithPatientCode() {
        analytics.logEvent("bft_searchWithPatientCode", null);
    }

    @Override
    public void onStartQueFromPatientScreen() {
        analytics.logEvent("bft_startQueFromPatientScreen", null);
    }

    @Override
    public void onTransitCardClick() {
        analytics.logEvent("bft_transitCardClick", null);
    }

    @Override
    public void onReportCardClick() {
        analytics.logEvent("bft_reportCardClick", null);
    }

    @Override
    public void onQuickDoctorAdd() {
        analytics.logEvent("bft_quickDoctorAdd", null);
    }

    @Override
    public void onQuickChemistAdd() {
        analytics.logEvent("bft_quickChemistAdd", null);
    }

    @Override
    public void onQuickCompanyAdded() {
        analytics.logEvent("bft_quickCompanyAdded", null);
    }

    @Override
    public void onQuickProductAdded() {
        analytics.logEvent("bft_quickProductAdded", null);
    }

    @Override
    public void onSearchDoctorForActivity() {
        analytics.logEvent("bft_searchDoctorForActivity", null);
    }

    @Override
    public void onDoctorClinicActivityStart(boolean hadDoctorClinicActivity) {
        try {
            // Same parameter key as onStartQueFromActivityScreen, so both start events carry the
            // flag under one parameter name.
            Boolean hadDoctorClinic = hadDoctorClinicActivity;
            Bundle b = new Bundle();
            b.putBoolean("bft_had_doctor_clinic_activity", hadDoctorClinic);

            analytics.logEvent("bft_doctorClinicActivityStart", b);
        } catch (NullPointerException e) {
            analytics.logEvent("bft_doctorClinicActivityStart", null);
        }
    }

    @Override
    public void onSearchDoctorForAddPatient() {
        analytics.logEvent("bft_searchDoctorForAddPatient", null);
    }

    @Override
    public void onStopActivity() {
        analytics.logEvent("bft_stopActivity", null);
    }

    @Override
    public void onRefresh() {
        analytics.logEvent("bft_refresh", null);
    }

    @Override
    public void onSignatureScreenOpen() {
        analytics.logEvent("bft_signatureScreenOpen", null);
    }

    @Override
    public void onSignatureForConsent() {
        analytics.logEvent("bft_signatureForConsent", null);
    }

    @Override
    public void onOtpForConsent() {
        analytics.logEvent("bft_otpForConsent", null);
    }

    @Override
    public void onOtpRequest() {
        analytics.logEvent("bft_otpRequest", null);
    }

    @Override
    public void onOtpVerificationSuccess() {
        analytics.logEvent("bft_otpVerificationSuccess", null);
    }

    @Override
    public void onOtpVerificationFail() {
        analytics.logEvent("bft_otpVerificationFail", null);
    }

    @Override
    public void onAddWorkBuddy() {
        analytics.logEvent("bft_addWorkBuddy", null);
    }

    @Override
    public void onRemoveWorkBuddy() {
        analytics.logEvent("bft_removeWorkBuddy", null);
    }

    @Override
    public void onJoinWorkCardClick() {
        analytics.logEvent("bft_joinWorkCardClick", null);
    }

    @Override
    public void onActivityToolBarClick(boolean isActivityExist) {
        try {
            // The toolbar click uses its own key, bft_is_running_toolbar_activity, distinct from
            // the activity card's key.
            Boolean hasActivity = isActivityExist;
            Bundle b = new Bundle();
            b.putBoolean("bft_is_running_toolbar_activity", hasActivity);
            analytics.logEvent("bft_activityToolBarClick", b);
        } catch (NullPointerException e) {
            analytics.logEvent("bft_activityToolBarClick", null);
        }
    }

    @Override
    public void onStartQueFromActivityScreen(boolean hadDoctorClinicActivity) {
        try {
            Boolean hadDoctorClinic = hadDoctorClinicActivity;
            Bundle b = new Bundle();
            b.putBoolean("bft_had_doctor_clinic_activity", hadDoctorClinic);

            analytics.logEvent("bft_startQueFromActivityScreen", b);
        } catch (NullPointerException e) {
            analytics.logEvent("bft_startQueFromActivityScreen", null);
        }
    }

    @Override
    public void onMeetingTrainingCardClick() {
        analytics.logEvent("bft_meetingTrainingCardClick", null);
    }

    @Override
    public void onLeaveHolidayCardClick() {
        analytics.logEvent("bft_leaveHolidayCardClick", null);
    }

    @Override
    public void onSummaryCardClick() {
        analytics.logEvent("bft_summaryCardClick", null);
    }

    @Override
    public void onTroubleshootOptionClick(@Nullable User user, boolean isTriggered) {
        // Sends isTriggered as a string parameter: a user with remote id 42 and isTriggered true
        // gives bft_troubleshootOptionCLick with user 42 and btf_troubleshoot_Triggered "true". A
        // null user logs nothing, because logUserEvent needs a user.
        logUserEvent("bft_troubleshootOptionCLick", user, new Pair<>("btf_troubleshoot_Triggered", isTriggered ? "true" : "false"));
    }

    @Override
    public void onTroubleTrigger(User user) {
        // No extra parameters: only the user's remote id goes with the event, and nothing is sent
        // for a null user.
        logUserEvent("bft_troubleTrigger", user);
    }

    @Override
    public void onLogoutBackupTrigger(User user) {
        logUserEvent("bft_logoutBackupTrigger",user);
    }


    /**
     * Logs eventId only for a non-null user. It sets the client's user id to the remote id as
     * text, puts the same id as a long under the key user, then adds each pair as a string
     * parameter. params may be empty, giving a Bundle with only user.
     */
    public final void logUserEvent(String eventId, @Nullable User user, Pair<String, String>... params) {
        // With a null user neither the user id nor any event is sent, so the call has no effect.
        if (user != null) {
            String userId = user.getRemoteId().toString();
            // Hands the user id to the analytics client, which applies it on its own executor, so
            // the user id may be applied after this method returns.
            analytics.setUserId(userId);
            Bundle b = new Bundle();
            b.putLong("user", user.getRemoteId());
            // Pairs are added after the user entry, so a pair keyed user would replace the long
            // with its string value, and a repeated key keeps its last value.
            for (Pair param :
                    params) {
                b.putString((String) param.first, (String) param.second);
            }
            analytics.logEvent(eventId, b);
        }
    }


}
