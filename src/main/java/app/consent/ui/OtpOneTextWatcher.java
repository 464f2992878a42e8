package app.consent.ui;

/**
 * Moves the focus on to the next OTP field once the first digit is entered.
 */
public class OtpOneTextWatcher extends NextOtpFieldWatcher {

    public OtpOneTextWatcher(ConsentDialog owner) {
        // owner.otpTwoField must already be set, because it is read once here.
        super(owner.otpTwoField);
    }
}
