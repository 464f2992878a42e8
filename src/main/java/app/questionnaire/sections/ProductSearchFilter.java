/*
 * Filters products for a list adapter by checking whether the lowercased product name contains the
 * lowercased search text.
 */
package app.questionnaire.sections;

import com.torrarex.cipla.breathefree.data.local.model.Product;

import app.runningactivity.adapter.FilterableListAdapter;

public final class ProductSearchFilter implements FilterableListAdapter.ItemMatcher {
  public static final ProductSearchFilter INSTANCE = new ProductSearchFilter();

  @Override
  public final boolean matches(Object obj, String str) {
    // Example: the search "ROT" matches the name "Rotacap" but not "Capsule", because case is
    // ignored on both sides.
    return ((Product) obj).getProductName().toLowerCase().contains(str.toLowerCase());
  }
}
