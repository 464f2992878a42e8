/*
 * Holds the signature-capture dialog used by ConsentDialog. The constructor only creates and sizes
 * it, and clicks on its submit and clear buttons arrive through onClick. Submit reads the drawn
 * image only when hasSignature is set, scales it to fit ConsentDialog's signature hint, and writes
 * it back to that dialog. The listener is cast to ConsentDialog, so only that type works as the
 * listener here.
 */
package app.consent.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.ui.widget.signatureview.SignatureView;

public class SignatureDialog implements View.OnClickListener {

    public SignatureListener listener;
    public Dialog dialog;
    public SignatureView signatureView;
    public boolean hasSignature;

    public SignatureDialog(Context context, @NonNull SignatureListener listener) {
        // Resources.getSystem gives the size of the whole display, not of the window.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        dialog = new Dialog(context, R.style.BreathefreeDialogTheme);
        dialog.setContentView(R.layout.dialog_signature);
        dialog.setCancelable(true);

        if (context.getResources().getBoolean(R.bool.PORTRAIT_ONLY)) {
            // For a 1080x1920 display the dialog becomes 1026x1152 pixels.
            dialog.getWindow().setLayout((int) (width * 0.95), (int) (height * 0.6));
        }
        else {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        this.listener = listener;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:

                Bitmap signatureBitmap = null;
                if (hasSignature) {
                    signatureBitmap = signatureView.getImage();
                }

                if (signatureBitmap != null) {
                    ConsentDialog consentDialog = (ConsentDialog) listener;
                    consentDialog.signatureHint.setText("");
                    // The width is 1.75 times the hint's height: a hint 80 pixels tall gives a
                    // 140x80 bitmap.
                    consentDialog.signatureBitmap = Bitmap.createScaledBitmap(signatureBitmap, (int) ((double) consentDialog.signatureHint.getHeight() * 1.75), consentDialog.signatureHint.getHeight(), false);
                    consentDialog.signatureButton.setImageBitmap(consentDialog.signatureBitmap);
                    // The dismiss listener is cleared first, so one registered elsewhere does not
                    // run after a successful submit.
                    dialog.setOnDismissListener(null);
                    dialog.dismiss();
                }
                else {
                    // Submitting with no signature keeps the dialog open and shows a message.
                    Snackbar snackbar = Snackbar.make(signatureView, "Please sign to submit", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
                break;
            case R.id.btn_clear:
                clearSignature();
                break;
        }
    }

    /**
     * Resets the flag first. Then, when a canvas exists, it repaints the canvas with the
     * background colour, clears the stroke path and requests a redraw.
     */
    public final void clearSignature() {
        hasSignature = false;
        SignatureView signatureView = this.signatureView;
        Canvas canvas = signatureView.bitmapCanvas;
        // the canvas only exists once the view has been laid out
        if (canvas != null) {
            canvas.drawColor(signatureView.backgroundColor);
            signatureView.path.reset();
            signatureView.invalidate();
        }
    }

    public interface SignatureListener {
    }

}
