/*
 * Runnable that scrolls the questionnaire's NestedScrollView back to its origin and then shows the
 * activity's progress indicator.
 */
package app.questionnaire.listeners;

import androidx.core.widget.NestedScrollView;

import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

public final class ScrollToTopRunnable implements Runnable {
    public final QuestionnaireActivity activity;

    public ScrollToTopRunnable(QuestionnaireActivity questionnaireActivity) {
        this.activity = questionnaireActivity;
    }

    @Override
    public final void run() {
        QuestionnaireActivity questionnaireActivity = this.activity;
        // Scrolling by the negative of the current offsets lands at 0,0; e.g. a scrollY of 800
        // gives a delta of -800.
        NestedScrollView nestedScrollView = questionnaireActivity.scrollView;
        // Scroll back to the top over 250 ms
        nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), 0 - nestedScrollView.getScrollY(), 250);
        questionnaireActivity.showProgress();
    }
}
