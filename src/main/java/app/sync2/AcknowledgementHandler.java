/*
 * Sends the sync acknowledgement request and applies what the server returns. A 303 reply carries
 * an archive URL in its body. The archive is downloaded, saved under a name built from
 * requestIdBase and extracted with the stored public key, and a failed save or extraction falls
 * back to scheduling the acknowledgement again. handleAcknowledgements parses a JSON array of
 * packets. For each packet it passes the type's sync handler a success, an error or a local
 * update, then removes the packet from the sync queue.
 */
package app.sync2;

import app.util2.DateUtils;
import android.database.SQLException;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.AcknowledgementRequest;
import com.torrarex.cipla.breathefree.data.remote.model.WeAttendance;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeDependencyFieldError;
import com.torrarex.cipla.breathefree.data.remote.model.WePatient;
import com.torrarex.cipla.breathefree.data.remote.model.WeSyncPacketElement;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.network.ApiClient;
import app.network.AuthenticatedCallback;
import app.data.repository.AckScheduler;
import app.data.repository.SyncQueue;
import app.data.repository.UserRepository;
import app.data.repository.UserSession;
import app.zip.sync.SyncZipArchive;
import app.zip.sync.ZipDownloadTask;
import app.sync.handler.BaseSyncHandler;
import app.metrics.CryptoUtils;
import app.metrics.LogUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

public class AcknowledgementHandler {
    public static final String TAG = "a";

    /**
     * Static values shared by all handlers. requestIdBase forms the archive name, and publicKey is
     * both encrypted into the request and used as the archive password.
     */
    public static class SyncConfig {

        public static long requestIdBase;
        public static String publicKey;
    }

    /**
     * Passed to ackData as its Authorization argument, which the API client's interceptor then
     * replaces with the session header.
     */
    public String url;
    /**
     * Shared by every callback of this instance and starts at zero. nextRetry raises it, and each
     * retry branch runs only while it is below zero.
     */
    public int retryCount;

    public AcknowledgementHandler(String url) {
        this.url = url;
    }

