/*
 * Handles the status broadcasts sent by the S3 download service and acts on the downloaded
 * counselling media. Status 2 (done) dismisses the progress dialog, checks the media path, then
 * opens the file: non-PDF documents go to an external app through a FileProvider URI, and
 * everything else goes to ViewMediaActivity. It then saves a download record and queues it for
 * sync. Status 3 (failed) deletes the partial file, shows a toast and dismisses the dialog. Any
 * other status, including the 1 sent when a download starts, is ignored.
 */
package com.torrarex.cipla.breathefree.receiver;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingTool;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingToolDownload;
import com.torrarex.cipla.breathefree.ui.dashboard.counsellingtools.ViewMediaActivity;

import app.util2.DateUtils;
import app.data.repository.CounsellingToolDownloadRepo;
import app.data.repository.CounsellingToolRepository;
import app.data.repository.SyncQueue;
import app.data.repository.UserRepository;
import app.metrics.AppStorage;

import java.io.File;

public class AwsS3FileDownloadEventReceiver extends BroadcastReceiver {

    public static final String TAG = AwsS3FileDownloadEventReceiver.class.getSimpleName();
    public Long selectedMediaId;


    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 when the extra is missing, so it matches neither branch; the keys read here must
        // match those put by the download service's broadcastStatus.
        final int status = intent.getIntExtra("status", -1);
        if (status == 2) {
            if (DateUtils.getDownloadProgressDialog(context) != null)
                DateUtils.getDownloadProgressDialog(context).dismiss();
            String mediaPath = intent.getStringExtra("mediaPath");
            // Stops before anything is opened or recorded when the path has a ".." segment, so the
            // joined path below cannot point above the app directory.
            if (!isInsideAppDir(mediaPath))
                return;
              // -1 when the extra is absent; kept in the field for the second lookup further down.
              selectedMediaId= intent.getLongExtra("selectedMedia",-1);
            CounsellingTool counsellingTool = CounsellingToolRepository.getInstance().loadTool(selectedMediaId);
            // Joined with no separator, in the same way the download service built the file it
            // wrote, so both point to the same file.
            final File file = new File(AppStorage.getAppDirPath()  + mediaPath);
            // Only documents whose stored MIME type is not application/pdf go to an external app;
            // PDFs and every non-document type open in ViewMediaActivity.
            if (counsellingTool.getType().equalsIgnoreCase("Document") && !counsellingTool.getMedia().getMimeType().equalsIgnoreCase("application/pdf")) {
                try {

                    // Installs a VM policy built from an empty builder, which replaces any
                    // StrictMode VM policy set earlier in the process.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());

                    // The authority must match a FileProvider configured for that authority, or
                    // getUriForFile throws.
                    Uri path = FileProvider.getUriForFile(context, "com.torrarex.cipla.breathefree.provider", file);
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                    // Matching uses contains, so the order of checks decides the type: "a.docx"
                    // matches ".doc" first, and "report.xlsx" passes the Word, PDF and PowerPoint
                    // checks and then matches ".xls".
                    if (file.toString().contains(".doc") || file.toString().contains(".docx")) {
                        // Word document
                        viewIntent.setDataAndType(path, "application/msword");
                    } else if (file.toString().contains(".pdf")) {
                        // PDF file
                        viewIntent.setDataAndType(path, "application/pdf");
                    } else if (file.toString().contains(".ppt") || file.toString().contains(".pptx")) {
                        // Powerpoint file
                        viewIntent.setDataAndType(path, "application/vnd.ms-powerpoint");
                    } else if (file.toString().contains(".xls") || file.toString().contains(".xlsx")) {
                        // Excel file
                        viewIntent.setDataAndType(path, "application/vnd.ms-excel");
                    } else if (file.toString().contains(".txt")) {
                        // Text file
                        viewIntent.setDataAndType(path, "text/plain");
                    } else {
                        // A wildcard type lets the system offer any app for an unrecognised
                        // extension.
                        viewIntent.setDataAndType(path, "*/*");
                    }

                    // The read and write grants let the receiving app open the content URI.
                    viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    viewIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Required because the activity is started from a receiver context, not from
                    // an Activity.
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(viewIntent);
                } catch (ActivityNotFoundException e) {
                    // Reached when no installed app handles the chosen type.
                    Toast.makeText(
                            context,
                            "No application found which can open the file", Toast.LENGTH_SHORT).show();
                }

            } else {
                // The absolute path and the media id let the viewer find both the file and its
                // tool record.
                Intent mediaIntent = new Intent(context, ViewMediaActivity.class);
                mediaIntent.putExtra("FilePath", file.getAbsoluteFile().toString());
                mediaIntent.putExtra("SELECTED_MEDIA", selectedMediaId);
                mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mediaIntent);
            }
            // Runs after the file has already been handed off. The tool is loaded again, tied to
            // the user found by the current auth token, stamped with the current time, saved, and
            // then queued under "analyticsDownloadedData". Any exception is swallowed, so a failed
            // record never blocks the open.
            try {

                CounsellingTool tool = CounsellingToolRepository.getInstance().loadTool(selectedMediaId);
                CounsellingToolDownload counsellingToolDownload = new CounsellingToolDownload();
                counsellingToolDownload.setEmployee(UserRepository.getInstance().findByAuthToken());
                counsellingToolDownload.setCounsellingTool(tool);
                counsellingToolDownload.setDownloadedTime(System.currentTimeMillis());
                counsellingToolDownload.setActive(true);
                CounsellingToolDownloadRepo.getInstance().save(counsellingToolDownload);
                SyncQueue.enqueue(counsellingToolDownload, "analyticsDownloadedData");
            } catch (Exception e) {

            }
        } else if (status == 3) {
            // The service creates the output file before the fetch, so a failed download can leave
            // a file behind; it is deleted only when the path passes the same segment check.
            String mediaPath = intent.getStringExtra("mediaPath");
            if (isInsideAppDir(mediaPath))
                new File(AppStorage.getAppDirPath()  + mediaPath).delete();
            Toast.makeText(context, "No media found for the selected content", Toast.LENGTH_LONG).show();

            if (DateUtils.getDownloadProgressDialog(context) != null)
                DateUtils.getDownloadProgressDialog(context).dismiss();


        }
    }

    /**
     * Splits on "/" or "\" and rejects only a segment that is exactly "..". "media/../x" gives
     * false, "media/a..b.pdf" gives true, and null is treated as inside.
     */
    private static boolean isInsideAppDir(String mediaPath) {
        if (mediaPath == null)
            return true;
        for (String segment : mediaPath.split("[/\\\\]")) {
            if (segment.equals(".."))
                return false;
        }
        return true;
    }
}
