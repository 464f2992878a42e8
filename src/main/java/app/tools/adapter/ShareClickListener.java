/*
 * When a row's action icon is tapped, shows a cancelable dialog built from the share layout. The
 * dialog's close button dismisses it through AlertDismissListener.
 */
package app.tools.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.torrarex.cipla.breathefree.R;

import app.metrics.AlertDismissListener;

public final class ShareClickListener implements View.OnClickListener {
    public final ToolListAdapter adapter;

    @Override
    public final void onClick(View view) {
        Context context = adapter.context;
        // The layout is inflated with a null parent because the dialog supplies the container.
        View customLayout = LayoutInflater.from(adapter.context).inflate(R.layout.custom_share_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(customLayout);
        AlertDialog dialog = builder.create();
        ((ImageView) customLayout.findViewById(R.id.iv_btn_close)).setOnClickListener(new AlertDismissListener(dialog));
        dialog.setCancelable(true);
        dialog.show();
    }

    public ShareClickListener(ToolListAdapter toolListAdapter) {
        this.adapter = toolListAdapter;
    }
}
