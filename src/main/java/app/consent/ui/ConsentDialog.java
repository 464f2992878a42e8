/*
 * Builds and at once shows the patient consent dialog, then hands itself to the helpers it creates
 * (OTP text watchers, button listeners, clickable spans) so they can reach its public fields. The
 * OTP inputs or the signature section show depending on otpEnabled, and the consent wording
 * depends on patientAge. A SignatureDialog is created last with this object as its listener. On
 * submit it writes the scaled signature into signatureBitmap and signatureButton, so those stay
 * null or unchanged until then. Results go back to the caller through ConsentListener.
 */
package app.consent.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.torrarex.cipla.breathefree.R;

public class ConsentDialog implements SignatureDialog.SignatureListener {

    public ImageButton signatureButton;
    public ImageButton closeButton;
    public Button enterOtpButton;
    public Button startQuestionButton;
    public Button signButton;
    public CheckBox acceptCheckBox;
    public CheckBox termsCheckBox;
    public TextView termsText;
    public EditText otpOneField, otpTwoField, otpThreeField, otpFourField;
    public Group signGroup, orSectionGroup, otpGroup;
    /**
     * Null until a signature is submitted in signaturePad.
     */
    public Bitmap signatureBitmap;
    public SignatureDialog signaturePad;
    public TextView signatureHint;

    public ConsentListener listener;
    public boolean otpEnabled;
    public float patientAge;
    public String patientName;
    public String consentText;
    public Dialog dialog;

    /**
     * The dialog is shown before the constructor returns; patientName is used only when patientAge
     * is below 18.
     */
    public ConsentDialog(Context context, ConsentListener listener, boolean otpEnabled, float patientAge, String patientName) {
        this.otpEnabled = otpEnabled;
        this.patientAge = patientAge;
        this.patientName = patientName;

        dialog = new Dialog(context, R.style.BreathefreeDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_patient_consent);
        dialog.setTitle("");
        // Portrait-only devices use the full width; others get a fixed width of 600 pixels, since
        // setLayout takes pixel sizes.
        if (context.getResources().getBoolean(R.bool.PORTRAIT_ONLY)) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            dialog.getWindow().setLayout(600, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Not cancelable, so back presses and taps outside do not close it.
        dialog.setCancelable(false);

        this.listener = listener;
        signatureButton = dialog.findViewById(R.id.ib_signature_button);
        otpOneField = dialog.findViewById(R.id.edt_otp_one);
        otpTwoField = dialog.findViewById(R.id.edt_otp_two);
        otpThreeField = dialog.findViewById(R.id.edt_otp_three);
        otpFourField = dialog.findViewById(R.id.edt_otp_four);
        otpGroup = dialog.findViewById(R.id.group_otp);
        enterOtpButton = dialog.findViewById(R.id.btn_enter_otp);
        signatureHint = dialog.findViewById(R.id.txt_signature_hint_and_bg);
        signatureHint.setEnabled(false);
        signButton = dialog.findViewById(R.id.btn_sign);
        signGroup = dialog.findViewById(R.id.group_sign);
        orSectionGroup = dialog.findViewById(R.id.group_or_section);
        acceptCheckBox = dialog.findViewById(R.id.cb_accept);
        termsCheckBox = dialog.findViewById(R.id.cb_terms_and_conditions);
        termsText = dialog.findViewById(R.id.txt_terms_and_condition);
        closeButton = dialog.findViewById(R.id.imgbtn_close);
        LottieAnimationView lottie_loader = dialog.findViewById(R.id.lottie_loader);
        startQuestionButton = dialog.findViewById(R.id.btn_start_ques);

        // The enter-OTP button is hidden in both modes. With OTP on, the OTP group shows and the
        // signature section is hidden. With OTP off, the signature section shows and both the OTP
        // and "or" groups are hidden.
        if (otpEnabled) {
            enterOtpButton.setVisibility(View.GONE);
            otpGroup.setVisibility(View.VISIBLE);
            signGroup.setVisibility(View.GONE);
        } else {
            enterOtpButton.setVisibility(View.GONE);
            orSectionGroup.setVisibility(View.GONE);
            otpGroup.setVisibility(View.GONE);
            signGroup.setVisibility(View.VISIBLE);
        }

        // Age is a float, so 17.9 still counts as a child and gets the wording that includes the
        // trimmed patient name.
        if (patientAge < 18) {
            acceptCheckBox.setText(String.format(dialog.getContext().getString(R.string.patient_consent_text_for_child__patient_name), this.patientName.trim()));
        } else {
            acceptCheckBox.setText(R.string.patient_consent_text_for_adult);
        }

        SpannableString ss = new SpannableString("I hereby declare that, I have read the Privacy Policy and Consent to\nthe terms & conditions of Northwind.");
        TermsSpan clickableSpanTerms = new TermsSpan(this);
        PrivacyPolicySpan clickableSpanPrivacy = new PrivacyPolicySpan(this);
        // "Consent" and "Privacy Policy" become links
        ss.setSpan(clickableSpanTerms, 58, 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span ranges are fixed character offsets into the sentence above: 39 to 53 covers
        // "Privacy Policy" and 58 to 65 covers "Consent". Any change to the wording must move
        // them.
        ss.setSpan(clickableSpanPrivacy, 39, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsText.setText(ss);
        // LinkMovementMethod lets the spans receive clicks; the transparent highlight hides the
        // pressed colour.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setHighlightColor(Color.TRANSPARENT);

        // Each of the four OTP fields gets its own watcher; the fourth uses OtpTextWatcher.
        otpOneField.addTextChangedListener(new OtpOneTextWatcher(this));
        otpTwoField.addTextChangedListener(new OtpTwoTextWatcher(this));
        otpThreeField.addTextChangedListener(new OtpThreeTextWatcher(this));
        otpFourField.addTextChangedListener(new OtpTextWatcher(this));

        signatureButton.setOnClickListener(new ShowSignatureListener(this));
        closeButton.setOnClickListener(new DismissDialogListener(this));
        signButton.setOnClickListener(new HideKeyboardClickListener(this));
        startQuestionButton.setOnClickListener(new SignatureUploadListener(this));

        if (otpEnabled) {
            // This listener is attached only with OTP enabled.
            enterOtpButton.setOnClickListener(new OtpVisibilityListener(this));
        } else {
            enterOtpButton.setOnClickListener(null);
        }

        dialog.show();
        // Created after show, and not shown here.
        signaturePad = new SignatureDialog(context, this);
    }

    /**
     * Shows the no-internet message at the top of the screen using the dialog's context, so the
     * dialog must already exist.
     */
    public static void showNoInternetToast(ConsentDialog consentDialog) {
        Toast toast = Toast.makeText(consentDialog.dialog.getContext(), R.string.snackbar_internet_unavailable, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }


    /**
     * Implemented by the caller passed to the constructor.
     */
    public interface ConsentListener {
        /**
         * Called with the four OTP digits joined, once the last one is entered.
         */
        void onVerifyOtpClick(String otp);
    }

}
