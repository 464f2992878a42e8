/*
 * Stateless shared listener: the same instance can close any dialog, because the button index is
 * never consulted.
 */
package app.transit;

import android.content.DialogInterface;

/**
 * Dismisses the dialog.
 */
public final class TransitDismissListener implements DialogInterface.OnClickListener
{
    public static final TransitDismissListener INSTANCE= new TransitDismissListener();

    @Override public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
