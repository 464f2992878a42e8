/*
 * Requests a data update from the API and installs the zip it points to. A caller fills
 * UpdateTaskBuilder, builds an UpdateService and passes it to start, which posts the update
 * request. A 303 reply gives the download URL: fetchUrl downloads it, ZipDownloadTask saves it and
 * zipCallback extracts it. On success, extractCallback clears the update-required flag and
 * broadcasts the update. retryCount starts at 0 and only grows, so every retry test below is false
 * and each failure goes straight to onUpdateFailed.
 */
package com.torrarex.cipla.breathefree.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torrarex.cipla.breathefree.data.remote.model.UpdateRequest;

import app.network.ApiClient;
import app.network.AuthenticatedCallback;
import app.data.repository.AckScheduler;
import app.data.repository.SessionManager;
import app.data.repository.AppDataRepo;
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

public class UpdateService {
    public final String logTag = UpdateService.class.getSimpleName();
    /**
     * Taken from the builder's salt; it is sent in the request and, with "-update" appended, names
     * the saved zip, so 42 gives "42-update".
     */
    public long userId;
    /**
     * Plain password: RSA-encrypted for the request and used as-is to extract the zip.
     */
    public char[] password;
    public int versionCode;
    public int updateType;
    /**
     * Needed only to send the update broadcast after a successful extraction.
     */
    public Context context;
    public UpdateListener listener;
    public int retryCount;


    /**
     * Copies the builder; password must be non-null because it is turned into a char array here.
     */
    public UpdateService(UpdateTaskBuilder params, UpdateServiceAccess access){
        this.userId = params.salt;
        this.password = params.password.toCharArray();
        this.versionCode = params.versionCode;
        this.updateType = params.updateType;
        this.listener = params.updateListener;
        this.context = params.context;
        this.retryCount = 0;
    }

    /**
     * Sends the first request; everything after it runs in the enqueued callbacks.
     */
    public static void start(UpdateService service) {
        service.sendUpdateRequest();
    }
    /**
     * Plain UpdateCallback; all status and failure handling comes from the base class.
     */
    public UpdateCallback updateCallback = new UpdateCallback() {
    };

