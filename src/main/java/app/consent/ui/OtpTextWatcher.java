/*
 * Watches the consent dialog's OTP fields. Whenever a watched field changes while the fourth holds
 * text, it joins the four fields in order into the owner's consentText and sends that to the
 * listener for verification.
 */
package app.consent.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class OtpTextWatcher implements TextWatcher {

    public final ConsentDialog owner;

    public OtpTextWatcher(ConsentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {

        // Verify once the last OTP digit has been entered
        if (!owner.otpFourField.getText().toString().equals("")) {

            // Example: fields 1, 2, 3 and 4 give "1234"; SignatureUploadListener later reads this
            // same consentText.
            owner.consentText = owner.otpOneField.getText().toString();
            owner.consentText = owner.consentText + owner.otpTwoField.getText().toString();
            owner.consentText = owner.consentText + owner.otpThreeField.getText().toString();
            owner.consentText = owner.consentText + owner.otpFourField.getText().toString();

            owner.listener.onVerifyOtpClick(owner.consentText);
        }
    }
}
