/*
 * Builds the key_value and sync_element content URIs from the current sync authority, and supplies
 * static helpers for View geometry and case-aware string replacement. Both URI builders read
 * SyncAuthority.authority on each call, so they follow the value set by initialize. Most View
 * helpers return 0 for a null view, and the margin helpers cast layout params to
 * MarginLayoutParams, throwing ClassCastException for other params.
 */
package app.sync4;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewStringUtilsKt {
	@NotNull
	public static Uri keyValueUri() {
		return SyncAuthority.buildContentUri().buildUpon().appendPath("key_value").build();
	}

	@NotNull
	public static Uri syncElementUri() {
		return SyncAuthority.buildContentUri().buildUpon().appendPath("sync_element").build();
	}

	/**
	 * Java's % keeps the dividend's sign, so −7 with divisor 3 gives −1, then 2; a zero divisor
	 * throws ArithmeticException.
	 */
	public static final int positiveModulo(int $receiver, int divisor) {
		int result = $receiver % divisor;
		return result < 0 ? result + divisor : result;
	}

	public static final int getHorizontalMargins(@Nullable View $receiver) {
		if ($receiver == null) {
			return 0;
		} else {
			ViewGroup.LayoutParams params = $receiver.getLayoutParams();
			ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
			return marginParams.getMarginStart() + marginParams.getMarginEnd();
		}
	}

	public static final int getViewWidth(@Nullable View $receiver) {
		return $receiver == null ? 0 : $receiver.getWidth();
	}

	/**
	 * 1 is View.LAYOUT_DIRECTION_RTL.
	 */
	public static final boolean isRtl(@NotNull View $receiver) {
		return $receiver.getLayoutDirection() == 1;
	}

	public static final int getMarginStart2(@Nullable View $receiver) {
		if ($receiver == null) {
			return 0;
		} else {
			ViewGroup.LayoutParams params = $receiver.getLayoutParams();
			return ((ViewGroup.MarginLayoutParams) params).getMarginStart();
		}
	}

	public static final int getPaddingStart(@NotNull View $receiver) {
		return $receiver.getPaddingStart();
	}

	/**
	 * Returns the start edge in parent coordinates: right minus start padding in RTL, left plus it
	 * otherwise; e.g. left 10, right 110, start padding 8 gives 18 in LTR and 102 in RTL.
	 */
	public static final int getViewStart(@Nullable View $receiver, boolean includePadding) {
		if ($receiver == null) {
			return 0;
		} else if (isRtl($receiver)) {
			return includePadding ? $receiver.getRight() - getPaddingStart($receiver) : $receiver.getRight();
		} else {
			return includePadding ? $receiver.getLeft() + getPaddingStart($receiver) : $receiver.getLeft();
		}
	}

	/**
	 * Mirror of getViewStart for the end edge, using end padding.
	 */
	public static final int getViewEdge(@Nullable View $receiver, boolean includePadding) {
		if ($receiver == null) {
			return 0;
		} else if (isRtl($receiver)) {
			return includePadding ? $receiver.getLeft() + $receiver.getPaddingEnd() : $receiver.getLeft();
		} else {
			return includePadding ? $receiver.getRight() - $receiver.getPaddingEnd() : $receiver.getRight();
		}
	}

	public static final int getMarginEnd2(@Nullable View $receiver) {
		if ($receiver == null) {
			return 0;
		} else {
			ViewGroup.LayoutParams params = $receiver.getLayoutParams();
			return ((ViewGroup.MarginLayoutParams) params).getMarginEnd();
		}
	}

	public static final boolean regionMatchesWithCase(@NotNull String $receiver, int thisOffset, @NotNull String other,
	                                            int otherOffset, int length, boolean ignoreCase) {
		// Picks the case-sensitive regionMatches overload unless ignoreCase is set.
		return !ignoreCase ? $receiver.regionMatches(thisOffset, other, otherOffset, length) : $receiver.regionMatches
				(ignoreCase, thisOffset, other, otherOffset, length);
	}

	/**
	 * Appends newValue before every part after the first, so "aXbxc" with "x" replaced by "-" and
	 * case ignored gives "a-b-c", and an empty oldValue on "ab" gives "-a-b-".
	 */
	public static String replaceIgnoreCase(String $receiver, String oldValue, String newValue,
	                                       boolean ignoreCase, int startIndex) {

		// bit 4 of startIndex makes ignoreCase fall back to false
		boolean ignoreCaseMask = (startIndex & 4) != 0 ? false : ignoreCase;

		// split on oldValue the way Kotlin's splitToSequence does and join the parts with newValue
		StringBuilder builder = new StringBuilder();
		int partStart = 0;
		int searchIndex = 0;
		int parts = 0;
		while (searchIndex >= 0) {
			int matchIndex = -1;
			if (searchIndex <= $receiver.length()) {
				if (!ignoreCaseMask) {
					matchIndex = $receiver.indexOf(oldValue, searchIndex);
				} else {
					// The case-insensitive scan tests every index up to the string length,
					// including the end, where an empty oldValue still matches.
					for (int index = searchIndex; index <= $receiver.length(); index++) {
						if (regionMatchesWithCase(oldValue, 0, $receiver, index, oldValue.length(), true)) {
							matchIndex = index;
							break;
						}
					}
				}
			}
			if (++parts > 1) {
				builder.append(newValue);
			}
			if (matchIndex < 0) {
				builder.append($receiver, partStart, $receiver.length());
				searchIndex = -1;
			} else {
				builder.append($receiver, partStart, matchIndex);
				partStart = matchIndex + oldValue.length();
				// an empty delimiter must still advance the search
				searchIndex = partStart + (oldValue.isEmpty() ? 1 : 0);
			}
		}
		return builder.toString();
	}

	/**
	 * Null returns at once; a string over 4000 chars recurses on the tail past 4000, so depth is
	 * about length/4000, and an OutOfMemoryError is caught.
	 */
	public static void logLongString(String tag, String log) {

		if (log == null) return;
		try {
			if (!TextUtils.isEmpty(log)) {
				if (log.length() > 4000) {
					log.substring(0, 4000);
					logLongString(tag, log.substring(4000));
				}
			}
		} catch (OutOfMemoryError e) {
			e.getMessage();
		}
	}
}
