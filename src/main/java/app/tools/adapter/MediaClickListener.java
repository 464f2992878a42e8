/*
 * Handles a tap on one tool row by finding that tool's media file under the app storage directory
 * and either opening it or asking for it to be downloaded. An existing file opens in
 * ViewMediaActivity, except for non-PDF documents, which go to an external viewer through a
 * FileProvider content URI. A missing file first triggers the adapter's DownloadRequestListener
 * and then starts AwsS3FileDownloadService for the media path. The adapter and row index are fixed
 * at construction, so a click reads whatever sits at that index in adapter.tools when it fires.
 */
package app.tools.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.torrarex.cipla.breathefree.aws.AwsS3UploadAttributes;
import com.torrarex.cipla.breathefree.service.AwsS3FileDownloadService;
import com.torrarex.cipla.breathefree.ui.dashboard.counsellingtools.ViewMediaActivity;

import app.data.repository.ConfigRepo;
import app.metrics.AppStorage;
import app.sync.AwsKeyPair;

import java.io.File;

public final class MediaClickListener implements View.OnClickListener {
    public final ToolListAdapter adapter;
    /**
     * Index into adapter.tools, captured when the row was bound and not re-read from the holder.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        // The local path is the app directory followed by the tool's media path. The same media
        // path string is reused below as the download object key.
        File downloadedFile = new File(AppStorage.getAppDirPath() + adapter.tools.get(position).getMedia().getPath());
        if (downloadedFile.exists()) {
            // Every type other than Document opens inside the app, and so does any document whose
            // MIME type is PDF. Only non-PDF documents fall through to the external-app branch.
            if (!adapter.tools.get(position).getType().equalsIgnoreCase("Document") || adapter.tools.get(position).getMedia().getMimeType().equalsIgnoreCase("application/pdf")) {
                Context context = adapter.context;
                Intent intent = new Intent(adapter.context, ViewMediaActivity.class);
                intent.putExtra("FilePath", downloadedFile.getAbsoluteFile().toString());
                intent.putExtra("SELECTED_MEDIA", adapter.tools.get(position).getId());
                // NEW_TASK lets the start succeed even when the adapter's context is not an
                // Activity. SINGLE_TOP reuses the viewer if it is already on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
                return;
            }
            Context mContext = adapter.context;
            try {
                // Relax the VM policy so the file can be handed to another app
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                // A content URI is passed instead of a file path so that another app can read the
                // file.
                Uri fileUri = FileProvider.getUriForFile(mContext, "com.torrarex.cipla.breathefree.provider", downloadedFile);
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                if (downloadedFile.toString().contains(".doc") || downloadedFile.toString().contains(".docx")) {
                    viewIntent.setDataAndType(fileUri, "application/msword");
                } else if (downloadedFile.toString().contains(".pdf")) {
                    viewIntent.setDataAndType(fileUri, "application/pdf");
                } else if (downloadedFile.toString().contains(".ppt") || downloadedFile.toString().contains(".pptx")) {
                    viewIntent.setDataAndType(fileUri, "application/vnd.ms-powerpoint");
                } else if (downloadedFile.toString().contains(".xls") || downloadedFile.toString().contains(".xlsx")) {
                    viewIntent.setDataAndType(fileUri, "application/vnd.ms-excel");
                } else if (downloadedFile.toString().contains(".txt")) {
                    viewIntent.setDataAndType(fileUri, "text/plain");
                } else {
                    viewIntent.setDataAndType(fileUri, "*/*");
                }
                // The receiving app needs the read and write URI permissions to open the content URI.
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // If no installed app handles this intent and type, startActivity throws
                // ActivityNotFoundException, and a short toast is shown instead.
                mContext.startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mContext, "No application found which can open the file", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The host is notified through DownloadRequestListener before the service starts. The
            // download is identified by the media path as object key plus the tool id.
            adapter.listener.requestDownload();
            String attachKey = adapter.tools.get(position).getMedia().getPath();
            AwsS3UploadAttributes attributes = new AwsS3UploadAttributes();
            attributes.objectKey = attachKey;
            final Long attachId = adapter.tools.get(position).getId();
            ConfigRepo instance = ConfigRepo.getInstance();
            final AwsKeyPair config = instance.getS3Config();
            // From API 26, a service started while the app may be in the background must go
            // through startForegroundService. Older versions start the same intent with
            // startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                adapter.context.startForegroundService(AwsS3FileDownloadService.createDownloadIntent(adapter.context, attributes, false, config, null, attachId));
            } else {
                adapter.context.startService(AwsS3FileDownloadService.createDownloadIntent(adapter.context, attributes, false, config, null, attachId));
            }
        }
    }

    public MediaClickListener(ToolListAdapter toolListAdapter, int i) {
        this.adapter = toolListAdapter;
        this.position = i;
    }
}
