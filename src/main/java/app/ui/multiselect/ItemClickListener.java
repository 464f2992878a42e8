/*
 * Reacts to taps on the multi-select list by hiding the error text once at least one item is
 * checked.
 */
package app.ui.multiselect;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {

    public final MultiSelectDialog dialog;

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        if (this.dialog.listView.getCheckedItemCount() > 0) {
            // INVISIBLE keeps the error's space in the layout. Nothing here shows the error again;
            // only SelectConfirmListener makes it visible.
            this.dialog.errorView.setVisibility(View.INVISIBLE);
        }
    }

    public ItemClickListener(final MultiSelectDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
