// Stand-in for SQLCipher's net.sqlcipher.Cursor (the native library does not run on the JVM): a plain android.database.Cursor.
package net.sqlcipher;

/**
 * The cursor type that {@link net.sqlcipher.database.SQLiteDatabase#rawQuery} returns.
 */
public interface Cursor extends android.database.Cursor {
}
