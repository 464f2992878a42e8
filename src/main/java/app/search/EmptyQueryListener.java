package app.search;

import androidx.appcompat.widget.SearchView;

/**
 * Shared query listener for the search view; one instance serves every screen.
 */
public final class EmptyQueryListener implements SearchView.OnCloseListener {
    public static final EmptyQueryListener INSTANCE = new EmptyQueryListener();

    @Override
    public boolean onClose() {
        // false lets the search view clear and collapse itself as usual.
        return false;
    }
}
