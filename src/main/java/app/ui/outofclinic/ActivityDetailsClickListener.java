/*
 * Click listener that holds the OutOfClinicLocationFragment passed to its constructor in a public
 * final field. Each click reads that field, and a listener built with null throws
 * NullPointerException on click.
 */
package app.ui.outofclinic;

import android.view.View;

import java.util.Objects;

public final class ActivityDetailsClickListener implements View.OnClickListener {
    public final OutOfClinicLocationFragment fragment;

    public ActivityDetailsClickListener(OutOfClinicLocationFragment outOfClinicLocationFragment) {
        this.fragment = outOfClinicLocationFragment;
    }

    @Override
    public final void onClick(View view) {
        // The click does nothing beyond checking the fragment reference.
        OutOfClinicLocationFragment outOfClinicLocationFragment = this.fragment;
        Objects.requireNonNull(outOfClinicLocationFragment);
    }
}
