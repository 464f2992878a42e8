// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteOpenHelper: it does NOT encrypt; the password is ignored and the file is a plain android.database.sqlite database.
package net.sqlcipher.database;

import android.content.Context;

/**
 * Opens, creates and upgrades the database through a plain Android open helper, and hands its
 * callbacks on with the database wrapped.
 */
public abstract class SQLiteOpenHelper {

    private final android.database.sqlite.SQLiteOpenHelper delegate;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The cursor factory is dropped and null passed on; SQLCipher's helper hands its factory
        // to the database it opens.
        delegate = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(new SQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(new SQLiteDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onOpen(new SQLiteDatabase(db));
            }
        };
    }

    public SQLiteDatabase getWritableDatabase(String password) {
        return new SQLiteDatabase(delegate.getWritableDatabase());
    }

    public SQLiteDatabase getWritableDatabase(char[] password) {
        return new SQLiteDatabase(delegate.getWritableDatabase());
    }

    public SQLiteDatabase getReadableDatabase(String password) {
        return new SQLiteDatabase(delegate.getReadableDatabase());
    }

    public SQLiteDatabase getReadableDatabase(char[] password) {
        return new SQLiteDatabase(delegate.getReadableDatabase());
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onOpen(SQLiteDatabase db) {
    }
}
