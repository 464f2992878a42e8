package app.consent.ui;

/**
 * Moves the focus on to the next OTP field once the third digit is entered.
 */
public class OtpThreeTextWatcher extends NextOtpFieldWatcher {

    public OtpThreeTextWatcher(ConsentDialog owner) {
        // owner.otpFourField must already be set, because it is read once here.
        super(owner.otpFourField);
    }
}