    public Callback<Void> ackCallback = new AuthenticatedCallback<Void>() {

        @Override
        public void handleResponse(Call<Void> call, Response<Void> response) {

            // Retrofit treats a 303 as unsuccessful, so the URL text arrives in errorBody.
            // string() reads and closes that body, and a null errorBody ends up in the
            // NullPointerException catch.
            if (response.code() == 303) {
                try {
                    String url = response.errorBody().string();
                    downloadFromUrl(url);
                    return;
                } catch (NullPointerException | IOException e) {
                    // Crash details are sent only when a user is found, but the debug log is
                    // written either way.
                    User user = UserRepository.getInstance().findByAuthToken();
                    if (user != null) {
                        FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getRemoteId()));
                        FirebaseCrashlytics.getInstance().log("zip download error" + user.getRemoteId());

                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    LogUtils.logDebug(AcknowledgementHandler.class.getName(), e.getMessage());
                }
            }
            if(retryCount < 0) {
                nextRetry();
                sendAcknowledgement();
            }

        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
        }
    };

    /**
     * Runs once the archive has been saved. On success it extracts the archive and reports through
     * downloadCallback; if saving failed it schedules a later acknowledgement.
     */
    public ZipDownloadTask.DownloadListener syncCallback = new ZipDownloadTask.DownloadListener() {

        @Override
        public void onSuccess() {
            // The name is built the same way as in zipCallback, so both refer to the same archive.
            SyncZipArchive syncZipArchive = new SyncZipArchive(SyncConfig.requestIdBase + "-acknowledgement", downloadCallback);
            long startTimeMillis = System.currentTimeMillis();
            syncZipArchive.extractWithPassword(SyncConfig.publicKey);
            long endTimeMillis = System.currentTimeMillis();
            TimeUnit.MILLISECONDS.toSeconds(endTimeMillis - startTimeMillis);
        }


        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onFailure() {
            AckScheduler.scheduleAcknowledgement(BreathefreeApp.instance);
        }
    };

    /**
     * On extraction failure, extraction is re-run through syncCallback while retryCount is below
     * zero; otherwise a later acknowledgement is scheduled.
     */
    public SyncZipArchive.SyncListener downloadCallback = new SyncZipArchive.SyncListener() {

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure() {
            if(retryCount < 0) {
                nextRetry();
                syncCallback.onSuccess();
            } else {
                AckScheduler.scheduleAcknowledgement(BreathefreeApp.instance);
            }
        }
    };

    /**
     * Uses the download client, which has no pin and goes to whatever host the URL names.
     */
    private void downloadFromUrl(String url) {
        ApiClient.createDownloadService().downloadArchive(url).enqueue(zipCallback);
    }

    /**
     * On a 2xx reply the body is saved through ZipDownloadTask. Otherwise the same URL, read back
     * from the request, is fetched again under the retry rule.
     */
    public Callback<ResponseBody> zipCallback = new Callback<ResponseBody>() {


        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            boolean isSuccess = response.isSuccessful();

            if (isSuccess) {
                // response.body() is the body stream; the task reads and saves it under the shared
                // archive name.
                new ZipDownloadTask(response.body(),
                        SyncConfig.requestIdBase + "-acknowledgement", syncCallback).run();
            } else {
                if(retryCount < 0) {
                    nextRetry();
                    downloadFromUrl(response.raw().request().url().toString());
                }
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            if(retryCount < 0) {
                nextRetry();
                downloadFromUrl(call.request().url().toString());
            }
        }
    };

    private int nextRetry() {
        return retryCount++;
    }

    /**
     * Each element is parsed twice: once as a WeSyncPacketElement and once as raw JSON to look for
     * data.error.data. A JSONException stops the loop, so packets after a bad one are skipped,
     * while earlier ones stay applied.
     */
    public static void handleAcknowledgements(String acknowledgements) {
        try {
            JSONArray jsonArray = new JSONArray(acknowledgements);
            for (int i = 0; i < jsonArray.length(); i++) {
                WeSyncPacketElement element = DateUtils.getInstance().fromJson(jsonArray.getString(i), WeSyncPacketElement.class);
                WeBaseEntity error = null;
                // Example: when data holds error.data, that string is parsed into the entity class
                // for the packet's type. When error or its data field is absent, error stays null.
                if (jsonArray.getJSONObject(i).getJSONObject("data").has("error")
                        && jsonArray.getJSONObject(i).getJSONObject("data").getJSONObject("error").has("data")) {
                    String errorJson = jsonArray.getJSONObject(i).getJSONObject("data").getJSONObject("error").getString("data");
                    error = getErrorObj(errorJson, element.getType());
                }
                handleAcknowledgement(element, error);
            }
        } catch (JSONException e) {
            // a malformed acknowledgement payload is ignored
        }
    }

    /**
     * Maps the packet type to the class the error JSON is parsed into. Patient and attendance have
     * their own classes, and any other type uses WeBaseEntity. A null type makes the switch throw
     * NullPointerException.
     */
    private static WeBaseEntity getErrorObj(String errorJson, String type) {
        WeBaseEntity entity;
        Class aClass;
        switch (type) {
            case "patient":
                aClass = WePatient.class;
                break;
            case "attendance":
                aClass = WeAttendance.class;
                break;
            default:
                aClass = WeBaseEntity.class;
                break;
        }
        entity = (WeBaseEntity) DateUtils.getInstance().fromJson(errorJson, aClass);
        return entity;
    }

    /**
     * Only packets with a positive client id reach a handler, which is chosen by type. A server id
     * above zero with no error counts as success, and an error is routed by its code. A null
     * client id throws NullPointerException when it is unboxed.
     */
    public static <W extends WeBaseEntity> void handleAcknowledgement(WeSyncPacketElement element,
            @Nullable W error) {
        W data = (W) element.getData();
        Long clientId = data.getClientId();
        if (clientId > 0) {
            // When no handler exists for the type, the packet stays in the queue untouched.
            BaseSyncHandler baseSyncHandler = DateUtils.createSyncHandler(element.getType());
            if (baseSyncHandler != null) {
                try {
                    if (data.getServerId() != null && data.getServerId() > 0
                            && data.getError() == null) {
                        baseSyncHandler.onAcknowledgeSuccess(data);
                    } else if (data.getError() != null) {
                        // error codes sent by the server
                        switch (data.getError().getErrorCode()) {
                            // For 1001, the dependency records listed by the server, if any, are
                            // re-sent before the error is reported to the handler.
                            case 1001:
                                List<WeDependencyFieldError> errorList = data.getError().getDependencyFieldErrors();
                                if (errorList != null && !errorList.isEmpty()) {
                                    baseSyncHandler.resendDependencies(errorList);
                                }
                                baseSyncHandler.onAcknowledgeError(data);
                                break;
                            case 1002:
                                baseSyncHandler.onAcknowledgeError(data);
                                break;
                            // For 1003, the local record is updated from the parsed error entity;
                            // nothing happens when the error payload was absent.
                            case 1003:
                                if (error != null && data.getClientId() != null) {
                                    baseSyncHandler
                                            .updateLocal(data.getClientId(), error);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } catch (SQLException e) {
                    // A database error is logged, and the packet is still removed from the queue
                    // below.
                    LogUtils.logError("BaseAcknowledgement",  " Error in handling acknowledgement " +
                            e.getMessage(), e);
                }
                // deletePacket signals failure by returning false, and that failure is only
                // logged.
                if (!SyncQueue.deletePacket(element.getRequestId())) {
                    LogUtils.logDebug("BaseRepository",
                            "handleAcknowledgement: Error in removing element from sync table: \n" +
                                    "client id:" + element.getData().getClientId() + "\n" +
                                    "request id:" + element.getRequestId());
                }
                // The scheduled acknowledgement is cancelled only once no packets are left
                // pending.
                if (!SyncQueue.hasPendingData()) {
                    AckScheduler.cancelAcknowledgement(BreathefreeApp.instance);
                }
            } else {
                element.getType();
            }
        } else {
            // Packets with a client id of zero or less are neither applied nor removed from the
            // queue.
            String message = " Client id sent by server is not valid :" + data.getClientId()
                    + "  For data type : " + element.getType() + "  server res id : "
                    + data.getServerId();

        }
    }

    /**
     * Encrypts SyncConfig.publicKey with the embedded RSA key and sends the resulting characters
     * together with the last acknowledgement time and the sync token. The reply goes to
     * ackCallback.
     */
    public void sendAcknowledgement() {

        char[] pub = CryptoUtils.rsaEncrypt(
                SyncConfig.publicKey,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCg4kgfftrQZbM5eicnaZbgWTSoz0irqvmxPcXI7xeNgyv7W+pt5llpJjel7lThg7xazmdyAQnxptiW9eydzpL0Fe/p8bYPZIwhHuxvBMwFtVi5srmdnkRZfUL521fIENJS0D9moxiv4QrYNO4cqIwKcFN6FP5xHo7iTwStY/0GfwIDAQAB")
                .toCharArray();
        String publicKey = String.valueOf(pub);
        long lastAckTime = AckScheduler.getLastAckTime();
        AcknowledgementRequest ackRequest = new AcknowledgementRequest(pub, lastAckTime, UserSession.getInstance().getSyncToken());
        // Each send builds a new API service, and with it a new pinned client.
        ApiClient.createApiService().ackData(url, ackRequest).enqueue(ackCallback);
    }
}
