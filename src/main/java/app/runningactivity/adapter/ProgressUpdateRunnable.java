/*
 * Posted from a visit row's bind to set the questionnaire bar to the visit's completion percentage
 * once the UI thread runs it.
 */
package app.runningactivity.adapter;

import android.widget.ProgressBar;

import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;

import app.data.repository.PatientVisitRepo;

import java.util.Objects;

public final class ProgressUpdateRunnable implements Runnable {
    public final PatientVisitAdapter.VisitViewHolder holder;
    public final PatientVisit visit;

    public ProgressUpdateRunnable(PatientVisitAdapter.VisitViewHolder holder, PatientVisit visit) {
        this.holder = holder;
        this.visit = visit;
    }

    /**
     * Example: 3 of 4 sections gives 3/4 = 0.75, times 100 = 75; 1 of 3 gives 33.33, which the int
     * cast truncates to 33.
     */
    @Override public final void run() {
        final ProgressBar progressBar = holder.questionnaireProgress;
        Objects.requireNonNull(PatientVisitRepo.getInstance());
        // Percentage of completed sections; no sections means no progress.
        progressBar.setProgress(visit.getTotalSections() == 0 ? 0
                : (int) ((float) visit.getSectionsCompleted() / visit.getTotalSections() * 100.0F));
    }
}
