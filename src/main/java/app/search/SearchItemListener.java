/*
 * Paging callback that asks the search activity's result handler for the next page when the list
 * nears its end.
 */
package app.search;

import app.paging.PagedAdapter;

import com.torrarex.cipla.breathefree.ui.search.SearchActivity;

public final class SearchItemListener implements PagedAdapter.OnNearEndListener {

    @Override
    public final void onNearEnd(int row, int position) {
        // A negative position is ignored.
        if (position >= 0) {
            this.activity.resultHandler.loadNextPage(position);
        }
    }

    public SearchItemListener(SearchActivity activity) {
        this.activity = activity;
    }

    public final SearchActivity activity;
}
