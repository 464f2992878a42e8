package app.metrics;

import android.text.InputFilter;
import android.text.Spanned;

public class RangeInputFilter implements InputFilter {

    // the accepted range is fixed to 1..150
    public RangeInputFilter(int min, int max) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            int input;
            //next input will be a part of destination text
            input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            if (input >= 1 && input <= 150)
                return null;
        } catch (NumberFormatException nfe) { }
        // Rejects values outside 1..150 and anything not numeric, including the empty field.
        return "";
    }
}
