/*
 * Forwards every click on the view it is set on to the held activity's onBackPressed, so that view
 * acts like the back action.
 */
package app.aboutus;

import android.view.View;

import com.torrarex.cipla.breathefree.ui.aboutus.AboutUsActivity;

public final class BackClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    public BackClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
