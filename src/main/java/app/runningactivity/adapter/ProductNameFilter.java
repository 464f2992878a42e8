/*
 * Case-insensitive substring match of a query against a product name, shared as one stateless
 * instance.
 */
package app.runningactivity.adapter;

import com.torrarex.cipla.breathefree.data.local.model.Product;

public final class ProductNameFilter implements FilterableListAdapter.ItemMatcher {
    public static final ProductNameFilter INSTANCE = new ProductNameFilter();

    @Override public final boolean matches(Object item, String query) {
        final Product product = (Product) item;
        // Both sides are lowered first, so "AB" matches "Tablet"; an empty query matches every
        // product.
        return product.getProductName().toLowerCase().contains(query.toLowerCase());
    }
}
