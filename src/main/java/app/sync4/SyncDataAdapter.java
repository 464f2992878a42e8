/*
 * Uploads locally queued sync records to an Amazon SQS queue from an Android sync adapter. Each
 * run first resends packets that SyncManager's key-value store kept after earlier failures. Only
 * when all of those go out does it read up to 100 sync_element rows with no packet_id. Those rows
 * are grouped into JSON-array packets capped by SyncManager.maxPacketSize, each row is tagged with
 * its packet's UUID, and uploadPacket encrypts and sends each packet. A failed packet is saved
 * back to the store, and a full batch of 100 rows triggers an immediate follow-up sync.
 */
package app.sync4;

import app.util2.DateUtils;
import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.util.Base64;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.sqs.model.SendMessageRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.PacketDTO;
import com.torrarex.cipla.breathefree.data.remote.model.RawSQSData;
import com.torrarex.cipla.breathefree.data.remote.model.SQSMessageBody;

import app.messaging.PacketListToken;
import app.messaging.SqsMessenger;
import app.data.repository.AckScheduler;
import app.data.repository.SyncQueue;
import app.data.repository.UserRepository;
import app.data.repository.UserSession;
import app.metrics.CryptoUtils;
import app.metrics.LogUtils;
import app.sync.api.SyncWrapper;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncDataAdapter extends AbstractThreadedSyncAdapter {
    /**
     * Set during onPerformSync when the query returns exactly its limit of 100 rows, so more
     * untagged rows may remain; read at the end of the same run.
     */
    public boolean hasMorePackets;
    public final ContentResolver contentResolver;

    public SyncDataAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        contentResolver = context.getContentResolver();
    }

    /**
     * Sends one packet whose packetData is a JSON array of elements; it returns normally only
     * after SQS accepted the message and throws otherwise, so the caller can keep the packet for a
     * retry.
     */
    public final void uploadPacket(String packetId, String packetData) throws Exception {
        // The registered listener must be the SqsMessenger, which supplies the queue URL, the
        // client and the attribute map; without it nothing can be sent.
        SyncWrapper syncWrapper = SyncManager.syncListener;
        if (syncWrapper == null) throw new Exception("Failed to send data to server due to null SyncWrapper object");
        SqsMessenger messenger = (SqsMessenger) syncWrapper;
        // Parses the JSON array into PacketDTO objects with the type token built for the
        // messenger, so the elements can be serialized again together with the current access
        // token.
        List<PacketDTO> packetDataMapList = (List) DateUtils.getInstance().fromJson(packetData, new PacketListToken(messenger).getType());

        List<PacketDTO> tempList;
        tempList = packetDataMapList;
        RawSQSData rawSQSData = new RawSQSData(tempList, UserSession.getInstance().getAccessToken());
        boolean sendMessageSuccess;
        sendMessageSuccess = false;
        // a fresh random 16 character symmetric key is generated for every packet
        String symmetricKey = newSymmetricKey();
        String toSendJsonStr;
        String aesEncryptedData = null;
        toSendJsonStr = DateUtils.getInstance().toJson(rawSQSData);
        int unusedFlag = CryptoUtils.DEFAULT_VALUE;
        try {
            // The key string's 16 UTF-8 bytes form a 128-bit AES key, and the ciphertext is
            // Base64-encoded without line breaks so it fits in one JSON string.
            SecretKeySpec aesKeySpec = new SecretKeySpec(symmetricKey.getBytes(StandardCharsets.UTF_8), "AES");
            byte[] plainBytes = toSendJsonStr.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, aesKeySpec);
            aesEncryptedData = Base64.encodeToString(cipher.doFinal(plainBytes), Base64.NO_WRAP);
        } catch (Exception e) {
            // on failure the encrypted payload stays null
        }
        // The same key string also keys an HMAC-SHA256 computed over the Base64 ciphertext text
        // rather than the raw cipher bytes, so the hash matches the string exactly as it appears
        // in the message body.
        SecretKeySpec macKeySpec = new SecretKeySpec(symmetricKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
        String sha256Hash;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(macKeySpec);
            sha256Hash = Base64.encodeToString(mac.doFinal(aesEncryptedData.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.logDebug(CryptoUtils.class.getName(), e.getMessage());
            // A null ciphertext makes getBytes throw inside this try, so that case also ends with
            // an empty hash.
            sha256Hash = "";
        }
        String rsaEncryptedSymKey;
        // Only the encrypted form of the key travels with the message: CryptoUtils.rsaEncrypt
        // receives the key string and the embedded Base64 public key text.
        rsaEncryptedSymKey = CryptoUtils.rsaEncrypt(symmetricKey,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCg4kgfftrQZbM5eicnaZbgWTSoz0irqvmxPcXI7xeNgyv7W+pt5llpJjel7lThg7xazmdyAQnxptiW9eydzpL0Fe/p8bYPZIwhHuxvBMwFtVi5srmdnkRZfUL521fIENJS0D9moxiv4QrYNO4cqIwKcFN6FP5xHo7iTwStY/0GfwIDAQAB");
        String finalDataToSend;
        // The body bundles the encrypted key, the ciphertext and the MAC; after the failures above
        // the ciphertext may be null and the MAC empty.
        SQSMessageBody sqsMessageBody = new SQSMessageBody(rsaEncryptedSymKey, aesEncryptedData, sha256Hash);
        finalDataToSend = DateUtils.getInstance().toJson(sqsMessageBody);
        User user = UserRepository.getInstance().findByAuthToken();
        // When no user is found for the auth token, sendMessageSuccess stays false and the method
        // throws below, so the packet counts as failed.
        if (user != null) {
                String tempPatientCode;
                tempPatientCode = UserSession.getInstance().getSyncToken();
                SendMessageRequest request = new SendMessageRequest(messenger.queueUrl, finalDataToSend);
                // These attributes go into the messenger's shared map, so each call overwrites the
                // previous packet's values under the same keys before the map is attached to this
                // request.
                messenger.attributes.put("requestToken", messenger.createStringAttribute(packetId));
                messenger.attributes.put("webServiceVersion", messenger.createStringAttribute("v1"));
                messenger.attributes.put("appVersion", messenger.createStringAttribute("1.4.0.1"));
                messenger.attributes.put("platform", messenger.createStringAttribute("Android"));
                messenger.attributes.put("osVersion", messenger.createStringAttribute(String.valueOf(Build.VERSION.RELEASE)));
                messenger.attributes.put("syncToken", messenger.createStringAttribute(tempPatientCode));
                request.setMessageAttributes(messenger.attributes);
                // The sync token serves both as the syncToken attribute and as the SQS
                // deduplication id.
                request.setMessageDeduplicationId(tempPatientCode);
                // Success is assumed before sending and cleared only when the client throws
                // AmazonClientException; any other runtime exception propagates out of this method
                // instead.
                sendMessageSuccess = true;
                try {
                    messenger.client.sendMessage(request);
                } catch (AmazonClientException e) {
                    e.getMessage();
                    // The failure is reported to Crashlytics, tagged with the user's remote id.
                    FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getRemoteId()));
                    FirebaseCrashlytics.getInstance().log("SQS error for user: " + user.getRemoteId());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    sendMessageSuccess = false;
                }
        }
        if (!sendMessageSuccess) throw new Exception(" Failed to send data to server");
        // The packet is marked as sent in SyncManager only after a send that did not throw.
        SyncManager.markPacketSent(packetId);
        ViewStringUtilsKt.logLongString("SyncDataAdapter", " Sync successful : " + packetData);
    }

    /**
     * Draws 12 random bytes; Base64 turns them into exactly 16 characters with no padding, since
     * 12 × 8 = 96 bits make 16 groups of 6 bits.
     */
    private static String newSymmetricKey() {
        byte[] keyBytes = new byte[12];
        new SecureRandom().nextBytes(keyBytes);
        return Base64.encodeToString(keyBytes, Base64.NO_WRAP);
    }

    // Tags the rows from startPos on (at least one row) with the given packet id
    public final void markPacketId(Cursor cursor, int startPos, int endPos, String packetId) {
        // Rows startPos through endPos inclusive get the packet_id. The loop stops once the cursor
        // passes endPos or the last row, leaving it on endPos + 1, which onPerformSync reads as
        // the next packet's start; if startPos is out of range nothing is tagged.
        if (cursor.moveToPosition(startPos)) {
            do {
                // Each row is updated through its own content URI, built from the row's _id.
                long id = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
                Uri uri = ContentUris.withAppendedId(ViewStringUtilsKt.syncElementUri(), id);
                ContentValues values = new ContentValues();
                values.put("packet_id", packetId);
                contentResolver.update(uri, values, null, null);

            } while (cursor.moveToNext() && cursor.getPosition() <= endPos);
        }
    }

    /**
     * The framework's arguments are not read; the run works through contentResolver and
     * SyncManager state, and upload failures are caught so the run ends normally.
     */
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        String authorityName = getContext().getString(R.string.content_authority_torrarex_sync);
        String accountType = getContext().getString(R.string.sync_account_type_torrarex_sync);
        Context appContext = SyncManager.appContext;
        synchronized (SyncManager.syncLock) {
        }
        SyncWrapper syncWrapper = SyncManager.syncListener;
        if (syncWrapper != null) {
            SqsMessenger messenger = (SqsMessenger) syncWrapper;
            try {
                // The messenger is initialized before any upload; an initialization error is
                // swallowed so the run continues.
                messenger.initialize();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        hasMorePackets = false;
        boolean pendingAllPackets = true;
        // Retries packets stored by earlier failed runs in the map's iteration order; each is
        // deleted from the store only after its upload returns.
        Map<String, String> map = SyncManager.loadAllKeyValues();
        if (map.size() > 0) {
            LinkedHashMap<String, String> orderedMap = (LinkedHashMap<String, String>) map;
            try {
                for (Map.Entry<String, String> entry : orderedMap.entrySet()) {
                    uploadPacket(entry.getKey(), entry.getValue());
                    SyncManager.deleteKeyValue(entry.getKey());
                }
            } catch (Exception e) {
                e.getMessage();
                // The first failed retry stops the loop and skips packaging new rows this run, so
                // untagged rows wait until the stored packets are delivered.
                pendingAllPackets = false;
            }
        }
        if (pendingAllPackets) {
            // Selects the oldest rows by _id, at most 100, that are not yet in a packet; rows
            // tagged earlier are never selected again, even while their packet still waits in the
            // key-value store.
            Cursor unmarked = contentResolver.query(ViewStringUtilsKt.syncElementUri(),
                    null,
                    "packet_id IS NULL ",
                    null,
                    "_id ASC  LIMIT 100");
            if (unmarked != null && unmarked.moveToFirst() && unmarked.getCount() != 0) {
                // Exactly 100 rows means the limit may have cut off more, so another sync is
                // requested at the end.
                if (unmarked.getCount() == 100)
                    hasMorePackets = true;
                // i is the cursor position of the current packet's first row; each branch below
                // moves it to the next packet's start, to the row count, or to -1 to stop.
                for (int i = 0, endPos; i < unmarked.getCount(); ) {
                    String packetId;
                    JSONArray jsonArray;
                    boolean markLastPacket = false;
                    try {
                        if (!unmarked.moveToPosition(i)) {
                            i = unmarked.getCount();
                            continue;
                        }
                        // The random UUID serves as the rows' packet_id, as the storage key after
                        // a failure and as the requestToken attribute.
                        packetId = UUID.randomUUID().toString();
                        String elementData;

                        jsonArray = new JSONArray();
                        // totalSize starts at 1 and grows by each element's byte length plus 1 for
                        // a separator; with a limit of 100 and 40-byte elements it goes 1, 42, 83,
                        // 124, so the third element opens a new packet.
                        long totalSize = 1;
                        do {
                            elementData = unmarked.getString(unmarked.getColumnIndex("element_data"));
                            JSONObject jsonObject;
                            try {
                                // On a parse error, continue jumps to the moveToNext condition;
                                // the skipped row still lies in the range markPacketId tags, so it
                                // gets this packet's id without being sent.
                                jsonObject = new JSONObject(elementData);
                            } catch (JSONException e) {
                                // a row that is not valid JSON is left out of the packet
                                continue;
                            }
                            // Each element carries its row's element_uuid as requestId.
                            jsonObject.put("requestId", unmarked.getString(unmarked.getColumnIndex("element_uuid")));
                            String jsonElement = jsonObject.toString();
                            totalSize += jsonElement.getBytes().length + 1/*adding 1 for comma(,)*/;
                            if (totalSize <= SyncManager.maxPacketSize) {
                                jsonArray.put(jsonObject);
                            } else {
                                // the packet is full: tag everything before the current row,
                                // or the current row alone when it is the first one
                                endPos = unmarked.getPosition() - 1;
                                if (jsonArray.length() == 0) {
                                    jsonArray.put(jsonObject);
                                    // endPos becomes the current row, so an element larger than
                                    // the limit goes out alone as one packet and the next packet
                                    // starts after it.
                                    endPos++;
                                }
                                // Tagging happens before the upload, so these rows are never
                                // packaged again even if the upload fails; the cursor ends on the
                                // first untagged row.
                                markPacketId(unmarked, i, endPos, packetId);
                                markLastPacket = true;
                                break;
                            }

                        } while (unmarked.moveToNext());
                    } catch (JSONException e) {
                        e.getMessage();
                        // A JSONException from put restarts packaging at the row after the cursor;
                        // rows read before it stay untagged and come back in a later query.
                        i = unmarked.getPosition() + 1;
                        if (i == -1) i = 0;
                        continue;
                    }

                    try {
                        if (markLastPacket) {
                            uploadPacket(packetId, jsonArray.toString());
                            // The cursor sits on the first untagged row, which becomes the next
                            // packet's start.
                            i = unmarked.getPosition();
                            continue;
                        } else {
                            // No overflow means the rest of the batch fits in this packet, so
                            // every remaining row is tagged and i reaches the row count.
                            endPos = unmarked.getCount();
                            markPacketId(unmarked, i, endPos, packetId);
                            i = endPos;
                            uploadPacket(packetId, jsonArray.toString());
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        // A failed packet is kept in the key-value store under its UUID so the
                        // next run resends it before packaging new rows, and i = -1 ends this
                        // batch.
                        String packetdata = jsonArray.toString();
                        if (packetId != null)
                            SyncManager.saveKeyValue(packetId, packetdata);
                        i = -1;
                    }
                    if (i >= unmarked.getCount() || i == -1) break;
                }
                unmarked.close();
            } else if (unmarked != null) {
                unmarked.close();
            }
        }

        if (SyncManager.syncListener != null) {
            // The pending-sync checks run inside a try so their exceptions cannot stop the
            // acknowledgement scheduling that follows; both happen only while a listener is
            // registered.
            try {
                ContentResolver.isSyncPending(SyncManager.syncAccount, SyncManager.appContext.getString(R.string.content_authority_torrarex_sync));
                SyncQueue.hasPendingData();
            } catch (Exception e) {
                e.getMessage();
            }
            AckScheduler.scheduleAcknowledgement(BreathefreeApp.instance);
        }
        appContext = SyncManager.appContext;
        synchronized (SyncManager.syncLock) {
        }
        // A full batch of 100 rows triggers another sync right away to handle the remaining rows.
        if (hasMorePackets)
            SyncManager.requestImmediateSync();
    }
}
