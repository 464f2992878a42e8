/*
 * Shows a non-cancelable progress dialog for a data update and follows the update's callbacks.
 * Unlike AddDoctorDialog, it binds its views in the constructor, so its methods work before the
 * window is shown. The start button disables itself, relabels itself Retry, shows the bar and
 * starts the update through SyncScheduler, passing this object as the UpdateListener. The
 * callbacks then update the status text and the progress bar, and a failure re-enables the button
 * for another try.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.sync.UpdateService;

import app.data.repository.SyncScheduler;

public class UpdateProgressDialog implements View.OnClickListener, UpdateService.UpdateListener {

    public UpdateProgressListener listener;
    public Dialog dialog;
    public TextView statusText;
    public ProgressBar progressBar;
    public Button retryButton;
    public ImageButton closeButton;

    public UpdateProgressDialog(Context context, UpdateProgressListener listener) {
        this.listener = listener;
        dialog = new Dialog(context, R.style.BreathefreeDialogTheme);
        dialog.setContentView(R.layout.dialog_data_upgrade);

        if (context.getResources().getBoolean(R.bool.PORTRAIT_ONLY)) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            dialog.getWindow().setLayout(600,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        dialog.setCancelable(false);

        statusText = dialog.findViewById(R.id.txt_update_status);
        progressBar = dialog.findViewById(R.id.pb_update);
        retryButton = dialog.findViewById(R.id.btn_start);
        closeButton = dialog.findViewById(R.id.img_btn_close);
        retryButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * A null status clears the line; it is used for start errors and by the close button.
     */
    public final void setStatus(@Nullable String status) {
        statusText.setText(status == null ? "" : status);
    }

    /**
     * Re-enabling the button is what makes a retry possible. The bar is hidden but keeps its last
     * progress value.
     */
    @Override
    public void onUpdateFailed(Throwable throwable) {
        statusText.setText("Update failed, please try again later.");
        retryButton.setEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onZipStarted() {
        statusText.setText("Updating data, please wait.");
    }

    @Override
    public void onProgressChanged(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void onUpdatedSuccessfully() {
        // The start button is left disabled after success.
        statusText.setText("Data updated successfully.");
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                try {
                    retryButton.setEnabled(false);
                    retryButton.setText("Retry");
                    progressBar.setVisibility(View.VISIBLE);
                    // An IllegalArgumentException from startAppUpdate is shown as the status text.
                    SyncScheduler.startAppUpdate(view.getContext(), this);
                } catch (IllegalArgumentException ex) {
                    setStatus(ex.getMessage());
                }
                break;
            case R.id.img_btn_close:
                // Clearing before dismissing means a reopened dialog does not show the old status.
                setStatus(null);
                dialog.dismiss();
                break;
        }
    }

    public interface UpdateProgressListener {
    }
}
