/*
 * Batches locally stored sync elements into size-limited JSON packets and tracks them through a
 * content provider until they are sent. initialize must run first: it sets the shared static
 * context, authority and sync account and installs the provider's URI matcher. buildPackets
 * returns packets still held in the key_value table, then batches elements that have no packet_id,
 * saves each batch there under a new UUID and stamps that UUID onto the batched rows.
 * markPacketSent then deletes the saved packet and marks its rows SENT.
 */
package app.sync4;

import static app.sync4.ViewStringUtilsKt.keyValueUri;
import static app.sync4.ViewStringUtilsKt.syncElementUri;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.sync.api.SyncWrapper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.neebalsync.TorrarexSyncException;
import com.torrarex.neebalsync.SyncProvider;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncManager {
	/**
	 * The account used to sync
	 */
	public static Account syncAccount;

	/**
	 * App context
	 */
	@SuppressLint("StaticFieldLeak")
	public static Context appContext;

	/**
	 * Listener given at initialization
	 */
	public static SyncWrapper syncListener;

	/**
	 * Max data size of a packet, in bytes
	 */
	public static long maxPacketSize = 1024 * 120;

	public static final Object syncLock = new Object();


	/**
	 * Upserts by key: a query decides between update and insert, and a null value is stored as an
	 * empty string. A null cursor counts as no existing row, so it inserts.
	 */
	public static void saveKeyValue(String key, String value) {
		ContentResolver provider = appContext.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("key", key);
		if (value == null) {
			values.put("value", "");
		} else {
			values.put("value", value );
		}
		String selection = "key = ? ";
		String[] selectionArgs = {key};

		Cursor cursor = provider.query(keyValueUri(), // Uri of query
				null, // projection
				selection, // selection
				selectionArgs, // selection args
				null); // order
		if (cursor == null) {
			provider.insert(ViewStringUtilsKt.keyValueUri(), values);
		} else if (cursor.moveToFirst()) {
			provider.update(keyValueUri(), values, selection, selectionArgs);
			cursor.close();
		} else {
			provider.insert(keyValueUri(), values);
			cursor.close();
		}
	}

	public static void deleteKeyValue(String key) {
		String selection = "key = ? ";
		String[] selectionArgs = {key};
		appContext.getContentResolver().delete(keyValueUri(), selection, selectionArgs);
	}

	/**
	 * Reads every key_value row into a map that keeps cursor order; a later duplicate key
	 * overwrites the earlier value. On an empty cursor moveToFirst leaves it after the last row,
	 * so the loop never runs.
	 */
	public static Map<String, String> loadAllKeyValues() {
		Map<String, String> map = new LinkedHashMap<>();

		ContentResolver provider = appContext.getContentResolver();

		Cursor c = provider.query(keyValueUri(), // Uri of query
				null, // projection
				null, // selection
				null, // selection args
				null); // order
		if (c != null) {

			int keyColIndex = c.getColumnIndex("key");
			int valueColIndex = c.getColumnIndex("value");

			c.moveToFirst();

			while (!c.isAfterLast()) {
				map.put(c.getString(keyColIndex), c.getString(valueColIndex));
				c.moveToNext();
			}

			c.close();
		}

		return map;
	}

	/**
	 * Returns an open cursor ordered by _id that the caller must close, or null if the resolver
	 * returns none.
	 */
	public static Cursor queryUnsentElements() {
		String unsents = "element_status = ? ";
		String[] unsentArgs = {"NOT SENT"};

		return appContext.getContentResolver().query(syncElementUri(), // Uri of query
				null, // projection
				unsents, // selection
				unsentArgs, // selection args
				"_id ASC "); // order
	}

	/**
	 * Same as queryUnsentElements, but for rows marked SENT.
	 */
	public static Cursor querySentElements() {
		String sents = "element_status = ? ";
		String[] sentArgs = {"SENT"};

		return appContext.getContentResolver().query(syncElementUri(), // Uri of query
				null, // projection
				sents, // selection
				sentArgs, // selection args
				"_id ASC "); // order
	}


	/**
	 * Builds the packets to send: the pending ones saved as key-values first, then new ones made from
	 * the elements that have no packet yet.
	 *
	 * @throws TorrarexSyncException when a packet cannot be generated
	 */
	public static List<SyncPacket> buildPackets() throws TorrarexSyncException {

		List<SyncPacket> packets = new ArrayList<>();

		// add old pending packets:
		Map<String, String> keyValueMap = loadAllKeyValues();
		if (!keyValueMap.isEmpty()) {
			for (Map.Entry<String, String> keyValue : keyValueMap.entrySet()) {
				packets.add(new SyncPacket(keyValue.getValue(), keyValue.getKey()));
			}
		}

		// Each pass builds at most one packet from elements still lacking a packet_id; since the
		// pass stamps those elements, the next query skips them, and the loop ends when a query
		// finds none or returns null.
		while (true) {
			SyncPacket tempPacketDetails;
			try {
				// query not saved packets
				String selections = "packet_id IS NULL ";
				// The LIMIT is carried in the sort-order string, so each pass asks for at most 20
				// rows.
				String sortOrder = "_id ASC  LIMIT 20";

				ContentResolver provider = appContext.getContentResolver();
				Cursor c = provider.query(syncElementUri(), // Uri of query
						null, // projection
						selections, // selection
						null, // selection args
						sortOrder); // order

				if (c != null && c.getCount() != 0) {

					String packetId = UUID.randomUUID().toString();
					JSONArray packetArray = new JSONArray();
					int dataLimitToCheck = 1; // start with 1 for the "[]"

					c.moveToFirst();

					while (!c.isAfterLast()) {

						String content = c.getString(c.getColumnIndex("element_data"));
						JSONObject contentJson = new JSONObject(content);
						// requestId carries the element's UUID so its row can be found again after
						// the payload is saved.
						contentJson.put("requestId", c.getString(c.getColumnIndex("element_uuid")));


						// With the 122880-byte limit, three 50000-byte elements reach 50002,
						// 100003 and then 150004, so the third waits for a later packet; a single
						// element larger than the limit still goes out alone.
						dataLimitToCheck = dataLimitToCheck + contentJson.toString().getBytes().length + 1; //increment with 1 to account for the "," in "[{},{}]"

						// An element that would push the total over maxPacketSize stays unstamped
						// and goes into a later packet, unless it is the first one in this packet.
						if (dataLimitToCheck > maxPacketSize && packetArray.length() > 0) {
							break;
						}

						packetArray.put(contentJson);
						c.moveToNext();
					}

					tempPacketDetails = new SyncPacket(packetArray.toString(), packetId);
				} else {
					tempPacketDetails = null;
				}
			} catch (JSONException e) {
				throw new TorrarexSyncException("Failed to generate packet due to json", e);
			} catch (Exception e) {
				throw new TorrarexSyncException("Failed to generate packet", e);
			}
			if (tempPacketDetails != null) {
				// Saving the payload under its packet id is what lets the next buildPackets reload
				// it as a pending packet until markPacketSent deletes it.
				saveKeyValue(tempPacketDetails.packetId, tempPacketDetails.payload);
				// save packet id on saved datapoints
				StringReader payloadReader = new StringReader(tempPacketDetails.payload);
				JsonElement parsedPayload = JsonParser.parseReader(payloadReader);
				JsonArray jsonArray = parsedPayload.getAsJsonArray();

				List<String> requestIds = new ArrayList<>();
				for (int i = 0; i < jsonArray.size(); i++) {
					JsonElement pathElement = jsonArray.get(i).getAsJsonObject().get("requestId");
					String requestId = pathElement.getAsString();
					requestIds.add(i, requestId);
				}

				String[] requestIdsArray = new String[requestIds.size()];
				requestIds.toArray(requestIdsArray);

				String packetId = tempPacketDetails.packetId;
				if (requestIdsArray.length != 0) {
					// One placeholder per id, so three ids give "element_uuid IN (?,?,?)".
					StringBuilder whereClause = new StringBuilder("element_uuid IN (");
					for (int i = 0; i < requestIdsArray.length; i++) {
						whereClause.append("?");
						if (i != requestIdsArray.length - 1) {
							whereClause.append(",");
						}
					}
					whereClause.append(")");

					Uri uri = syncElementUri();
					ContentValues packetIdValue = new ContentValues();
					packetIdValue.put("packet_id", packetId);

					appContext.getContentResolver().update(
							uri,
							packetIdValue,
							whereClause.toString(),
							requestIdsArray
					);
				}
				packets.add(tempPacketDetails);
			} else {
				break;
			}
		}

		return packets;
	}

	/**
	 * Matches with LIKE, so "%" or "_" in the key act as wildcards, and only the first matching
	 * row's value is returned; no match or a null cursor yields null.
	 */
	public static String getKeyValue(String key) {
		ContentResolver provider = appContext.getContentResolver();
		Cursor c = provider.query(keyValueUri(), // Uri of query
				null, // projection
				"key LIKE ?", // selection
				new String[]{String.valueOf(key)}, // selection args
				null); // order
		if (c != null && c.moveToFirst()) {
			String value = c.getString(c.getColumnIndex("value"));
			c.close();
			return value;
		} else return null;

	}

	/**
	 * Deleting the saved payload first stops buildPackets from offering it again; then every
	 * element stamped with this packet id is marked SENT.
	 */
	public static void markPacketSent(String uuid) {

		// remove from old pending
		deleteKeyValue(uuid);

		Uri uri = syncElementUri();
		String selection = "packet_id = ? ";
		String[] selectionArgs = {uuid};

		ContentValues values = new ContentValues();
		values.put("element_status", "SENT");

		appContext.getContentResolver().update(uri, values, selection, selectionArgs);
	}

	public static void initialize(Context applicationContext, @NonNull SyncWrapper listener) {
		maxPacketSize = maxPacketSize;

		// Returns early only when both context and account are set, so a failed account setup is
		// retried on the next call.
		if (appContext != null && syncAccount != null) {
			return;
		}

		appContext = applicationContext;
		// The authority becomes the package name plus a fixed suffix; the URI builders and the
		// matcher below read it afterwards, so this must precede any key_value or sync_element
		// access.
		SyncAuthority.authority = applicationContext.getPackageName() + ".acmesync";

		AccountManager mAccountManager = (AccountManager) applicationContext.getSystemService(Context.ACCOUNT_SERVICE);
		syncAccount = new Account(
				applicationContext.getString(R.string.app_name),
				applicationContext.getString(R.string.sync_account_type_torrarex_sync));

		// The account is added only when it has no password; if adding fails, syncAccount is
		// cleared to null.
		if (mAccountManager.getPassword(syncAccount) == null) {
			if (!mAccountManager.addAccountExplicitly(syncAccount, applicationContext.getString(R.string.sync_p),
					null)) {

				syncAccount = null;
			} else {
				/* Turn on periodic syncing every 30 minutes */

				ContentResolver.setIsSyncable(syncAccount, SyncAuthority.authority, 1);
				ContentResolver.setSyncAutomatically(syncAccount, SyncAuthority.authority, true);

				Bundle bundle = new Bundle();
				long syncInterval = 3600 / 2;
				ContentResolver.addPeriodicSync(syncAccount, SyncAuthority.authority, bundle, syncInterval);
			}
		}

		SyncManager.syncListener = listener;

		// The matcher is built from the runtime authority and handed to the provider, with codes
		// 222 and 223 for sync_element and a single row of it, and 111 and 112 for key_value.
		UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		String authority = SyncAuthority.authority;
		matcher.addURI(authority, "sync_element", 222);
		matcher.addURI(authority, "sync_element/#", 223);
		matcher.addURI(authority, "key_value", 111);
		matcher.addURI(authority, "key_value/#", 112);
		SyncProvider.uriMatcher = matcher;

		// Moves one older pending packet stored as request_token and unsent_data: when both are
		// non-empty it is re-saved keyed by the token so buildPackets returns it, and both keys
		// are deleted either way.
		String requestToken = getKeyValue("request_token");
		String unsentData = getKeyValue("unsent_data");
		if (requestToken != null || unsentData != null) {
			if (requestToken != null && !requestToken.isEmpty() && unsentData != null && !unsentData.isEmpty()) {
				saveKeyValue(requestToken, unsentData);
			}
			deleteKeyValue("request_token");
			deleteKeyValue("unsent_data");
		}
	}

	/**
	 * Requests an expedited manual sync of syncAccount under the authority read from a string
	 * resource rather than SyncAuthority.authority; it needs initialize to have run.
	 */
	public static void requestImmediateSync() {
		Bundle bundle = new Bundle();
		bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
		bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
		ContentResolver.requestSync(syncAccount, appContext.getString(R.string.content_authority_torrarex_sync),
				bundle);
	}
}
