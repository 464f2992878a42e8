package app.consent.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Moves the focus on to the next OTP field once a digit is entered.
 */
public class NextOtpFieldWatcher implements TextWatcher {

    public final EditText next;

    public NextOtpFieldWatcher(EditText next) {
        this.next = next;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a length of exactly one moves the focus on. Clearing the field or pasting more
        // leaves the focus where it is.
        if (s.length() == 1) {
            next.requestFocus();
        }
    }
}
