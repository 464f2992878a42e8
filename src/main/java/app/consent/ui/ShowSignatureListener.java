/*
 * Opens the signature dialog from the consent dialog and logs an analytics event, then wires the
 * dialog up on every open. It finds the signature view, routes submit and clear clicks to the
 * SignatureDialog itself and clears any earlier drawing. It then attaches the touch listener that
 * marks a drawing and the back-key listener that warns before leaving.
 */
package app.consent.ui;

import android.view.View;

import com.torrarex.cipla.breathefree.R;

import app.analytics.FirebaseEventTracker;

public final class ShowSignatureListener implements View.OnClickListener {
    public final ConsentDialog owner;

    public ShowSignatureListener(ConsentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ConsentDialog dialog = this.owner;
        FirebaseEventTracker.getInstance().onSignatureScreenOpen();
        SignatureDialog signaturePad = dialog.signaturePad;

        signaturePad.dialog.show();
        signaturePad.signatureView = signaturePad.dialog.findViewById(R.id.signature_view);
        signaturePad.dialog.findViewById(R.id.btn_submit).setOnClickListener(signaturePad);
        signaturePad.dialog.findViewById(R.id.btn_clear).setOnClickListener(signaturePad);

        signaturePad.clearSignature();

        signaturePad.signatureView.setOnTouchListener(new SignatureTouchListener(signaturePad));
        signaturePad.dialog.setOnKeyListener(new BackKeyListener(signaturePad));
    }
}
