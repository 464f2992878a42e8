package com.torrarex.cipla.breathefree.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import app.network.ApiClient;
import app.s3.transfer.S3DownloadCallback;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Downloads the file at the intent's "download-url" on the service's worker thread; the callback
 * writes it as "local-file-name" under "local-storage-path" and stores its path in the config.
 */
public class FileDownloadService extends IntentService {

    /**
     * Public so that code given this service, such as the download callback, can read them; both
     * are set per intent in onHandleIntent.
     */
    public String downloadDirPath;
    public String fileName;

    public FileDownloadService() {
        super(FileDownloadService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A restarted IntentService can be handed a null intent; there is nothing to download
        // then.
        if (intent == null) {
            return;
        }
        downloadDirPath = intent.getStringExtra("local-storage-path");
        fileName = intent.getStringExtra("local-file-name");
        Call<ResponseBody> call = ApiClient.createDownloadService().downloadFile(intent.getStringExtra("download-url"));
        S3DownloadCallback callback = new S3DownloadCallback(this);
        try {
            // execute() blocks, but only on the IntentService worker thread. An IOException goes
            // to the same callback's onFailure, as with an enqueued call.
            callback.onResponse(call, call.execute());
        } catch (IOException e) {
            callback.onFailure(call, e);
        }
    }
}
