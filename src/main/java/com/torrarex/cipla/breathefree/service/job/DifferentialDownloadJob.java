package com.torrarex.cipla.breathefree.service.job;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import app.data.repository.SyncScheduler;
import app.location.ui.MvpView;
import app.location.ui.SyncPresenter;

/**
 * Runs the differential download in the background: an incremental sync saves the zip, and the
 * presenter's step 2 chains the delta sync that extracts it.
 */
public class DifferentialDownloadJob extends JobService {

    @Override
    public boolean onStartJob(JobParameters job) {
        SyncPresenter<MvpView<?>> presenter = new SyncPresenter<>(false);
        // Set before the sync starts, so the presenter already counts as syncing when the first
        // step reports back.
        presenter.syncing = true;
        SyncScheduler.startIncrementalSync(presenter);
        // False: the job does not wait for the sync it has started.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
