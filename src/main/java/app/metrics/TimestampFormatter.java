/*
 * XLog flattener that puts the current local date and time and a tab before each message.
 */
package app.metrics;

import com.elvishew.xlog.flattener.Flattener;

import java.util.Calendar;

public final class TimestampFormatter implements Flattener {
    public static final TimestampFormatter instance = new TimestampFormatter();

    @Override
    public final CharSequence flatten(int level, String tag, String msg) {
        Calendar calendar = Calendar.getInstance();
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so 1 is added.
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        String minute = String.valueOf(calendar.get(Calendar.MINUTE));
        String sec = String.valueOf(calendar.get(Calendar.SECOND));
        // Fields are not zero-padded, so the time 9:05:07 prints as "9:5:7".
        String timestamp = "".concat(year).concat("-")
                .concat(month).concat("-")
                .concat(day).concat(" ")
                .concat(hour).concat(":")
                .concat(minute).concat(":")
                .concat(sec);
        return timestamp + '\t' + msg;
    }
}
