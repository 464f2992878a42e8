/*
 * Presenter for ActivitySummaryView that adds nothing to the base presenter.
 */
package app.activity.summary2;

import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;

public class ActivitySummaryPresenter
        extends MvpBasePresenter<ActivitySummaryView> {
}
