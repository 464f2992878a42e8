/*
 * Downloads a single S3 object into the app directory on the IntentService worker thread and
 * reports its progress through broadcasts. The constructor creates a download event receiver, and
 * onCreate registers it for the same action the service broadcasts, so the service receives its
 * own status messages while it lives; onDestroy unregisters it. On Android O and above it runs in
 * the foreground with a notification. onHandleIntent broadcasts status 1, streams the object to
 * disk, broadcasts 2 or 3, and then sleeps.
 */
package com.torrarex.cipla.breathefree.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import androidx.core.app.NotificationCompat;

import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectInputStream;
import com.torrarex.cipla.breathefree.aws.AwsS3UploadAttributes;
import com.torrarex.cipla.breathefree.receiver.AwsS3FileDownloadEventReceiver;

import app.sync.SyncRecord;
import app.sync.AwsKeyPair;
import app.metrics.AppStorage;
import app.s3.transfer.S3DownloadCredentials;

import java.io.File;
import java.io.FileOutputStream;

public class AwsS3FileDownloadService extends IntentService {
    public static final String TAG = AwsS3FileUploadService.class.getSimpleName();

    /**
     * Registered in onCreate and unregistered in onDestroy; it receives broadcasts only during
     * that window.
     */
    public AwsS3FileDownloadEventReceiver eventReceiver;


    public AwsS3FileDownloadService() {
        super(AwsS3FileUploadService.class.getSimpleName());
        eventReceiver = new AwsS3FileDownloadEventReceiver();
    }

    public static Intent createDownloadIntent(
            Context context,
            AwsS3UploadAttributes attrib,
            boolean includeReceiverData,
            AwsKeyPair keyPair,
            SyncRecord willAddOnPatientRec, Long selectMediaId
    ) {
        Intent intent = new Intent(context, AwsS3FileDownloadService.class);
        intent.putExtra("attributes", attrib);
        intent.putExtra("config", includeReceiverData);
        intent.putExtra("credentials", keyPair);
        // An explicitly null Parcelable is stored under "receiver_data".
        intent.putExtra("receiver_data", (Parcelable) null);
        intent.putExtra("selected_media", selectMediaId);
        return intent;
    }

    /**
     * Status 1 means started, 2 means done and 3 means failed; mediaPath is the object key, or ""
     * for status 1. The extra keys must match those read by the download event receiver.
     */
    public final void broadcastStatus(int status, String mediaPath, Long selectMediaId) {
        //Broadcast the status using an Intent.
        Context context = getApplicationContext();
        Intent statusIntent = new Intent();
        statusIntent.setAction("aws-s3-download-action");
        //add any data to be included with the Intent.
        statusIntent.putExtra("status", status);
        statusIntent.putExtra("mediaPath", mediaPath);
        statusIntent.putExtra("selectedMedia", selectMediaId);
        context.sendBroadcast(statusIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //Bind broadcast receiver
        IntentFilter filter = new IntentFilter("aws-s3-download-action");
        // Registered on the service context, so it stops receiving once onDestroy unregisters it.
        registerReceiver(eventReceiver, filter);
        //Show notification only for Android O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ID = "MEDIA";

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "MEDIA DOWNLOAD",
                    NotificationManager.IMPORTANCE_DEFAULT);

            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
            notificationBuilder.setContentTitle("Wait");
            notificationBuilder.setContentText("Downloading is in Progress");

            // The foreground notification uses id 1 and is only started on O and above.
            startForeground(1, notificationBuilder.build());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventReceiver != null)
            unregisterReceiver(eventReceiver);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {

        // The attributes and credentials extras must both be present: a null for either throws
        // outside the try block, so no failure status is ever broadcast.
        Long selectedMediaId = intent.getLongExtra("selected_media", -1);
        AwsS3UploadAttributes attrib = intent.getParcelableExtra("attributes");
        String assetKey = attrib.assetKey;

        AwsKeyPair keyPair = intent.getParcelableExtra("credentials");

        broadcastStatus(1, "",selectedMediaId);
        // The S3 client signs its requests with the supplied key pair, and its region is taken
        // from that same pair.
        S3DownloadCredentials credentialsProvider = new S3DownloadCredentials(this, keyPair);

        AmazonS3Client s3Client = new AmazonS3Client(credentialsProvider);
        s3Client.setRegion(RegionUtils.getRegion(keyPair.region));


        try {
            String path = AppStorage.getAppDirPath();
            // The object key serves as both the S3 key and the relative local path, and the
            // receiver rebuilds the path with the same concatenation.
            File outputFile = new File(path + attrib.objectKey);
            outputFile.getParentFile().mkdirs();

            // Resources open in order, so the local file is created, or truncated, before
            // getObject runs; a failed fetch therefore leaves a file that the receiver deletes on
            // status 3. Both resources are closed on exit.
            try (FileOutputStream outputStream = new FileOutputStream(outputFile); S3Object s3Object = s3Client.getObject(keyPair.bucket, attrib.objectKey)) {
                try (S3ObjectInputStream inputStream = s3Object.getObjectContent()) {
                    int read = -1;
                    byte[] buffer = new byte[1024];
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                    while ((read = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, read);
                    }
                    broadcastStatus(2, attrib.objectKey,selectedMediaId);
                }
            }
        } catch (Exception e) {
            // Any failure in creating, fetching or copying is reported as status 3.
            broadcastStatus(3, attrib.objectKey,selectedMediaId);


        }

        try {
            // Keeps the service alive, and with it the registered receiver, for five seconds after
            // the final broadcast. Without this, onDestroy could unregister the receiver before
            // the asynchronous broadcast is delivered.
            Thread.sleep(1000 * 5);//Thread sleep for 5 seconds
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

    }

}
