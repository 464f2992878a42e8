/*
 * Matches a product against search text with a case-insensitive substring test on its product
 * name, for a filterable list adapter.
 */
package app.questionnaire.sections;

import com.torrarex.cipla.breathefree.data.local.model.Product;

import app.runningactivity.adapter.FilterableListAdapter;

public final class ProductNameFilter implements FilterableListAdapter.ItemMatcher {
  public static final ProductNameFilter INSTANCE = new ProductNameFilter();

  @Override
  public final boolean matches(Object obj, String str) {
    // Example: the name "Asthalin Inhaler" matches the search "inha" because both strings are
    // lowercased first.
    return ((Product) obj).getProductName().toLowerCase().contains(str.toLowerCase());
  }
}
