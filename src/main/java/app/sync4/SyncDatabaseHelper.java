/*
 * Creates the SQLite database sync.db at schema version 1 with two tables: sync_element, which
 * holds the queued records the sync adapter packages, and key_value, which holds string pairs.
 */
package app.sync4;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SyncDatabaseHelper extends SQLiteOpenHelper {
    public SyncDatabaseHelper(Context context) {
        super(context, "sync.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // packet_id has no NOT NULL constraint, so new rows start untagged and match the adapter's
        // packet_id IS NULL query; element_status defaults to 'NOT SENT'.
        final String SQL_CREATE_SYNC_ELEMENT = "CREATE TABLE sync_element ( _id INTEGER PRIMARY KEY, element_data TEXT NOT NULL, element_local_db_id INTEGER NOT NULL, element_uuid TEXT NOT NULL, packet_id TEXT, element_description TEXT, element_status TEXT DEFAULT 'NOT SENT', element_type TEXT NOT NULL  );";
        db.execSQL(SQL_CREATE_SYNC_ELEMENT);
        final String SQL_CREATE_KEY_VALUE = "CREATE TABLE key_value ( _id INTEGER PRIMARY KEY, key TEXT NOT NULL, value TEXT  );";
        db.execSQL(SQL_CREATE_KEY_VALUE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
