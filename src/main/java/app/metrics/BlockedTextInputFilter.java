/*
 * Input filter that drops an inserted chunk whenever DateUtils.containsSpecialCharacter reports a
 * special character in it, and keeps the chunk otherwise.
 */
package app.metrics;

import android.text.InputFilter;
import android.text.Spanned;

import app.util2.DateUtils;

public class BlockedTextInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if(!DateUtils.containsSpecialCharacter(source.toString()))
            return null;
        // The empty string replaces the whole chunk, not just the offending characters.
        return "";
    }
}
