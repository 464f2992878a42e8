/*
 * Text input filter that lets typed or pasted text through only when every character is a letter,
 * digit, space character or dot.
 */
package app.metrics;

import android.text.InputFilter;
import android.text.Spanned;

public class AlphanumericInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence src, int start,
                               int end, Spanned dst, int dstart, int dend) {

        for (int i = start; i < end; i++) {
            //allow space and dot
            if (!(Character.isLetterOrDigit(src.charAt(i)) ||
                    Character.isSpaceChar(src.charAt(i)) ||
                    src.charAt(i) == '.')) {
                // One bad character rejects the whole inserted chunk, so pasting "ab#c" inserts
                // nothing; returning null below keeps the input unchanged.
                return "";
            }
        }
        return null;
    }
}
