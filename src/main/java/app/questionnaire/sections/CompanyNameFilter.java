/*
 * Matches a company against search text with a case-insensitive substring test on its name, for a
 * filterable list adapter.
 */
package app.questionnaire.sections;

import com.torrarex.cipla.breathefree.data.local.model.Company;

import app.runningactivity.adapter.FilterableListAdapter;

public final class CompanyNameFilter implements FilterableListAdapter.ItemMatcher {
  public static final CompanyNameFilter INSTANCE = new CompanyNameFilter();

  @Override
  public final boolean matches(Object obj, String str) {
    // Example: the name "Acme Labs" matches the search "LAB" because both sides are lowercased
    // before the test.
    return ((Company) obj).getCompanyName().toLowerCase().contains(str.toLowerCase());
  }
}
