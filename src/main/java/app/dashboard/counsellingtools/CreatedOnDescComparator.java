/*
 * Sorts by createdOn in descending order: each tool's createdOn is parsed as a long and converted
 * by DateUtils.toDate, and the second date is compared to the first. An unparsable value throws
 * NumberFormatException.
 */
package app.dashboard.counsellingtools;

import app.util2.DateUtils;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingTool;

import java.util.Comparator;

public final class CreatedOnDescComparator implements Comparator {
    public static final CreatedOnDescComparator INSTANCE = new CreatedOnDescComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        int order = CounsellingToolsFragment.DEFAULT_ORDER;
        return DateUtils.toDate(Long.parseLong(((CounsellingTool) obj2).getCreatedOn())).compareTo(DateUtils.toDate(Long.parseLong(((CounsellingTool) obj).getCreatedOn())));
    }
}
