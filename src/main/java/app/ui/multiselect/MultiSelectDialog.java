/*
 * Builds a dialog that cannot be cancelled, with a checkable list of labels, an OK button, a close
 * button and an error text, and wires up their listeners. The listeners hold this object and use
 * its public fields. SelectConfirmListener collects checked labels through adapter and listView,
 * ItemClickListener hides errorView, and CloseClickListener dismisses dialog.
 */
package app.ui.multiselect;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torrarex.cipla.breathefree.R;

public class MultiSelectDialog {
    public ArrayAdapter<String> adapter;
    public Dialog dialog;
    public ListView listView;
    public TextView errorView;

    /**
     * Marker type with no methods; SelectConfirmListener casts it to a concrete listener to reach
     * the screen that receives the selection.
     */
    public interface OnSelectedListener {
    }

    public MultiSelectDialog(Context context,
                             @NonNull String[] labels,
                             OnSelectedListener callback) {
        super();
        // The constructor only builds and wires the dialog; it does not show it.
        this.showDialog(context, labels, callback);
    }

    private void showDialog(Context context, @NonNull String[] labels, final OnSelectedListener listener) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_multiselect);
        //noinspection ConstantConditions
        if (context.getResources().getBoolean(R.bool.PORTRAIT_ONLY)) {
            // When this resource flag is set, the window takes the full screen width.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Back presses and outside taps cannot close the dialog, so only the OK or close button
        // dismisses it.
        dialog.setCancelable(false);
        listView = dialog.findViewById(R.id.lv_items);
        errorView = dialog.findViewById(R.id.txt_error);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Each row shows a label with a checkbox, and row positions follow the order of the labels
        // array.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, labels);
        listView.setAdapter(adapter);

        View btnOkay = dialog.findViewById(R.id.btn_okay);
        btnOkay.setOnClickListener(new SelectConfirmListener(this, listener));
        View closeBtn = dialog.findViewById(R.id.ib_close);
        closeBtn.setOnClickListener(new CloseClickListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // create() builds the window without showing it, and it is only called on API 21 and
            // above.
            dialog.create();
        }
    }
}
