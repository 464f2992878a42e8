/*
 * Click listener that closes the dialog held by its ConsentDialog owner, whichever view it is
 * attached to.
 */
package app.consent.ui;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final ConsentDialog owner;

    public DismissDialogListener(ConsentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
