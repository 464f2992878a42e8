/*
 * Pager adapter over a fixed list of fragments: the page count is the list size, and each position
 * returns the fragment stored at that index.
 */
package app.selectactivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torrarex.cipla.breathefree.ui.selectactivity.ActivityCreationActivity;

import java.util.List;

public class ActivityPagerAdapter extends FragmentPagerAdapter {
    public ActivityPagerAdapter(ActivityCreationActivity activity, FragmentManager fm, List items) {
        super(fm);
        // Every element of items must be a Fragment, or the cast in getItem fails.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) items.get(position);
    }
    public final List items;
}
