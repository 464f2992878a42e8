/*
 * Prepares the inputs for the zip upload and records their paths in the Bundle for the later
 * tasks. It writes a hash-derived database password file and a zip of the app's log folder into
 * the temp folder. It builds a JSON config file describing the upload, then stores four paths
 * under the keys that BundleZipTask, S3UploadTask and ZipCleanupTask read. Write failures are
 * logged, not thrown, so the keys are set even when a file was not created.
 */
package renneren;

import app.util2.DateUtils;
import android.os.Build;
import android.os.Bundle;

import com.torrarex.cipla.breathefree.data.remote.model.WeUnSyncedData;
import com.torrarex.cipla.breathefree.util.NativeMethodUtils;

import app.sharedprefs.SharedPrefs;
import app.data.repository.SyncQueue;
import app.data.repository.UserSession;
import app.metrics.AppStorage;
import app.metrics.CryptoUtils;
import app.metrics.LogUtils;
import task.NamedTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ZipInitTask extends NamedTask {

    public ZipInitTask() {
        super("initialize-zip-upload");
    }

    @Override
    public Object execute(Object input) {
        final Bundle bundle = (Bundle) input;
        Arrays.toString(new List[]{SyncQueue.getPendingChanges()});

        final String tempPath = bundle.getString("temp-dir-path");

        // A null UserSession instance makes this throw NullPointerException, which stops the task
        // before any file is written.
        Objects.requireNonNull(UserSession.getInstance());
        final String sessionId = SharedPrefs.getInstance().getString("session_id", "");
        final String secureKey = NativeMethodUtils.getInstance().getSecureKey();
        // The password is the SHA-256 of the secure key joined to the stored session id. That id
        // falls back to an empty string when it is absent.
        final String dbPassword = CryptoUtils.sha256String(secureKey + sessionId);

        // The file goes under temp-dir-path, which the Bundle must supply before this task runs.
        File file = new File(tempPath, "encrypted-db-pwd.txt");
        try {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(dbPassword.getBytes());
            }
        } catch (IOException ex) {
            LogUtils.logDebug(ZipInitTask.class.getName(), "failed to create pwd file on path: " + file.getAbsolutePath());
        }

        //Log file path
        String logPath = AppStorage.appDirPath;
        logPath = logPath + File.separator + "logs";
        File zipLogFile = new File(tempPath, "xLog.zip");
        try (FileOutputStream fileOutputStream = new FileOutputStream(zipLogFile);
             ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(fileOutputStream))) {
            File sourceFile = new File(logPath);
            // If the logs folder does not exist, the log zip is still created, but with no
            // entries.
            if (sourceFile.isDirectory()) {
                String baseFolder = sourceFile.getParent();
                // Entry names are cut at the length of the logs folder's parent. For example, with
                // a parent of "/data/app" (length 9), "/data/app/logs/a.log" becomes the entry
                // "/logs/a.log".
                int baseFolderLength = baseFolder.length();
                addDirectoryToZip(zipOutputStream, sourceFile, baseFolderLength);
            }
        } catch (IOException ex) {
            LogUtils.logDebug(ZipInitTask.class.getName(), ex.getMessage());
        }

        //Troubleshoot api zip path
        final String path = AppStorage.appDirPath;
        // The trailing separator matters, because the later tasks join this path and the zip file
        // name by plain concatenation.
        final String troubleshootPath = path + File.separator + "backup_databases" + File.separator;

        //Config details file
        final String syncToken = bundle.getString("sync-token");
        final String zipFileName = bundle.getString("zip-file-name");
        final String s3RequestModule = bundle.getString("s3-request-module");

        WeUnSyncedData unSynced = new WeUnSyncedData();
        // The file path recorded in the config matches the S3 key that S3UploadTask builds from
        // the same module and file name.
        unSynced.setFilePath(String.format("%s/%s", s3RequestModule, zipFileName));
        unSynced.setSyncToken(syncToken);
        unSynced.setWebServiceVersion("v1");
        unSynced.setPlatform("Android");
        unSynced.setOsVersion(String.valueOf(Build.VERSION.RELEASE));
        unSynced.setAppVersion("1.4.0.1");
        // The object is serialized with the toJson helper and parsed again into a JSONObject. A
        // parse failure leaves jsonObject null.
        String fileData = DateUtils.getInstance().toJson(unSynced);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(fileData);
        } catch (JSONException e) {
            LogUtils.logDebug(ZipInitTask.class.getName(), e.getMessage());
        }
        String configDetailsFile = null;
        if (jsonObject != null) {
            try (FileWriter writer = new FileWriter(tempPath + File.separator + "config-details-file.json")) {
                writer.write(jsonObject.toString());
            } catch (IOException e) {
                LogUtils.logDebug("Zip Tsk", "error while writing json file");
            }
            // The path is set even if the write above failed, so it can name a file that does not
            // exist. It stays null only when parsing failed.
            configDetailsFile = tempPath + File.separator + "config-details-file.json";
        }

        // These keys are what later tasks read. troubleshoot-zip-path becomes the folder where
        // BundleZipTask writes and S3UploadTask looks for the zip.
        bundle.putString("passcode-file-path", file.getAbsolutePath());
        bundle.putString("troubleshoot-zip-path", troubleshootPath);
        bundle.putString("xlog-file-path", zipLogFile.getAbsolutePath());
        bundle.putString("config-details-path", configDetailsFile);

        return bundle;
    }


    /**
     * Adds only the direct children of the folder. A subfolder fails to open as a FileInputStream,
     * and that IOException is logged and skipped. Each entry keeps the file's last-modified time.
     */
    public final void addDirectoryToZip(ZipOutputStream zos, File folder, int basePathLength) {
        for (File file : folder.listFiles()) {
            try (FileInputStream fis = new FileInputStream(file.getPath())) {
                byte[] tmpBuf = new byte[2048];

                try (final BufferedInputStream bis = new BufferedInputStream(fis, 2048)) {
                    String relativePath = file.getPath().substring(basePathLength);
                    ZipEntry zipEntry = new ZipEntry(relativePath);
                    zipEntry.setTime(file.lastModified());
                    zos.putNextEntry(zipEntry);
                    int len;
                    while ((len = bis.read(tmpBuf, 0, 2048)) != -1) {
                        zos.write(tmpBuf, 0, len);
                    }
                }
            } catch (IOException ex) {
                LogUtils.logDebug(ZipInitTask.class.getName(), ex.getMessage());
            }
        }
    }
}
