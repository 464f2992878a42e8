/*
 * Holds the mutable content authority and builds its base content URI from it.
 */
package app.sync4;

import android.net.Uri;

public class SyncAuthority {
	public static String authority = "com.acme.sync";

	public static Uri buildContentUri() {
		return Uri.parse("content://" + authority);
	}
}
