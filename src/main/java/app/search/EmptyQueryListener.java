package app.search;

import androidx.appcompat.widget.SearchView;

/**
 * Shared query listener for the search view; one instance serves every screen.
 */
public final class EmptyQueryListener implements SearchView.k_2 {
    public static final EmptyQueryListener INSTANCE = new EmptyQueryListener();
}
