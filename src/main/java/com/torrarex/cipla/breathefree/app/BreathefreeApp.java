/*
 * Application entry point: at process start it sets up sync, preferences, storage and logging,
 * opens the current user's database session and binds every repository to it. The static
 * daoSession is the shared handle that getDaoSession hands out and switchSession replaces. As the
 * lifecycle callback for all activities, it records the latest event in activityState.
 * onTrimMemory turns a paused or stopped state into inBackground, and the next resume of a
 * SyncCallback screen compares the days since last_usage with the configured setting to decide
 * whether to open UnlockActivity.
 */
package com.torrarex.cipla.breathefree.app;

import com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine.StateMachine;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.db.session.SessionManager;
import app.sharedprefs.SharedPrefs;
import app.messaging.SqsMessenger;
import app.data.repository.ActivityRepository;
import app.data.repository.AppDataRepo;
import app.data.repository.ActivitySummaryRepository;
import app.data.repository.AttendanceRepository;
import app.data.repository.ChemistRepository;
import app.data.repository.ChemistTypeRepo;
import app.data.repository.ClinicRepo;
import app.data.repository.CommonOptionRepo;
import app.data.repository.CompanyRepo;
import app.data.repository.ConfigRepo;
import app.data.repository.ConsentDao;
import app.data.repository.CounsellingCenterRepo;
import app.data.repository.CounsellingToolCategoryRepo;
import app.data.repository.CounsellingToolDownloadRepo;
import app.data.repository.CounsellingToolRepository;
import app.data.repository.DoctorClinicActivityRepository;
import app.data.repository.DoctorRepository;
import app.data.repository.GeographyRepository;
import app.data.repository.BeltaViaRepository;
import app.data.repository.LocationRepository;
import app.data.repository.MediaRepository;
import app.data.repository.NonConsentVisitRepository;
import app.data.repository.OccupationRepository;
import app.data.repository.OutOfClinicChemistBridgeRepository;
import app.data.repository.OutOfClinicDoctorBridgeRepository;
import app.data.repository.OutOfClinicOtherDocumentRepository;
import app.data.repository.PatientRepository;
import app.data.repository.PatientVisitRepo;
import app.data.repository.PrescriptionRepo;
import app.data.repository.ProductRepo;
import app.data.repository.QuestionAnswerRepo;
import app.data.repository.QuestionnaireReasonRepo;
import app.data.repository.SpecialityRepository;
import app.data.repository.SyncScheduler;
import app.data.repository.TopicRepository;
import app.data.repository.TrainingMeetingRepository;
import app.data.repository.TransitRepository;
import app.data.repository.UserRepository;
import app.data.repository.UserSession;
import app.metrics.AppStorage;
import app.metrics.LogUtils;
import app.sync4.SyncManager;

import app.dao.DaoSession;
import com.torrarex.cipla.breathefree.ui.unlock.UnlockActivity;

import java.util.concurrent.TimeUnit;

