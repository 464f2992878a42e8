/*
 * Saves a downloaded response body as a zip file under the app storage directory, reporting
 * progress and the outcome to a listener. run does the copy on the calling thread. writeBodyToFile
 * removes any earlier file, streams the body in 4096-byte chunks, emits a percentage after each
 * chunk when the length is known, and returns false on any exception.
 */
package app.zip.sync;

import android.os.AsyncTask;

import app.metrics.AppStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class ZipDownloadTask {

    public interface DownloadListener {
        void onSuccess();

        void onFailure();

        void onProgress(final int percentage);
    }

    public DownloadListener listener;

    /**
     * Read once by writeBodyToFile, which closes it.
     */
    public ResponseBody body;

    /**
     * contentLength is -1 when the length is unknown, and progress is reported only when it is
     * positive.
     */
    public long totalLength;

    /**
     * Built exactly like SyncZipArchive.zipPath, so the same archive name there opens the file
     * written here.
     */
    public String destinationPath;

    public ZipDownloadTask(final ResponseBody body, final String archiveName, final DownloadListener listener) {

        // Created but never executed.
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(final Void... voids) {
                try {
                    if (writeBodyToFile()) {
                        ZipDownloadTask.this.listener.onSuccess();
                    }
                } catch (Exception e) {
                    e.getMessage();
                    ZipDownloadTask.this.listener.onFailure();
                }
                return null;
            }
        };

        this.listener = listener;

        this.body = body;
        this.totalLength = body.contentLength();

        this.destinationPath = String.format("%s%s%s.zip",
                AppStorage.appDirPath,
                File.separator,
                archiveName);
    }

    /**
     * Blocks the caller until the body is fully written. An exception thrown by onSuccess itself
     * also leads to onFailure.
     */
    public void run() {

        try {

            if (writeBodyToFile()) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        } catch (Exception e) {

            e.getMessage();
            listener.onFailure();
        }
    }

    public final boolean writeBodyToFile() {

        InputStream inputStream = body.byteStream();
        FileOutputStream outputStream = null;
        try {

            byte[] fileReader = new byte[4096];
            long current = 0;
            int progress;

            // Deleting first makes length() return 0, so progress starts from zero and append mode
            // still produces a fresh file.
            File destinationLocation = new File(destinationPath);
            if (destinationLocation.exists()) {
                destinationLocation.delete();
            }
            current = destinationLocation.length();

            outputStream = new FileOutputStream(destinationLocation, true);

            int read;
            while ((read = inputStream.read(fileReader)) != -1) {

                outputStream.write(fileReader, 0, read);

                current += read;

                if (totalLength > 0) {
                    // Multiplying before dividing keeps whole percents: 1,048,576 of 4,194,304
                    // bytes gives 104857600 / 4194304 = 25, and long arithmetic avoids overflow on
                    // large files.
                    progress = (int) ((current * 100) / totalLength);

                    listener.onProgress(progress);
                }
            }

            // Reached only at end of data; an exception returns false instead and leaves the
            // partly written file in place.
            body.close();

            return true;
        } catch (Exception e) {

            e.getMessage();
            return false;
        } finally {

            // Closes both streams on success and on failure.
            try {

                if (outputStream != null) {

                    outputStream.close();
                }

                if (inputStream != null) {

                    inputStream.close();
                }
            } catch (IOException e) {

                e.getMessage();
            }
        }
    }
}