    public Callback<ResponseBody> downloadCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
            if (response.isSuccessful()) {
                // The "-update" suffix makes the saved name differ from the one SyncService gives
                // a zip for the same id.
                new ZipDownloadTask(response.body(), String.valueOf(userId + "-update"), zipCallback).run();
            } else {
                // Never true, since retryCount is never negative, so a failed download is reported
                // at once with the status message.
                if (retryCount < 0) {
                    retryCount++;
                    fetchUrl(response.raw().request().url().toString());
                } else if (listener != null) {

                    listener.onUpdateFailed(new UpdateService.OtherServerErrorException(response.code(), response.message()));
                }

            }
        }

        @Override
        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
            if (retryCount < 0) {
                retryCount++;
                fetchUrl(call.request().url().toString());
            } else if (listener != null) {
                listener.onUpdateFailed(t);
            }

        }
    };

    public ZipDownloadTask.DownloadListener zipCallback = new ZipDownloadTask.DownloadListener() {
        @Override
        public void onSuccess() {
            if(listener != null){
                listener.onZipStarted();
            }
            // Extracts the zip saved under the "-update" name with the plain password; the result
            // arrives in extractCallback.
            SyncZipArchive zipArchive = new SyncZipArchive(String.valueOf(userId + "-update"), extractCallback);

            long startTime = System.currentTimeMillis();
            zipArchive.extractWithPassword(String.valueOf(password));

            long endTime = System.currentTimeMillis();

            TimeUnit.MILLISECONDS.toSeconds((endTime - startTime));
        }

        @Override
        public void onFailure() {
            // A failed save would restart from the request; since the retry is unreachable, it
            // reports ZipSavingException.
            if (retryCount < 0) {
                retryCount++;
                sendUpdateRequest();
            } else if (listener != null) {
                listener.onUpdateFailed(new ZipSavingException());
            }
        }

        @Override
        public void onProgress(int progress) {
            if (listener != null) {
                listener.onProgressChanged(progress);
            }
        }
    };

    public SyncZipArchive.SyncListener extractCallback = new SyncZipArchive.SyncListener() {
        @Override
        public void onSuccess() {
            // With no listener attached, the update flag stays set and no broadcast is sent, since
            // both steps sit inside this check.
            if(listener != null){
                AppDataRepo.getInstance().setDataUpdateRequired(false);
                SessionManager.getInstance().sendUpdateBroadcast(context);

                listener.onUpdatedSuccessfully();
            }
        }

        @Override
        public void onFailure() {
            // This branch is never taken, so a failed extraction always reports
            // ZipParsingException.
            if (retryCount < 0) {
                retryCount++;
                zipCallback.onSuccess();
            } else if (listener != null) {
                listener.onUpdateFailed(new ZipParsingException());
            }

        }
    };

    public void sendUpdateRequest() {

            // Reads the last ack time on each call, so the request carries the current value.
            long lastSyncTime = AckScheduler.getLastAckTime();
            char[] encryptedPassword = CryptoUtils.rsaEncrypt(String.valueOf(password),
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCg4kgfftrQZbM5eicnaZbgWTSoz0irqvmxPcXI7xeNgyv7W+pt5llpJjel7lThg7xazmdyAQnxptiW9eydzpL0Fe/p8bYPZIwhHuxvBMwFtVi5srmdnkRZfUL521fIENJS0D9moxiv4QrYNO4cqIwKcFN6FP5xHo7iTwStY/0GfwIDAQAB")
                    .toCharArray();

            // Besides the fields a sync request carries, the request names the app versionCode and
            // updateType.
            UpdateRequest request = new UpdateRequest(encryptedPassword, userId, lastSyncTime, UserSession.getInstance().getSyncToken(), versionCode, updateType);


            ApiClient.createApiService()
                    .updateData(UserSession.getInstance().getAuthorizationHeader(), request)
                    .enqueue(updateCallback);
    }

    /**
     * Downloads from the URL taken from a 303 reply; the body goes to downloadCallback.
     */
    public void fetchUrl(String url) {
        ApiClient.createDownloadService()
                .downloadFile(url)
                .enqueue(downloadCallback);
    }

    /**
     * Plain holder with no checks: password and context must be set, and salt becomes userId.
     */
    public static class UpdateTaskBuilder {
        public long salt;
        public String password;
        public int versionCode;
        public int updateType;
        public Context context;
        public UpdateListener updateListener;

    }

    /**
     * onZipStarted and onProgressChanged report the download and extraction, then
     * onUpdatedSuccessfully or onUpdateFailed ends the run.
     */
    public interface UpdateListener {
        void onUpdateFailed(Throwable throwable);

        void onZipStarted();

        void onProgressChanged(int progress);

        void onUpdatedSuccessfully();
    }

    /**
     * Inner class bound to its UpdateService, reading its retry count and listener.
     */
    public abstract class UpdateCallback extends AuthenticatedCallback<Void>{

        @Override
        public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
            if (retryCount < 0) {
                retryCount++;
                sendUpdateRequest();
            } else if (listener != null) {
                listener.onUpdateFailed(t);
            }
        }

        @Override
        public void handleResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
            // Every reply records session usage before its status is checked.
            UserSession.getInstance().recordLastUsage();
            int code = response.code();
            // The 303 text in errorBody is the zip URL; a missing or unreadable body falls through
            // to the failure path.
            if (code == 303) {
                try {
                    fetchUrl(response.errorBody().string());
                    return;
                } catch (NullPointerException | IOException e) {
                    // no usable redirect body: fall through to the retry below
                }
            } else if (code == 403) {
                listener.onUpdateFailed(new UserProvisionStateException());
                return;
            }
            // Any other status, 2xx included, ends the run with OtherServerErrorException, since
            // the retry test is never true.
            if (retryCount < 0) {
                retryCount++;
                sendUpdateRequest();
            } else if (listener != null) {
                listener.onUpdateFailed(new OtherServerErrorException(response.code(), response.message()));
            }
        }
    }

    public static class UserProvisionStateException extends RuntimeException {
    }

    public static class ZipSavingException extends RuntimeException {
    }

    public static class ZipParsingException extends RuntimeException {
    }

    public static class OtherServerErrorException extends RuntimeException {
        public OtherServerErrorException(int code, String message) {
            super(message);
        }
    }
}
