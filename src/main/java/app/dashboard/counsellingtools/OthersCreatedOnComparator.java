package app.dashboard.counsellingtools;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingTool;

import java.util.Comparator;

/**
 * Same newest-first ordering, used for the "Others" category.
 */
public final class OthersCreatedOnComparator implements Comparator {
    public static final OthersCreatedOnComparator INSTANCE = new OthersCreatedOnComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        int order = CounsellingToolsFragment.DEFAULT_ORDER;
        return d.f.a.c.a.G(Long.parseLong(((CounsellingTool) obj2).getCreatedOn())).compareTo(d.f.a.c.a.G(Long.parseLong(((CounsellingTool) obj).getCreatedOn())));
    }
}
