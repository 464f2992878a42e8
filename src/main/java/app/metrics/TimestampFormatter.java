package app.metrics;

import com.elvishew.xlog.flattener.Flattener;

import java.util.Calendar;

/**
 * Prefixes each log line with the local time without zero padding, for example "2024-3-5
 * 9:7:4\tmsg".
 */
public final class TimestampFormatter implements Flattener {
    public static final TimestampFormatter instance = new TimestampFormatter();

    @Override
    public final CharSequence flatten(int level, String tag, String msg) {
        Calendar calendar = Calendar.getInstance();
        int var4 = calendar.get(Calendar.YEAR);
        String year = String.valueOf(var4);
        // Calendar.MONTH starts at 0, so 1 is added.
        var4 = calendar.get(Calendar.MONTH) + 1;
        String month = String.valueOf(var4);
        var4 = calendar.get(Calendar.DAY_OF_MONTH);
        String day = String.valueOf(var4);
        var4 = calendar.get(Calendar.HOUR_OF_DAY);
        String hour = String.valueOf(var4);
        var4 = calendar.get(Calendar.MINUTE);
        String minute = String.valueOf(var4);
        var4 = calendar.get(Calendar.SECOND);
        String sec = String.valueOf(var4);
        String timestamp = "".concat(year).concat("-")
                .concat(month).concat("-")
                .concat(day).concat(" ")
                .concat(hour).concat(":")
                .concat(minute).concat(":")
                .concat(sec);
        return timestamp + '\t' + msg;
    }
}
