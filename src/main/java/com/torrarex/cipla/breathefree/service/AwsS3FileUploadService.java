/*
 * Uploads one local file to S3 for each intent and reports the outcome by broadcast.
 * createUploadIntent packs the attributes, the AWS key pair and a SyncRecord as extras.
 * onHandleIntent runs on the IntentService worker thread, builds an S3 client from the key pair,
 * puts the file, broadcasts the result and then waits. onCreate registers the service's own event
 * receiver for those broadcasts and onDestroy unregisters it, so the receiver hears them only
 * while the service is alive.
 */
package com.torrarex.cipla.breathefree.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.Nullable;

import androidx.core.app.NotificationCompat;

import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.torrarex.cipla.breathefree.aws.AwsS3UploadAttributes;
import com.torrarex.cipla.breathefree.receiver.AwsS3FileUploadEventReceiver;

import app.sync.SyncRecord;
import app.sync.AwsKeyPair;
import app.s3.transfer.S3UploadCredentials;

import java.io.File;

/**
 * Uploads the attributes' local file (assetKey) to S3 under objectKey and broadcasts
 * "aws-s3-upload-action" with the receiver data: event 2 with the S3 key on success, 3 on failure.
 */
public class AwsS3FileUploadService extends IntentService {
    public static final String TAG = AwsS3FileUploadService.class.getSimpleName();

    public AwsS3FileUploadEventReceiver eventReceiver;

    public AwsS3FileUploadService() {
        super(AwsS3FileUploadService.class.getSimpleName());
        // Created once per service instance; unregisterReceiver needs the same object that
        // onCreate registered.
        eventReceiver = new AwsS3FileUploadEventReceiver();
    }

    /**
     * onHandleIntent reads the three extras back with getParcelableExtra under these exact keys,
     * so a key renamed here must be renamed there too.
     */
    public static Intent createUploadIntent(
            Context context,
            AwsS3UploadAttributes attrib,
            AwsKeyPair keyPair,
            SyncRecord receiverData
    ) {
        Intent intent = new Intent(context, AwsS3FileUploadService.class);
        intent.putExtra("attributes", attrib);
        intent.putExtra("credentials", keyPair);
        intent.putExtra("receiver_data", receiverData);
        return intent;
    }

    public final void broadcastStatus(int eventType, SyncRecord receiverData, String s3FileKey) {
        Intent statusIntent = AwsS3FileUploadEventReceiver.buildIntent(eventType, receiverData);
        // s3FileKey is null on failure; the event type tells the two cases apart.
        statusIntent.putExtra("s3_file_key", s3FileKey);
        getApplicationContext().sendBroadcast(statusIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //Bind broadcast receiver
        IntentFilter filter = new IntentFilter("aws-s3-upload-action");
        // Registered before any intent is handled, so the broadcasts sent from onHandleIntent can
        // reach this receiver.
        registerReceiver(eventReceiver, filter);
        //Show notification only for Android O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ID = "MEDIA_UPLOAD";

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "MEDIA UPLOAD",
                    NotificationManager.IMPORTANCE_DEFAULT);

            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
            notificationBuilder.setContentTitle("Wait");
            notificationBuilder.setContentText("Uploading is in Progress");

            // If the service was started with startForegroundService, Android requires this call
            // promptly; the notification uses id 1 and the channel created above.
            startForeground(1, notificationBuilder.build());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering the receiver here ends its delivery of further upload broadcasts.
        if (eventReceiver != null)
            unregisterReceiver(eventReceiver);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {

        AwsS3UploadAttributes attrib = intent.getParcelableExtra("attributes");
        AwsKeyPair keyPair = intent.getParcelableExtra("credentials");
        SyncRecord receiverData = intent.getParcelableExtra("receiver_data");

        try {
            // Credentials, region and bucket all come from the key pair passed in the intent, so
            // each upload uses the caller's keys.
            AmazonS3Client s3Client = new AmazonS3Client(new S3UploadCredentials(this, keyPair));
            s3Client.setRegion(RegionUtils.getRegion(keyPair.region));
            // putObject blocks until the upload ends, which is acceptable on the worker thread;
            // any exception, including a missing file at assetKey, goes to the catch.
            s3Client.putObject(new PutObjectRequest(keyPair.bucket, attrib.objectKey, new File(attrib.assetKey)));
            broadcastStatus(2, receiverData, attrib.objectKey);
        } catch (Exception e) {
            // Any failure, from client creation through the upload, is reported as event 3 with no
            // key; the exception itself is not passed on.
            broadcastStatus(3, receiverData, null);
        }

        try {
            // Keeps onHandleIntent running for 5000 ms after the broadcast. This also delays the
            // next queued intent by that much, and once no intents remain the service stops and
            // onDestroy unregisters the receiver.
            Thread.sleep(1000 * 5);//Thread sleep for 5 seconds, so the receiver gets the status before it is unbound
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the worker thread's owner can still see the
            // interruption.
            Thread.currentThread().interrupt();
        }
    }
}
