/*
 * Holds the query, page size and offset for a paged list and starts one background page load per
 * request; each loaded page lands in results.
 */
package app.location.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public abstract class PagedViewModel<E> extends ViewModel {
    public String query;
    public final int pageSize;
    public int offset = 0;

    public MutableLiveData<List<E>> results = new MutableLiveData<>();

    public PagedViewModel(int pageSize) {
        this.pageSize = pageSize;
    }

    public abstract List<E> loadPage(String query, int offset, int pageSize);

    public void loadNextPage(int lastVisibleItem) {
        // Loads only when the list nears the offset: for pageSize 20 and offset 0, lastVisibleItem
        // 15 gives 0 <= 23, so the offset becomes 20.
        if (offset <= lastVisibleItem + 8) {
            // The offset is raised before the task runs, and the task reads it then, so the new
            // page starts at the raised offset.
            offset = offset + pageSize;
            PageLoadTask task = new PageLoadTask(PagedViewModel.this);
            task.execute();
        }
    }

    public void search(String query) {
        this.query = query;
        // Resetting to 0 makes the task post the result even if it is empty.
        offset = 0;
        PageLoadTask task = new PageLoadTask(this);
        task.execute();
    }
}
