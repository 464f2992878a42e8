/*
 * Case-insensitive substring match of a query against a company name, shared as one stateless
 * instance.
 */
package app.runningactivity.adapter;

import com.torrarex.cipla.breathefree.data.local.model.Company;

public final class CompanyNameFilter implements FilterableListAdapter.ItemMatcher {
    public static final CompanyNameFilter INSTANCE = new CompanyNameFilter();

    @Override public final boolean matches(Object item, String query) {
        final Company company = (Company) item;
        // Both sides are lowered first, so "AB" matches "Cabin"; an empty query matches every
        // name.
        return company.getCompanyName().toLowerCase().contains(query.toLowerCase());
    }
}
