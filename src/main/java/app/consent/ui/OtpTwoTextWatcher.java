package app.consent.ui;

/**
 * Moves the focus on to the next OTP field once the second digit is entered.
 */
public class OtpTwoTextWatcher extends NextOtpFieldWatcher {

    public OtpTwoTextWatcher(ConsentDialog owner) {
        // owner.otpThreeField must already be set, because it is read once here.
        super(owner.otpThreeField);
    }
}
