/*
 * Drives a two-phase sync through SyncScheduler and tracks it with a shared differential state
 * number kept by DateUtils. The presenter joins that state's listener list on attachView and
 * leaves it on detachView. startSync picks the phase from the current state, and onStepChanged
 * chains the next phase while syncing. Writing state 1 marks the end, which onDifferentialState
 * turns into hiding the view's progress.
 */
package app.location.ui;

import app.util2.DateUtils;
import com.torrarex.cipla.breathefree.sync.SyncService;
import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;

import app.data.repository.SyncScheduler;
import app.sharedprefs.statemachine.DifferentialStateListener;

import java.util.ArrayList;

public class SyncPresenter<V extends MvpView> extends MvpBasePresenter<V> implements SyncService.SyncListener, DifferentialStateListener {

    public boolean syncing;

    /**
     * Set when a delta sync must be followed by an incremental one.
     */
    public boolean pendingSync;

    /**
     * The argument is not used.
     */
    public SyncPresenter(boolean ignored) {
    }

    @Override
    public void onZipStarted() {
        DateUtils.saveDifferentialState(5);
    }

    @Override
    public void onZipProgress(int progress) {

    }

    @Override
    public void onSyncStarted() {

    }

    @Override
    public void onStepChanged(int step) {
        // Step 3 with a pending incremental sync clears the flag and starts it, returning before
        // state 1 is written. Step 2 starts a delta sync and still writes state 1.
        if (syncing) {
            switch (step) {
                case 3:
                    if (pendingSync) {
                        pendingSync = false;
                        SyncScheduler.startIncrementalSync(this);
                        return;
                    }
                    break;
                case 2:
                    SyncScheduler.startDeltaSync(this);
                    break;
            }
        }
        DateUtils.saveDifferentialState(1);
    }

    @Override
    public void onError(Throwable e) {
        // the view learns of the failure before the end of the sync (state 1) is announced
        if (isViewAttached()) view.onRetry();
        DateUtils.saveDifferentialState(1);
    }

    public void startSync() {
        syncing = true;
        view.hideEmptyState();

        // In state 4, for example, pendingSync is set and a delta sync starts; its step 3 then
        // starts the incremental sync.
        if (DateUtils.getDifferentialState() == 2 ||
                DateUtils.getDifferentialState() == 3 ||
                DateUtils.getDifferentialState() == 5) {
            // no sync is started in this state
        }
        else if (DateUtils.getDifferentialState() == 4) {
            pendingSync = true;
            SyncScheduler.startDeltaSync(this);
        }
        else {
            SyncScheduler.startIncrementalSync(this);
        }
    }

    @Override
    public void onDifferentialState(int state) {
        if (state == 1) {
            if (isViewAttached()) {
                view.hideProgress();
            }
        }
    }

    @Override
    public void attachView(V view) {
        this.view = view;
        // The list is created on first attach and shared by every registered listener.
        if (DateUtils.differentialListeners == null) {
            DateUtils.differentialListeners = new ArrayList<>();
        }
        DateUtils.differentialListeners.add(this);
    }

    @Override
    public void detachView() {
        view = null;
        try {
            // A null list, or one that rejects removal, is ignored.
            DateUtils.differentialListeners.remove(this);
        } catch (NullPointerException | UnsupportedOperationException e) {
        }
    }
}
