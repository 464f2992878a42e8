/*
 * Connects local entities to the sync layer. enqueue turns an entity into a JSON packet, inserts
 * it as a row through the sync-element content provider, and asks SyncManager for an immediate
 * sync. The other methods read that queue: getPendingChanges builds packets, hasPendingData and
 * hasUnsyncedData count rows from SyncManager's sent and unsent queries, and deletePacket removes
 * one element once it belongs to a packet. Every path that touches the content resolver reads
 * SyncManager.appContext, so it must be set first.
 */
package app.data.repository;

import app.util2.DateUtils;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.PacketDTO;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.neebalsync.IncorrectDataException;
import com.torrarex.neebalsync.TorrarexSyncException;

import app.metrics.LogUtils;
import app.sync.mapper.EntityMapper;
import app.sync4.SyncElement;
import app.sync4.SyncManager;
import app.sync4.SyncPacket;
import app.sync4.ViewStringUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SyncQueue {

    public static List<SyncPacket> getPendingChanges() {
        List<SyncPacket> packets;
        try {
            // A TorrarexSyncException is logged and turned into an empty list, so callers get an
            // empty list instead of an exception.
            packets = SyncManager.buildPackets();
        } catch (TorrarexSyncException e) {
            LogUtils.logDebug(SyncQueue.class.getName(), e.getMessage());
            packets = new ArrayList<>();
        }
        return packets;
    }

    public static boolean hasPendingData() {
        Cursor cursor = SyncManager.querySentElements();

        // A null cursor counts as no sent data.
        if (cursor == null) {
            LogUtils.logDebug("NS", "hasPendingData: NS got null count");
            return false;
        }

        int count = cursor.getCount();
        // Closed as soon as the count is read, because nothing else in this method uses the
        // cursor.
        cursor.close();
        LogUtils.logDebug("NS", "hasPendingData: NS count:" + count);
        return count > 0;
    }

    public static boolean hasUnsyncedData() {
        Cursor cursor = SyncManager.queryUnsentElements();

        // A null cursor counts as no unsent data.
        if (cursor == null) {
            LogUtils.logDebug("NS", "hasUnsyncedData: NS got null count");
            return false;
        }

        int count = cursor.getCount();
        cursor.close();
        LogUtils.logDebug("NS", "hasUnsyncedData: NS count:" + count);
        return count > 0;
    }

    // removes the single queued element with this uuid, but only once it belongs to a packet
    public static boolean deletePacket(String packetId) {
        boolean result = false;
        final Context context = SyncManager.appContext;
        // A null id returns false without querying.
        if (packetId != null) {
            final ContentResolver contentResolver = context.getContentResolver();
            final String[] whereStatement = new String[]{packetId};
            Cursor cur = contentResolver.query(
                    ViewStringUtilsKt.syncElementUri(), null, "element_uuid = ? ", whereStatement, "_id ASC ");
            if (cur != null) {
                // Goes on only when exactly one element has this uuid. With zero or several
                // matches nothing is deleted and the result stays false.
                if (cur.moveToFirst() && cur.getCount() == 1) {
                    int elemIdCol = cur.getColumnIndex("_id");
                    int paketIdIdx = cur.getColumnIndex("packet_id");
                    String oldClientPacketId = cur.getString(paketIdIdx);
                    // An element with a null packet_id has not been put into a packet yet, so it
                    // is kept and false is returned.
                    if (oldClientPacketId != null) {
                        long elementId = cur.getLong(elemIdCol);
                        // The row is deleted by its _id, appended to the sync-element URI.
                        final Uri elementUri = ContentUris.withAppendedId(ViewStringUtilsKt.syncElementUri(), elementId);
                        contentResolver.delete(elementUri, null, null);
                        result = true;
                    }
                }

                // Closed whenever the query returned a cursor, whether or not a row was deleted.
                cur.close();
            }
        }
        return result;
    }

    public static <L extends TableEntity> void enqueue(L entityItem, String syncType) throws IncorrectDataException {
        // The mapper is chosen by the sync type string, for example "activity" from
        // ActivityRepository.
        EntityMapper localEntity = DateUtils.createEntityMapper(syncType);
        if (localEntity == null) {
            // A missing mapper is treated as a setup error and thrown unchecked, separate from the
            // declared IncorrectDataException.
            throw new RuntimeException("Converter not created for " + syncType
                    + " or forgot to provide it's object into ConverterFactory");
        }

        WeBaseEntity network = localEntity.toRemoteEntity(entityItem);
        // convert the entity object to json object
        String json = DateUtils.getInstance().toJson(network);
        // Parsed back into a JsonObject, so that the entity is nested in the packet as a JSON
        // object rather than as an escaped string.
        JsonObject jsonObject = DateUtils.getInstance().fromJson(json, JsonObject.class);

        PacketDTO packet = new PacketDTO();
        packet.setType(syncType);
        packet.setData(jsonObject);
        // convert the packet object to json object
        json = DateUtils.getInstance().toJson(packet);
        // create an element for the sync

        SyncElement data = new SyncElement(json, UUID.randomUUID().toString());
        // The sync type is stored in the element_type column below.
        data.elementDescription = syncType;
        // The mapper fills the element from the entity, including the localDbId that is written
        // below.
        localEntity.writeEntity(data, entityItem);

        ContentResolver contentResolver = SyncManager.appContext.getContentResolver();
        // create an entry in the sync element table
        ContentValues values = new ContentValues();
        values.put("element_data", data.elementData);
        values.put("element_local_db_id", data.localDbId);
        values.put("element_type", data.elementDescription);
        // The description column is written as null; the type is kept in element_type instead.
        values.put("element_description", (String) null);
        // The random UUID from above becomes the key that deletePacket later looks up.
        values.put("element_uuid", data.elementUuid);

        contentResolver.insert(ViewStringUtilsKt.syncElementUri(), values);

        // Requested after the insert, so the new row is already in the table when the sync runs.
        SyncManager.requestImmediateSync();
    }

}
