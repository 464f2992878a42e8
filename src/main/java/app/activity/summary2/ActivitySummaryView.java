/*
 * View contract for the activity summary screen, which receives a list of activities to display.
 */
package app.activity.summary2;

import com.torrarex.cipla.breathefree.data.local.model.Activity;

import app.location.ui.MvpView;

import java.util.List;

public interface ActivitySummaryView extends MvpView<ActivitySummaryPresenter> {

    void showActivities(List<Activity> activities);

}
