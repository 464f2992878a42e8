/*
 * Used for the "Others" section. It compares tools by createdOn, parsed as a long and mapped
 * through DateUtils.toDate, second against first, which gives descending order. A non-numeric
 * createdOn throws NumberFormatException.
 */
package app.dashboard.counsellingtools;

import app.util2.DateUtils;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingTool;

import java.util.Comparator;

public final class OthersCreatedOnComparator implements Comparator {
    public static final OthersCreatedOnComparator INSTANCE = new OthersCreatedOnComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        int order = CounsellingToolsFragment.DEFAULT_ORDER;
        return DateUtils.toDate(Long.parseLong(((CounsellingTool) obj2).getCreatedOn())).compareTo(DateUtils.toDate(Long.parseLong(((CounsellingTool) obj).getCreatedOn())));
    }
}
