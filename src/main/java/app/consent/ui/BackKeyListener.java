/*
 * Handles keys in the signature dialog. After something has been drawn, releasing back shows a
 * short snackbar saying changes will not be saved, and its Go Back action dismisses the dialog.
 */
package app.consent.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.google.android.material.snackbar.Snackbar;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final SignatureDialog dialogHolder;

    public BackKeyListener(SignatureDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean quitOnBack = dialogHolder.hasSignature;
        boolean didProcess = false;
        if (quitOnBack && keyCode == KeyEvent.KEYCODE_BACK) {
            int eventAction = event.getAction();
            if (eventAction == KeyEvent.ACTION_UP) {
                didProcess = true;
                String msg = "Changes will not be saved.";
                Snackbar snackBar = Snackbar.make(
                        dialogHolder.signatureView,
                        msg,
                        Snackbar.LENGTH_SHORT
                );
                snackBar.setAction("Go Back", new DialogDismissListener(dialogHolder));
                snackBar.show();
            }
        }
        // True only for that back release, which consumes it so the dialog's default back handling
        // is skipped. With nothing drawn, back is left to that default.
        return didProcess;
    }
}