public class BreathefreeApp extends Application
        implements Application.ActivityLifecycleCallbacks {

    public static BreathefreeApp instance;
    /**
     * Null until onCreate opens a session or switchSession is called; getDaoSession throws while
     * it is null.
     */
    public static SessionManager daoSession;
    /**
     * Raised only by onTrimMemory after a pause or stop, and cleared when any activity is created
     * or paused; it is one half of the lock test in onActivityResumed.
     */
    public static  boolean inBackground;
    /**
     * Last lifecycle event seen across all activities, so when one activity hands over to another
     * it holds whichever callback ran most recently.
     */
    public static String activityState;
    /**
     * Starts true and is set again by onTrimMemory, but onActivityResumed overwrites it before
     * reading it, so the value that counts is the one computed there.
     */
    public static boolean canShowLock = true;

    /**
     * Hands out the session from the shared SessionManager; throws unless onCreate has already set
     * daoSession, which it skips for two values of StateMachine.getApplicationState().
     */
    public static DaoSession getDaoSession() {

        if (daoSession != null) {
            return daoSession.getSession();
        }
        throw new RuntimeException("Dao session not initialized");
    } // end of method getDaoSession

    public final void initSdk() {
        // A failure in AppStorage.init is caught, so startup continues without it.
        try {
            AppStorage.init(this);
        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    /**
     * Binds every repository listed to the same session. It must run before any of them is used,
     * and again whenever the session changes, or they keep pointing at the old database.
     */
    public void initDaos(DaoSession daoSession) {
        ActivityRepository.init(daoSession);
        AppDataRepo.init(daoSession);
        ChemistRepository.init(daoSession);
        ClinicRepo.init(daoSession);
        ConfigRepo.init(daoSession);
        CounsellingCenterRepo.init(daoSession);
        DoctorClinicActivityRepository.init(daoSession);
        DoctorRepository.init(daoSession);
        GeographyRepository.init(daoSession);
        LocationRepository.init(daoSession);
        PatientRepository.init(daoSession);
        PatientVisitRepo.init(daoSession);
        PrescriptionRepo.init(daoSession);
        ProductRepo.init(daoSession);
        UserRepository.init(daoSession);
        OccupationRepository.init(daoSession);
        CommonOptionRepo.init(daoSession);
        ConsentDao.init(daoSession);
        QuestionAnswerRepo.init(daoSession);
        ChemistTypeRepo.init(daoSession);
        TrainingMeetingRepository.init(daoSession);
        TransitRepository.init(daoSession);
        SpecialityRepository.init(daoSession);
        BeltaViaRepository.init(daoSession);
        CompanyRepo.init(daoSession);
        ActivitySummaryRepository.init(daoSession);
        QuestionnaireReasonRepo.init(daoSession);
        AttendanceRepository.init(daoSession);
        NonConsentVisitRepository.init(daoSession);
        CounsellingToolRepository.init(daoSession);
        CounsellingToolCategoryRepo.init(daoSession);
        MediaRepository.init(daoSession);
        OutOfClinicChemistBridgeRepository.init(daoSession);
        OutOfClinicDoctorBridgeRepository.init(daoSession);
        OutOfClinicOtherDocumentRepository.init(daoSession);
        TopicRepository.init(daoSession);
        CounsellingToolDownloadRepo.init(daoSession);
    }

    /**
     * Opens the database of the given session (the signed-in user's) and points the repositories
     * at it.
     */
    public void switchSession(String sessionId) {
        // The id is stored first so that UserSession reports the new session, which is the id
        // onCreate passes to SessionManager.
        UserSession.getInstance().setSessionId(sessionId);
        // Replacing the static field makes getDaoSession hand out the new session from here on.
        daoSession = SessionManager.getInstance(this, sessionId);
        initDaos(daoSession.getSession());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            // Sync setup errors are caught so the rest of onCreate still runs.
            SyncManager.initialize(this.getApplicationContext(), new SqsMessenger());
        } catch (Exception e) {
            String msg = e.getMessage();
        }
        // Must be ready before any activity resumes, since onActivityResumed reads last_usage
        // through it.
        SharedPrefs.initialize(this);
        initSdk();
        LogUtils.init();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        registerActivityLifecycleCallbacks(this);

        // When the application state is 1 or 5, no database session is opened, and getDaoSession
        // will throw for the life of the process.
        if (StateMachine.getApplicationState() != 1 && StateMachine.getApplicationState() != 5) {
            // Reopens the database of whichever session id UserSession currently holds, then binds
            // all repositories to it.
            daoSession = SessionManager.getInstance(this,
                    UserSession.getInstance().getSessionId());
            initDaos(daoSession.getSession());

            // The version check and the force-upgrade update run only when a session was opened
            // above.
            app.data.repository.SessionManager.getInstance().checkVersion(this);
            app.data.repository.SessionManager.getInstance().updateForceUpgradeFlag();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Only a paused or stopped last state counts; a trim while an activity is resumed changes
        // nothing.
        boolean hasEnteredBackground = activityState != null &&
                (
                        (activityState.equals("paused"))
                                ||
                                (activityState.equals("stopped"))
                );
        if (hasEnteredBackground) {
            // Example: pressing home gives paused then stopped, and a later trim call at any level
            // arms the lock check for the next resume.
            inBackground = true;
            canShowLock = true;
        }
        super.onTrimMemory(level);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A newly created activity means the app is in front, so a pending lock check is dropped.
        inBackground = false;
        activityState = "created";
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityState = "started";
    }

    /**
     * canShowLock is recomputed on every resume: true only for activities that implement
     * SyncScheduler.SyncCallback. Back from the background on such a screen, the password is asked
     * for again once the app has gone unused for XDaysForPasswordEntry days.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        activityState = "resumed";
        canShowLock = activity instanceof SyncScheduler.SyncCallback;
        boolean shouldLock = canShowLock && inBackground;
        // Example: with last_usage six days ago and a setting of 5, toDays gives 6 >= 5 and
        // UnlockActivity starts; 4.9 days truncates to 4 and does not. A missing last_usage
        // defaults to 0, so the elapsed days count from the epoch and exceed any small setting. A
        // non-numeric setting makes parseLong throw.
        if (shouldLock && TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - SharedPrefs.getInstance().getLong("last_usage", 0L))
                >= Long.parseLong(ConfigRepo.getInstance().settings.getValue("XDaysForPasswordEntry"))) {
            activity.startActivity(new Intent(activity, UnlockActivity.class));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activityState = "paused";
        // Clearing both on pause means a quick switch between activities never locks; only a trim
        // after the pause can raise inBackground again.
        inBackground = false;
        canShowLock = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stopped state still lets onTrimMemory raise inBackground.
        activityState = "stopped";
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityState = "destroyed";
    }
}
