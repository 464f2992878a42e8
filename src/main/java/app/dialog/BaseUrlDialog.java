package app.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

/**
 * Single-choice list of base URL entries; the listener expects "label:url" entries. The list here
 * is empty, so nothing can be picked.
 */
public class BaseUrlDialog {
    public final AlertDialog dialog;

    public BaseUrlDialog(Context context) {
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.select_dialog_singlechoice);
        ArrayList eprString = new ArrayList();
        adapter.addAll(eprString);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select Base Url");
        BaseUrlSelectListener listener = new BaseUrlSelectListener(this, adapter);
        builder.setAdapter(adapter, listener);
        // Cancel only closes the dialog and keeps the stored URL.
        builder.setNegativeButton("Cancel", DismissClickListener.INSTANCE);
        this.dialog = builder.create();
    }

}
