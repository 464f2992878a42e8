/*
 * Click listener that closes the signature dialog; BackKeyListener uses it as the snackbar's Go
 * Back action.
 */
package app.consent.ui;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final SignatureDialog dialogHolder;

    public DialogDismissListener(SignatureDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View view) {
        dialogHolder.dialog.dismiss();
    }
}
