/*
 * Click listener that passes a view click to the given activity's onBackPressed, acting like the
 * system back key.
 */
package app.location.ui;

import android.view.View;

import com.torrarex.cipla.breathefree.ui.base.BaseActivity;

public final class BackClickListener implements View.OnClickListener {

    public final BaseActivity activity;

    public BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

}
