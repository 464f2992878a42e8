/*
 * Sets the signature dialog's hasSignature flag once a touch on the signature view lifts, which
 * turns on BackKeyListener's unsaved-changes warning.
 */
package app.consent.ui;

import android.view.MotionEvent;
import android.view.View;

public final class SignatureTouchListener implements View.OnTouchListener {
    public final SignatureDialog dialogHolder;

    public SignatureTouchListener(SignatureDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (!dialogHolder.hasSignature && motionEvent.getAction() == MotionEvent.ACTION_UP)
            dialogHolder.hasSignature = true;
        // False leaves the event unconsumed, so the signature view still receives the touch
        // itself.
        return false;
    }
}
