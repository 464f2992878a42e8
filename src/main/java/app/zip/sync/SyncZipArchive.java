/*
 * Unpacks a sync archive stored under the app storage directory and applies each JSON file inside
 * it to local data, then reports the outcome to a listener. extractWithPassword starts a
 * background task that extracts every entry into a temp folder and processes the files in numeric
 * name order. Files of type "syncPacket" go to the acknowledgement handler, and the others go to a
 * handler chosen by type. Any extraction, parse or handler error is recorded with Crashlytics and
 * ends the run with false. The finally block empties and removes the temp folder, and the archive
 * is deleted only after a successful run.
 */
package app.zip.sync;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.torrarex.cipla.breathefree.data.local.model.User;

import app.util2.DateUtils;

import app.sync2.AcknowledgementHandler;
import app.data.repository.ConfigRepo;
import app.data.repository.ConsentDao;
import app.data.repository.UserRepository;
import app.metrics.AppStorage;
import app.metrics.LogUtils;
import app.sync.handler.EntitySyncHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.json.JSONObject;

public class SyncZipArchive {

    public interface SyncListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * Notified from onPostExecute, which AsyncTask runs on the main thread.
     */
    public SyncListener listener;

    /**
     * Built as appDirPath plus separator plus archiveName plus ".zip"; for example, "/data/app"
     * and "sync1" give "/data/app/sync1.zip".
     */
    public String zipPath;

    public File zipFile;

    /**
     * Kept without an extension; the consent-bypass branch appends ".zip" to it when calling
     * deleteAllExcept.
     */
    public String archiveName;

    public SyncZipArchive(final String archiveName, final SyncListener listener) {

        this.listener = listener;

        this.zipPath = String.format("%s%s%s.zip",
                AppStorage.appDirPath,
                File.separator,
                archiveName);

        this.archiveName = archiveName;

        this.zipFile = new File(zipPath);
    }

    /**
     * Returns at once, and the result arrives later through the listener. Calls should not
     * overlap, because every task extracts into and then deletes the same temp folder.
     */
    public void extractWithPassword(final String password) {

        new ExtractTask().execute(password);
    }

    /**
     * A non-static inner class, so it can reach the enclosing archive's file, name and listener;
     * the annotation silences lint about the implicit outer reference it holds.
     */
    @SuppressLint("StaticFieldLeak")
    public class ExtractTask extends AsyncTask<String, Void, Boolean> {

        @Override
        public Boolean doInBackground(final String... strings) {
            long fstart = System.currentTimeMillis();

            // Only the first argument is used, and only if the archive reports that it is
            // encrypted.
            final String password = strings[0];
            InputStream input = null;
            zipFile.getName();

            // The trailing separator is needed because extracted file names are appended directly
            // to this string to open each file.
            final String dirPath = AppStorage.appDirPath + File.separator + "temp" + File.separator;

            try {

                final ZipFile zipFile = new ZipFile(SyncZipArchive.this.zipFile);
                // An extraction error ends the task with false before any file is processed, so no
                // local data is changed by this archive.
                try {

                    if (zipFile.isEncrypted()) {
                        zipFile.setPassword(password.toCharArray());
                    }

                    zipFile.extractAll(dirPath);
                } catch (final ZipException e) {

                    final User user = UserRepository.getInstance().findByAuthToken();
                    if (user != null) {

                        FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getRemoteId()));
                        FirebaseCrashlytics.getInstance().log("zip file error for user: " + user.getRemoteId());
                    }

                    FirebaseCrashlytics.getInstance().log("zip file error");
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return false;
                }

                final File file = new File(dirPath);
                final File[] files = file.listFiles();
                final List<String> fileNames = new ArrayList<String>();

                // listFiles returns null if the folder does not exist, which is reported as a failure.
                if (files == null) {
                    return false;
                }
                // Only names are collected; each full path is rebuilt from dirPath when the file
                // is opened.
                for (final File file1 : files) {

                    fileNames.add(file1.getName());
                    file1.getName();
                }

                // listFiles promises no order, so the files are sorted here; "1.json", "10.json"
                // and "2.json" are applied as 1, 2, 10.
                Collections.sort(fileNames, FileNameComparator.ORDER);

