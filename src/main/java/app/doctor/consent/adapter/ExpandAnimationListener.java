/*
 * Listener for the arrow animation that runs when a doctor row expands; it ignores the holder it
 * is given and, once the rotation ends, clears any animation on the view.
 */
package app.doctor.consent.adapter;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

public class ExpandAnimationListener implements ViewPropertyAnimatorListener {

    public ExpandAnimationListener(DoctorAdapter.DoctorViewHolder holder) {

    }

    @Override
    public void onAnimationCancel(View view) {

    }

    @Override
    public void onAnimationEnd(View view) {
        view.clearAnimation();

    }

    @Override
    public void onAnimationStart(View view) {

    }
}
