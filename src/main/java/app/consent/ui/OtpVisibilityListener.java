/*
 * Switches the consent dialog to OTP entry: shows the OTP fields, hides the enter-OTP button but
 * keeps its space, and removes the signature controls.
 */
package app.consent.ui;

import android.view.View;

public class OtpVisibilityListener implements View.OnClickListener {

    public final ConsentDialog owner;

    public OtpVisibilityListener(ConsentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.enterOtpButton.setVisibility(View.INVISIBLE);
        owner.otpGroup.setVisibility(View.VISIBLE);
        owner.signGroup.setVisibility(View.GONE);
    }
}