                String fileName;
                for (final String s : fileNames) {

                    fileName = dirPath + s;
                    // Opened outside the per-file try, so a failure to open goes to the outer
                    // IOException handler.
                    input = new FileInputStream(fileName);
                    try {

                        // Each file must hold one JSON object with "type" and "data" fields; the
                        // "data" value is passed on as a string.
                        final String result = DateUtils.readStream(input);
                        final JSONObject item = new JSONObject(result);
                        final String type = item.getString("type");
                        final String jsonStr = item.getString("data");

                        if (type.equals("syncPacket")) {

                            // Honour the BypassPatientConsentAck config flag before handling the acknowledgements.
                            final ConfigRepo configRepo = ConfigRepo.getInstance();
                            // parseBoolean returns false for null or for anything other than a
                            // case-insensitive "true", so a missing setting skips both deletions.
                            final Boolean shouldByPassPatientConsent = Boolean.parseBoolean(configRepo.settings.getValue("BypassPatientConsentAck"));
                            if (shouldByPassPatientConsent) {

                                // Runs for each syncPacket file before its acknowledgements are
                                // handled; the name passed to deleteAllExcept is this archive's
                                // own file name.
                                ConsentDao.getInstance().dao.deleteAll();
                                AppStorage.deleteAllExcept(SyncZipArchive.this.archiveName + ".zip");
                            }

                            AcknowledgementHandler.handleAcknowledgements(jsonStr);
                        } else {
                            // When createSyncHandler returns null, the file is skipped and the
                            // loop moves on to the next one.
                            final EntitySyncHandler syncHandler = DateUtils.createSyncHandler(type);
                            if (syncHandler != null) {
                                syncHandler.download(jsonStr);
                            }
                        }

                    } catch (final Exception e) {

                        // A failure in one file aborts the remaining files and fails the run,
                        // while files already applied keep their changes.
                        e.getMessage();

                        final User user = UserRepository.getInstance().findByAuthToken();
                        if (user != null) {

                            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getRemoteId()));
                            FirebaseCrashlytics.getInstance().log("zip parsing error for user: " + user.getRemoteId());
                        }

                        FirebaseCrashlytics.getInstance().log("zip parse error");
                        FirebaseCrashlytics.getInstance().recordException(e);
                        LogUtils.logDebug(SyncZipArchive.class.getName(), e.getMessage());
                        return false;
                    } finally {

                        // Closes each file's stream before the next iteration or before an early
                        // return.
                        input.close();
                    }
                }
            } catch (final ZipException e) {

                // Catches a ZipException raised outside the inner handler's try; unlike that
                // handler, it records the exception only when a user is found.
                final User user = UserRepository.getInstance().findByAuthToken();
                if (user != null) {

                    FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getRemoteId()));
                    FirebaseCrashlytics.getInstance().log("zip parsed error" + user.getRemoteId());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                LogUtils.logDebug(SyncZipArchive.class.getName(), e.getMessage());
                return false;
            } catch (final IOException e) {

                // Covers opening an extracted file and closing one, both of which happen outside
                // the per-file try.
                e.getMessage();

                final User user = UserRepository.getInstance().findByAuthToken();
                if (user != null) {

                    FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getRemoteId()));
                    FirebaseCrashlytics.getInstance().log("File error" + user.getRemoteId());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                return false;
            } finally {

                if (input != null) {
                    try {

                        input.close();
                    } catch (final IOException e) {

                        LogUtils.logDebug(SyncZipArchive.class.getName(), "Error while parsing file");
                    }
                }

                // Runs on success and on each caught failure. Only files directly inside temp are
                // deleted, and the folder itself is removed only once it is empty.
                final File oFile = new File(dirPath);
                if (oFile.exists()) {

                    final File[] files = oFile.listFiles();
                    for (final File file : files) {

                        file.delete();
                    }

                    oFile.delete();
                }
            }

            long fend = System.currentTimeMillis();
            long diff = fend - fstart;
            TimeUnit.MILLISECONDS.toSeconds(diff);

            return true;
        }

        @Override
        public void onPostExecute(final Boolean result) {

            super.onPostExecute(result);

            // On failure the zip stays on disk; on success it is deleted before the listener is
            // told.
            if (result) {
                SyncZipArchive.this.zipFile.delete();
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }
    }
}
