/*
 * Lists the activities that have ended. onCreate reads them synchronously from ActivityRepository
 * and passes them to showActivities, the same method the presenter's view interface exposes. The
 * adapter gets this activity as its HistoryNavigator for taps on a row.
 */
package com.torrarex.cipla.breathefree.ui.summaryhistory;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.ui.base.BaseActivity;

import app.activity.summary.history.ActivityHistoryAdapter;
import app.activity.summary2.ActivitySummaryPresenter;
import app.activity.summary2.ActivitySummaryView;
import app.data.repository.ActivityRepository;

import java.util.List;

/**
 * Lists the ended activities; tapping one opens its detailed summary (OpenSummaryListener).
 */
public class SummaryHistoryActivity extends BaseActivity<ActivitySummaryPresenter>
        implements ActivitySummaryView, ActivityHistoryAdapter.HistoryNavigator {

    /**
     * The adapter holds the list reference that showActivities swaps in.
     */
    public ActivityHistoryAdapter adapter;

    @NonNull
    @Override
    public ActivitySummaryPresenter getPresenterFromIntent(@Nullable Intent intent) {
        return new ActivitySummaryPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_history);
        setupToolbar(false, getString(R.string.title_summary_history), null);
        // This activity is passed as the adapter's HistoryNavigator.
        adapter = new ActivityHistoryAdapter(this);
        RecyclerView recycler = findViewById(R.id.rv_summary_history);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // The first fill comes directly from the repository on the main thread, not through the
        // presenter.
        showActivities(ActivityRepository.getInstance().getEndedActivities());
    }

    @Override
    public void showActivities(List<Activity> activities) {
        // The list reference is replaced, not copied, so the adapter shows the caller's list as it
        // is, and a full refresh follows.
        adapter.activities = activities;
        adapter.notifyDataSetChanged();
    }

    /**
     * Left empty; an empty list simply shows no rows.
     */
    @Override
    public void showEmptyState() {
    }
}
