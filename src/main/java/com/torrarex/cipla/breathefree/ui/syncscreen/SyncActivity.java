/*
 * Runs a sync and shows its outcome. onCreate lists one pending row per name in the sync_entities
 * array and starts the sync, and the retry button starts it again. The presenter calls
 * hideEmptyState at the start, onRetry on failure and hideProgress when a step ends. The visible
 * progress bar marks a running sync: showResult shows an outcome only while the bar is visible,
 * and back is refused during that time. The failed flag carries the outcome from onRetry to
 * showResult.
 */
package com.torrarex.cipla.breathefree.ui.syncscreen;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.ui.base.BaseActivity;

import app.sync.adapter.SyncEntityAdapter;
import app.sync3.SyncConfig;
import app.sync3.SyncEntity;
import troubleshoot.TroubleshootAction;
import app.sync3.SyncInfoDismissListener;
import app.sync3.SyncSaveDismissListener;
import app.sync3.SyncWarningDismissListener;

/**
 * Sync screen: runs the differential download through SyncConfig (a SyncPresenter) as soon as it
 * opens, lists the synced entities with their status, and offers a retry when the sync fails.
 */
public class SyncActivity extends BaseActivity<SyncConfig> {

    public static final String TAG = SyncActivity.class.getSimpleName();

    /**
     * Created with the field so the entity rows can be added in onCreate before the list is
     * attached.
     */
    public SyncEntityAdapter adapter = new SyncEntityAdapter();
    public ProgressBar progressBar;
    public Button retryButton;

    /**
     * Set by the presenter's onError (through onRetry) before it reports the end of the sync.
     */
    public volatile boolean failed;

    @NonNull
    @Override
    public SyncConfig getPresenterFromIntent(@Nullable Intent intent) {
        return new SyncConfig();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);
        setupToolbar(false, getString(R.string.sync_title), null);
        // Each name becomes one row, and every row starts as pending.
        for (String name : getResources().getStringArray(R.array.sync_entities)) {
            SyncEntity entity = new SyncEntity();
            entity.name = name;
            entity.status = getString(R.string.sync_status_pending);
            adapter.entities.add(entity);
        }
        RecyclerView list = findViewById(R.id.rv_sync_entities);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        progressBar = findViewById(R.id.pb_sync);
        retryButton = findViewById(R.id.btn_retry);
        // Retry calls the same startSync as the first run, and hideEmptyState hides the button
        // again.
        retryButton.setOnClickListener(view -> getPresenter().startSync());
        findViewById(R.id.btn_troubleshoot).setOnClickListener(view -> TroubleshootAction.onTroubleshootOptionClick(this));
        getPresenter().startSync();
    }

    /**
     * Called by SyncPresenter.startSync as the sync begins.
     */
    @Override
    public void hideEmptyState() {
        // Cleared on each start so a failure from the previous run does not colour this one.
        failed = false;
        retryButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Every row switches to running together; rows never carry separate statuses.
        setEntityStatus(R.string.sync_status_running);
    }

    /**
     * The presenter reports the end of each step (differential state 1), on whatever thread the
     * step ended; only the first report after a start is shown.
     */
    @Override
    public void hideProgress() {
        // Reports can arrive off the main thread, so the view work is posted to the UI thread.
        runOnUiThread(this::showResult);
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void onRetry() {
        // May be written on another thread, which is why the field is volatile; the result is read
        // later in showResult.
        failed = true;
    }

    public void showResult() {
        // The first report after a start hides the bar, so later reports for the same run return
        // here and show nothing.
        if (progressBar.getVisibility() != View.VISIBLE) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        // A run that reported onRetry ends as failed, with retry offered; any other run ends as
        // done.
        if (failed) {
            setEntityStatus(R.string.sync_status_failed);
            retryButton.setVisibility(View.VISIBLE);
            showDialog(R.string.sync_msg_failed, SyncWarningDismissListener.INSTANCE);
        } else {
            setEntityStatus(R.string.sync_status_done);
            showDialog(R.string.sync_msg_done, SyncInfoDismissListener.INSTANCE);
        }
    }

    public void setEntityStatus(@StringRes int status) {
        for (SyncEntity entity : adapter.entities) {
            // The same status string is written into every row, then the whole list is redrawn.
            entity.status = getString(status);
        }
        adapter.notifyDataSetChanged();
    }

    public void showDialog(@StringRes int message, DialogInterface.OnClickListener dismissListener) {
        // One OK button per dialog, whose dismiss handling depends on the outcome passed in.
        new AlertDialog.Builder(this, R.style.BreathefreeDialogTheme)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_btn_ok, dismissListener)
                .show();
    }

    /**
     * The screen stays open while a sync runs.
     */
    @Override
    public void onBackPressed() {
        // While the bar shows, a running sync is assumed, so back only explains and leaves the
        // screen open.
        if (progressBar.getVisibility() == View.VISIBLE) {
            showDialog(R.string.sync_msg_running, SyncSaveDismissListener.INSTANCE);
        } else {
            super.onBackPressed();
        }
    }
}
