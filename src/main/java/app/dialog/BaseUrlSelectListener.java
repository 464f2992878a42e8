/*
 * Handles a tap in BaseUrlDialog. It reads the tapped entry, keeps the text after its first colon,
 * stores that as the base_url preference, toasts it and closes the list.
 */
package app.dialog;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import app.sharedprefs.SharedPrefs;

import java.util.Objects;

public final class BaseUrlSelectListener implements DialogInterface.OnClickListener {
    public final BaseUrlDialog dialog;
    public final ArrayAdapter adapter;

    @Override
    public final void onClick(DialogInterface sdialog, int id) {
        BaseUrlDialog dialog = this.dialog;
        ArrayAdapter adapter = this.adapter;
        Objects.requireNonNull(dialog);

        String item;
        // id is the tapped row's position, which indexes the same adapter the list was built from.
        item = (String) adapter.getItem(id);
        String url = null;
        try {
            // Entry "a:b:c" gives "b:c" and entry "abc" gives no URL.
            url = item.split(":", 2)[1];
        } catch (NullPointerException | ArrayIndexOutOfBoundsException ignored) {
        }
        // This is reached for a null entry or one without a colon. Returning here skips both the
        // save and the dismiss, so the list stays open.
        if (url == null) {
            Toast.makeText(this.dialog.dialog.getContext(), "Error", Toast.LENGTH_SHORT).show();
            return;
        }

        SharedPrefs.getInstance().putString("base_url", url);
        Toast.makeText(this.dialog.dialog.getContext(), "New URL: " + url, Toast.LENGTH_SHORT).show();
        sdialog.dismiss();
    }

    public BaseUrlSelectListener(BaseUrlDialog baseUrlDialog, ArrayAdapter adapter) {
        this.dialog = baseUrlDialog;
        this.adapter = adapter;
    }
}
