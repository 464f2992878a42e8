/*
 * Click listener that calls the activity's showProgress and then cancels its promptDialog, in that
 * order.
 */
package app.location.ui;

import android.view.View;

import com.torrarex.cipla.breathefree.ui.base.BaseActivity;

public final class CancelClickListener implements View.OnClickListener {

    public final BaseActivity activity;

    public CancelClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showProgress();
        activity.promptDialog.cancel();
    }

}
