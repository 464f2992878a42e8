/*
 * Each call maps its uri to a code through the static uriMatcher, so uriMatcher must be assigned
 * before the first query, insert, update or delete. table turns the code into a table name, and
 * for single-row codes withId and withIdArgs add an _id filter in front of the caller's selection
 * and arguments.
 */
package com.torrarex.neebalsync;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import app.sync4.SyncDatabaseHelper;

/**
 * Content provider over the upload queue database (sync.db): the sync_element and key_value
 * tables. SyncManager.initialize sets the matcher, with codes 222/223 for sync_element and
 * 111/112 for key_value (the second of each for a single row by id).
 */
public class SyncProvider extends ContentProvider {

    public static UriMatcher uriMatcher;

    public SyncDatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new SyncDatabaseHelper(getContext());
        // Returning true reports a successful start. The helper opens the database only on the
        // first getReadableDatabase or getWritableDatabase call.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = uriMatcher.match(uri);
        return dbHelper.getReadableDatabase().query(table(match), projection, withId(match, selection),
                withIdArgs(match, uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any uri.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 on failure, which becomes a null uri. Otherwise the new
        // row id is appended to the uri given.
        long id = dbHelper.getWritableDatabase().insert(table(uriMatcher.match(uri)), null, values);
        return id == -1 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        return dbHelper.getWritableDatabase().delete(table(match), withId(match, selection), withIdArgs(match, uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        return dbHelper.getWritableDatabase().update(table(match), values, withId(match, selection), withIdArgs(match, uri, selectionArgs));
    }

    private static String table(int match) {
        switch (match) {
            case 222:
            case 223:
                return "sync_element";
            case 111:
            case 112:
                return "key_value";
            default:
                // A uri the matcher does not know (UriMatcher.NO_MATCH) fails here, before any
                // database access.
                throw new IllegalArgumentException("Unknown uri code: " + match);
        }
    }

    /**
     * For a single-row uri, the row id from the uri's last segment is added to the selection as
     * its first argument.
     */
    private static String withId(int match, String selection) {
        if (match != 223 && match != 112) {
            return selection;
        }
        // For example, selection "state = ?" becomes "_id = ? AND (state = ?)". The parentheses
        // keep an OR in the caller's clause from getting around the id filter.
        return selection == null || selection.isEmpty() ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] withIdArgs(int match, Uri uri, String[] selectionArgs) {
        if (match != 223 && match != 112) {
            return selectionArgs;
        }
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        // For a uri ending in /7 with arguments {"x"}, the result is {"7", "x"}, matching the "_id
        // = ?" placed first by withId. parseId throws NumberFormatException if the last segment is
        // not a number.
        args[0] = String.valueOf(ContentUris.parseId(uri));
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, count);
        }
        return args;
    }
}
