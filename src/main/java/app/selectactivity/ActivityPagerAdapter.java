package app.selectactivity;

import c.k.a.j_2;
import c.k.a.r;

import com.torrarex.cipla.breathefree.ui.selectactivity.ActivityCreationActivity;

import java.util.List;

/**
 * Pager adapter whose page count is the size of the given list.
 */
public class ActivityPagerAdapter extends r {
    public ActivityPagerAdapter(ActivityCreationActivity activity, j_2 fm, List items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int c() {
        return items.size();
    }
    /**
     * The list is held, not copied, so later changes alter the page count.
     */
    public final List items;
}
