/*
 * Runs one page query on a background thread, then publishes the page to the view model's LiveData
 * on the main thread.
 */
package app.location.ui;

import android.os.AsyncTask;

import java.util.List;

public class PageLoadTask extends AsyncTask<Void, Void, List<?>> {
    public final PagedViewModel viewModel;

    public PageLoadTask(PagedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<?> doInBackground(Void... inParams) {
        return viewModel.loadPage(viewModel.query, viewModel.offset, viewModel.pageSize);
    }

    @Override
    public void onPostExecute(List<?> list) {
        super.onPostExecute(list);
        // A first page is posted even when null or empty, so a new search replaces old results; a
        // later empty page is dropped.
        if (viewModel.offset == 0 || (null != list && !list.isEmpty())) {
            viewModel.results.postValue(list);
        }
    }
}
