/*
 * Runs one sync round trip against the API and turns the reply into an unpacked zip.
 * SyncTaskBuilder.start builds a SyncService and calls sendSyncRequest. That call either extracts
 * a zip already on disk or posts a provision or diff request. A 303 reply carries the download
 * URL: fetchUrl downloads it, ZipDownloadTask saves it, zipCallback extracts it and
 * extractCallback reports the result. Every stage reports to listener and shares retryCount
 * against maxRetries, so the whole chain gets one retry, not one per stage.
 */
package com.torrarex.cipla.breathefree.sync;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.torrarex.cipla.breathefree.data.remote.model.SyncRequest;

import app.network.ApiClient;
import app.network.AuthenticatedCallback;
import app.data.repository.AckScheduler;
import app.data.repository.UserSession;
import app.metrics.CryptoUtils;
import app.zip.sync.SyncZipArchive;
import app.zip.sync.ZipDownloadTask;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public class SyncService {
    public final static String logTag = SyncService.class.getSimpleName();
    /**
     * One of the three SyncTaskBuilder constants; it picks the endpoint in sendSyncRequest and
     * decides whether zipCallback extracts the saved zip.
     */
    @SyncTask
    public final int syncType;
    public SyncListener listener;
    /**
     * The builder's encryptedData as chars; it is sent RSA-encrypted in each request and also used
     * unencrypted as the zip extraction password.
     */
    public char[] password;
    /**
     * Token from the builder; only the provision request sends it.
     */
    public String token;
    /**
     * Shared by all callbacks below: a retry in any stage increments it, and nothing resets it.
     * Example with maxRetries 1: a diff request that fails once is resent with retryCount 1, and a
     * later failed download then goes straight to onError.
     */
    public int retryCount;
    public int maxRetries;
    public long userId;

    /**
     * Copies the builder's fields; encryptedData must already be set by encryptId, since it is
     * turned into a char array here.
     */
    public SyncService(SyncTaskBuilder builder, SyncProvisionCallback provisionCallback) {
        syncType = builder.syncType;
        // Provision requests carry no user id, so userId stays 0; other types take
        // builder.lastSyncTime as the id, which also names the saved zip.
        userId = syncType == SyncTaskBuilder.SYNC_TASK_PROVISION ? 0 : builder.lastSyncTime;
        maxRetries = 1;
        password = builder.encryptedData.toCharArray();
        token = builder.token;
        listener = builder.syncListener;
        retryCount = 0;
    }

    public static class OtherServerErrorException extends RuntimeException {
        public OtherServerErrorException(int code, String message) {
            super(message);
        }
    }

    public static class ZipSavingException extends RuntimeException {
    }

    public static class ZipParsingException extends RuntimeException {
    }

    public static class UserProvisionStateException extends RuntimeException {
    }


    /**
     * Inner SyncCallback bound to this service and used only for provision requests, where logout
     * reports UserProvisionStateException.
     */
    public Callback<Void> provisionCallback = new SyncProvisionCallback(this);

    /**
     * SyncCallback used for diff requests; it adds nothing to the base handling of 303, 403 and
     * retries.
     */
    public Callback<Void> syncCallback = new SyncCallback() {
    };

    public Callback<ResponseBody> downloadCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
            if (response.isSuccessful()) {
                // Saves the downloaded body as a zip named by userId, for example "0" for a
                // provision, then continues in zipCallback.
                new ZipDownloadTask(response.body(), String.valueOf(userId), zipCallback).run();
            } else {
                // A failed download retries the same URL, taken from the original request, and
                // spends the shared retry.
                if (retryCount< maxRetries) {
                    retryCount++;
                    fetchUrl(response.raw().request().url().toString());
                } else if (listener != null) {

                    listener.onError(new OtherServerErrorException(response.code(), response.message()));
                }

            }
        }

        @Override
        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
            if (retryCount< maxRetries) {
                retryCount++;
                fetchUrl(call.request().url().toString());
            } else if (listener != null) {
                listener.onError(t);
            }

        }
    };

    public ZipDownloadTask.DownloadListener zipCallback = new ZipDownloadTask.DownloadListener() {
        @Override
        public void onSuccess() {
            // Normal syncs stop after saving the zip and report the step; provision and
            // existing-zip runs go on to extract it.
            if (syncType == SyncTaskBuilder.SYNC_TASK_NORMAL) {
                if (listener != null) {
                    listener.onStepChanged(syncType);
                }
            } else {
                if (listener != null) {
                    listener.onZipStarted();
                }

                // Opens the zip saved under the userId name and extracts it with the plain
                // password, not the RSA-encrypted one; the outcome arrives in extractCallback.
                SyncZipArchive zipArchive = new SyncZipArchive(String.valueOf(userId), extractCallback);

                long startTime = System.currentTimeMillis();
                zipArchive.extractWithPassword(String.valueOf(password));

                long endTime = System.currentTimeMillis();

                TimeUnit.MILLISECONDS.toSeconds((endTime - startTime));
            }
        }

        @Override
        public void onFailure() {
            // A failed save restarts from sendSyncRequest rather than downloading again, so the
            // server is asked for the URL anew.
            if (retryCount< maxRetries) {
                retryCount++;
                sendSyncRequest();
            } else if (listener != null) {
                listener.onError(new ZipSavingException());
            }
        }

        @Override
        public void onProgress(int progress) {
            if (listener != null) {
                listener.onZipProgress(progress);
            }
        }
    };

    public SyncZipArchive.SyncListener extractCallback = new SyncZipArchive.SyncListener() {
        @Override
        public void onSuccess() {
            if (listener != null) {
                listener.onStepChanged(syncType);
            }

        }

        @Override
        public void onFailure() {
            // A failed extraction spends the shared retry and runs extraction again; once no retry
            // is left it reports ZipParsingException.
            if (retryCount< maxRetries) {
                retryCount++;
                zipCallback.onSuccess();
            } else if (listener != null) {
                listener.onError(new ZipParsingException());
            }

        }
    };

    /**
     * Entry point and retry target for the request stage; onSyncStarted fires on each call,
     * retries included.
     */
    public void sendSyncRequest() {
        if (listener != null) {
            listener.onSyncStarted();
        }
        // Existing-zip runs skip the network and go straight to extracting the zip already saved
        // under userId.
        if (syncType == SyncTaskBuilder.SYNC_TASK_DOWNLOAD_EXISTING_ZIP) {
            zipCallback.onSuccess();
        } else {
            // The password is RSA-encrypted with the key string given here on every call, retries
            // included.
            char[] finalPassword = CryptoUtils.rsaEncrypt(String.valueOf(password),
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCg4kgfftrQZbM5eicnaZbgWTSoz0irqvmxPcXI7xeNgyv7W+pt5llpJjel7lThg7xazmdyAQnxptiW9eydzpL0Fe/p8bYPZIwhHuxvBMwFtVi5srmdnkRZfUL521fIENJS0D9moxiv4QrYNO4cqIwKcFN6FP5xHo7iTwStY/0GfwIDAQAB")
                    .toCharArray();

            // Provision sends the password and token to syncData; the other types send the
            // password, userId, last ack time and the session sync token to diffData.
            if (syncType == SyncTaskBuilder.SYNC_TASK_PROVISION) {
                SyncRequest request = new SyncRequest(finalPassword, token);
                ApiClient.createApiService()
                        .syncData(UserSession.getInstance().getAuthorizationHeader(), request)
                        .enqueue(provisionCallback);

            } else {
                long lastSyncTime = AckScheduler.getLastAckTime();
                SyncRequest request = new SyncRequest(finalPassword, userId, lastSyncTime, UserSession.getInstance().getSyncToken());
                ApiClient.createApiService()
                        .diffData(UserSession.getInstance().getAuthorizationHeader(), request)
                        .enqueue(syncCallback);
            }
        }
    }

    /**
     * Downloads the zip from a URL taken from a 303 reply or from a retried download; the body
     * goes to downloadCallback.
     */
    public void fetchUrl(String url) {
        ApiClient.createDownloadService()
                .downloadFile(url)
                .enqueue(downloadCallback);
    }

    @IntDef({SyncTaskBuilder.SYNC_TASK_PROVISION, SyncTaskBuilder.SYNC_TASK_NORMAL, SyncTaskBuilder.SYNC_TASK_DOWNLOAD_EXISTING_ZIP})
    public @interface SyncTask {
    }

    /**
     * Callers set syncType, lastSyncTime, token and syncListener, then call encryptId, then start;
     * without encryptId, encryptedData is null and the SyncService constructor throws on
     * toCharArray.
     */
    public static class SyncTaskBuilder {
        private static final int SYNC_TASK_PROVISION = 1;
        private static final int SYNC_TASK_NORMAL = 2;
        private static final int SYNC_TASK_DOWNLOAD_EXISTING_ZIP = 3;

        @SyncTask
        public int syncType;

        public long lastSyncTime;

        public String token;
        public String encryptedData;
        public SyncListener syncListener;

        public SyncTaskBuilder encryptId(long id) {
            // Reads lastSyncTime at call time, so it must be set before encryptId; the result
            // becomes the service's password.
            this.encryptedData = CryptoUtils.sha256WithTimestamp(String.valueOf(id), lastSyncTime);
            return this;
        }

        /**
         * Builds the service and sends its first request at once; after that the run continues
         * only through the enqueued callbacks.
         */
        public void start() {
            new SyncService(this, null).sendSyncRequest();
        }
    }

    /**
     * Inner, non-static class, so each instance is tied to a SyncService and reads its retry state
     * and listener; subclasses declared elsewhere must call super through that service.
     */
    public abstract class SyncCallback extends AuthenticatedCallback<Void> {

        @Override
        public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
            // A transport failure resends the whole request while a retry is left.
            if (retryCount < maxRetries) {
                retryCount++;
                sendSyncRequest();
            } else if (listener != null) {
                listener.onError(t);
            }
        }

        @Override
        public void handleResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
            // Every reply records session usage first, whatever its status.
            UserSession.getInstance().recordLastUsage();
            int code = response.code();
            // A 303 is not a successful Retrofit response, so its text arrives in errorBody and is
            // taken as the zip URL.
            if (code == 303) {
                try {
                    fetchUrl(response.errorBody().string());
                    return;
                } catch (NullPointerException | IOException e) {
                    // no usable redirect body: fall through to the retry below
                }
            } else if (code == 403) {
                // A 403 ends the run at once with UserProvisionStateException, without using a
                // retry.
                listener.onError(new UserProvisionStateException());
                return;
            }
            // Any other status, 2xx included, counts as a failure: one resend while a retry is
            // left, then OtherServerErrorException carrying the status message.
            if (retryCount< maxRetries) {
                retryCount++;
                sendSyncRequest();
            } else if (listener != null) {
                listener.onError(new OtherServerErrorException(response.code(), response.message()));
            }
        }
    }

    /**
     * Events in run order: onSyncStarted, then onZipStarted and onZipProgress where a zip is
     * handled, then onStepChanged with the sync type, or onError at any stage.
     */
    public interface SyncListener {
        void onError(Throwable throwable);

        void onStepChanged(int syncType);

        void onSyncStarted();

        void onZipStarted();

        void onZipProgress(int progress);
    }
}
