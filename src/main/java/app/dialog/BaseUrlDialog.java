/*
 * Builds, but does not show, a titled single-choice list of the account_base_urls string array.
 * Tapping an entry goes to BaseUrlSelectListener, and Cancel closes the list through the shared
 * DismissClickListener. Callers show it through the public dialog field.
 */
package app.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.torrarex.cipla.breathefree.R;

import java.util.Arrays;
import java.util.List;

/**
 * Single-choice list of base URL entries; the listener expects "label:url" entries (the
 * account_base_urls array).
 */
public class BaseUrlDialog {
    public final AlertDialog dialog;

    public BaseUrlDialog(Context context) {
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.select_dialog_singlechoice);
        List eprString = Arrays.asList(context.getResources().getStringArray(R.array.account_base_urls));
        adapter.addAll(eprString);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select Base Url");
        BaseUrlSelectListener listener = new BaseUrlSelectListener(this, adapter);
        builder.setAdapter(adapter, listener);
        builder.setNegativeButton("Cancel", DismissClickListener.INSTANCE);
        this.dialog = builder.create();
    }

}
