package app.consent.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves the focus on to the next OTP field once the third digit is entered.
 */
public class OtpThreeTextWatcher implements TextWatcher {

    public final ConsentDialog owner;

    public OtpThreeTextWatcher(ConsentDialog owner) {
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
        if (s.length() == 1) {
            owner.otpFourField.requestFocus();
        }
    }
}
