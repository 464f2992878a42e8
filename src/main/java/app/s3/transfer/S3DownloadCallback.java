/*
 * Handles the asynchronous result of a Retrofit file download. A successful HTTP response is
 * streamed in 4096-byte chunks into the directory and file name read from the service fields, and
 * the config entry is written only after the whole copy has finished. Both streams are closed in a
 * finally block whether or not the copy succeeded. Non-2xx responses and transport failures leave
 * both the file and the config untouched.
 */
package app.s3.transfer;

import com.torrarex.cipla.breathefree.data.local.model.Config;
import com.torrarex.cipla.breathefree.service.FileDownloadService;

import app.data.repository.ConfigRepo;
import app.metrics.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Download callback used by {@link FileDownloadService}: writes the downloaded body into the
 * service's target file and stores the resulting path in the config.
 */
public class S3DownloadCallback implements Callback<ResponseBody> {

    /**
     * Source of the target directory path and file name, read when each response arrives, so the
     * service's values at callback time decide where the file goes.
     */
    public final FileDownloadService downloadService;

    public S3DownloadCallback(final FileDownloadService downloadService) {

        this.downloadService = downloadService;
    }

    @Override
    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {

        // isSuccessful is true only for codes 200 to 299, so an error body is never saved as the
        // file.
        if (response.isSuccessful()) {

            final ResponseBody body = response.body();
            final InputStream inputStream = body.byteStream();

            final File directory = new File(downloadService.downloadDirPath);
            // mkdir creates only the last path segment; if a parent is missing it returns false,
            // and the FileOutputStream below then fails with an IOException.
            if (!directory.exists()) {
                try {
                    directory.mkdir();
                } catch (Exception e) {
                    LogUtils.logDebug(FileDownloadService.class.getName(), "File not exist");
                }
            }

            final File file = new File(downloadService.downloadDirPath, downloadService.fileName);
            FileOutputStream outputStream = null;
            try {

                // Opening without the append flag truncates any earlier copy, so a new download
                // replaces the file rather than extending it.
                outputStream = new FileOutputStream(file);
                byte[] buffer = new byte[4096];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }

                // Runs only after read returned -1, so a copy cut short by an IOException never
                // records the path of a partial file.
                ConfigRepo.getInstance().updateConfig(new Config("user-manual-file-path", file.getAbsolutePath()));
                body.close();
            } catch (IOException e) {

                e.getMessage();
            } finally {

                // Closing here also covers the exception path, where body.close above was skipped.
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

        } else {

            final String message = "onFailure: on downloading file from url: " + call.request().url() + " Getting error code: " + response.code();
        }
    }

    /**
     * Called when no HTTP response exists, for example a network error; nothing is written and the
     * config is unchanged.
     */
    @Override
    public void onFailure(final Call<ResponseBody> call, final Throwable t) {

        final String message = "onFailure: on downloading file from url: " + call.request().url() + " Getting error: " + t.getMessage();
    }
}
