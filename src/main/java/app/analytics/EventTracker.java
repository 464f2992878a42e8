/*
 * Declares the callbacks the app calls to record user actions for analytics: sign-in and password
 * flows, patient search and creation, activity, transit, report and other dashboard cards, and
 * quick-add of doctors, chemists, companies and products. It also covers consent by signature or
 * OTP, work buddies and troubleshooting. Callers hold an EventTracker and call the matching method
 * when the action happens; the code imposes no call order and no shared state. NO_OP is an
 * implementation whose every method is empty, and FirebaseEventTracker forwards the calls to
 * Firebase Analytics. A few methods carry a boolean flag or a User that implementations can attach
 * to the event.
 */
package app.analytics;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.User;

public interface EventTracker {

    /**
     * Stateless shared implementation with an empty body in every method, for places that need an
     * EventTracker but should record nothing.
     */
    EventTracker NO_OP = new EventTracker() {

        @Override
        public void onLogin() {

        }

        @Override
        public void onLogout(boolean hadUnsyncedData) {

        }

        @Override
        public void onAddPatientEvent() {

        }

        @Override
        public void onUsedSearchedPatient() {

        }

        @Override
        public void onScreenName(String screenName) {

        }

        @Override
        public void onActivityCardClick(boolean isRunningActivity) {

        }

        @Override
        public void onAddPatientCardClick() {

        }

        @Override
        public void onSearchWithMobileNumber() {

        }

        @Override
        public void onSearchWithPatientCode() {

        }

        @Override
        public void onStartQueFromPatientScreen() {

        }

        @Override
        public void onTransitCardClick() {

        }

        @Override
        public void onReportCardClick() {

        }

        @Override
        public void onQuickDoctorAdd() {

        }

        @Override
        public void onQuickChemistAdd() {

        }

        @Override
        public void onQuickCompanyAdded() {

        }

        @Override
        public void onQuickProductAdded() {

        }


        @Override
        public void onSearchDoctorForActivity() {

        }

        @Override
        public void onDoctorClinicActivityStart(boolean hadDoctorClinicActivity) {

        }

        @Override
        public void onStopActivity() {

        }

        @Override
        public void onSearchDoctorForAddPatient() {

        }

        @Override
        public void onSignatureForConsent() {

        }

        @Override
        public void onSignatureScreenOpen() {

        }


        @Override
        public void onActivityToolBarClick(boolean isRunningToolbarActivity) {

        }

        @Override
        public void onStartQueFromActivityScreen(boolean hadDoctorClinicActivity) {

        }

        @Override
        public void onJoinWorkCardClick() {

        }

        @Override
        public void onAddWorkBuddy() {

        }

        @Override
        public void onRemoveWorkBuddy() {

        }

        @Override
        public void onOtpForConsent() {

        }

        @Override
        public void onOtpVerificationSuccess() {

        }

        @Override
        public void onOtpVerificationFail() {

        }

        @Override
        public void onSummaryCardClick() {

        }

        @Override
        public void onRefresh() {

        }

        @Override
        public void onCustomEvent(String eventId, String params) {

        }

        @Override
        public void onForgotPassword() {

        }

        @Override
        public void onChangePassword() {

        }

        @Override
        public void onMeetingTrainingCardClick() {

        }

        @Override
        public void onLeaveHolidayCardClick() {

        }

        @Override
        public void onOtpRequest() {

        }

        @Override
        public void onTroubleshootOptionClick(User user, boolean isTriggered) {

        }

        @Override
        public void onTroubleTrigger(User user) {

        }

        @Override
        public void onLogoutBackupTrigger(User user) {

        }

    };


    void onLogin();

    /**
     * FirebaseEventTracker sends the flag with the bft_logout event under the key
     * bft_had_unsynced_data.
     */
    void onLogout(boolean hadUnsyncedData);

    void onAddPatientEvent();

    void onUsedSearchedPatient();

    void onScreenName(String screenName);


    /**
     * FirebaseEventTracker sends this flag under the key bft_is_running_activity with
     * bft_activityCardClick.
     */
    void onActivityCardClick(boolean tappedOnTitle);

    void onAddPatientCardClick();

    void onReportCardClick();

    void onSearchWithMobileNumber();

    void onSearchWithPatientCode();

    void onStartQueFromPatientScreen();

    void onTransitCardClick();

    void onQuickDoctorAdd();

    void onQuickChemistAdd();

    void onQuickCompanyAdded();

    void onQuickProductAdded();


    void onSearchDoctorForActivity();

    void onSearchDoctorForAddPatient();

    /**
     * FirebaseEventTracker sends the flag as bft_had_doctor_clinic_activity;
     * onStartQueFromActivityScreen uses the same key, so both events carry it under one parameter
     * name.
     */
    void onDoctorClinicActivityStart(boolean hadDoctorClinicActivity);

    void onStartQueFromActivityScreen(boolean hadDoctorClinicActivity);


    void onJoinWorkCardClick();

    void onAddWorkBuddy();

    void onRemoveWorkBuddy();

    void onOtpForConsent();

    void onOtpVerificationSuccess();

    void onOtpVerificationFail();

    void onSummaryCardClick();

    void onRefresh();

    void onCustomEvent(String eventId, String params);

    void onChangePassword();

    void onForgotPassword();

    void onMeetingTrainingCardClick();

    void onLeaveHolidayCardClick();


    void onSignatureScreenOpen();

    void onSignatureForConsent();


    void onStopActivity();

    /**
     * FirebaseEventTracker sends this flag under bft_is_running_toolbar_activity with
     * bft_activityToolBarClick.
     */
    void onActivityToolBarClick(boolean tappedOnTitle);

    void onOtpRequest();

    /**
     * user may be null, and FirebaseEventTracker then logs no event at all; otherwise it sends
     * isTriggered as the string true or false alongside the user's remote id.
     */
    void onTroubleshootOptionClick(@Nullable User user,boolean isTriggered);

    /**
     * FirebaseEventTracker logs this only for a non-null user, tagged with that user's remote id
     * and with the user id set on the analytics client.
     */
    void onTroubleTrigger(final User user);

    /**
     * Handled like onTroubleTrigger: a null user means nothing is logged.
     */
    void onLogoutBackupTrigger(User user);
}
