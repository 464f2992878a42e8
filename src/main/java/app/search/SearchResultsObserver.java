/*
 * Observes search results for SearchActivity, appending each non-empty batch to its adapter and
 * hiding the empty view.
 */
package app.search;

import android.view.View;

import androidx.lifecycle.Observer;

import com.torrarex.cipla.breathefree.ui.search.SearchActivity;

import java.util.List;

public final class SearchResultsObserver implements Observer {

    @Override
    public final void onChanged(Object it) {
        List results = (List) it;
        // A null or empty batch shows the empty view but keeps the rows already in the adapter.
        if (results != null && !results.isEmpty()) {
            this.activity.emptyView.setVisibility(View.GONE);
            this.activity.adapter.appendData(results);
        } else {
            this.activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

    public SearchResultsObserver(SearchActivity activity) {
        this.activity = activity;
    }

    public final SearchActivity activity;
}
