/*
 * Leaves OTP entry in the consent dialog and undoes OtpVisibilityListener: the OTP fields leave
 * the layout, the enter-OTP button and signature controls are shown again, and the keyboard is
 * hidden.
 */
package app.consent.ui;

import app.util2.DateUtils;
import android.view.View;

public final class HideKeyboardClickListener implements View.OnClickListener {
    public final ConsentDialog owner;

    public HideKeyboardClickListener(ConsentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.otpGroup.setVisibility(View.GONE);
        owner.enterOtpButton.setVisibility(View.VISIBLE);
        owner.signGroup.setVisibility(View.VISIBLE);
        // Hide the soft keyboard
        DateUtils.hideKeyboard(owner.dialog.getContext(), owner.dialog.getCurrentFocus());

    }
}
