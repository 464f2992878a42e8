/*
 * Maps Company suggestions for a FilterableListAdapter: the label is the company name and the id
 * is the company's local id. The holder passed in is not kept.
 */
package app.runningactivity.adapter;

import com.torrarex.cipla.breathefree.data.local.model.Company;

public class CompanyOptionSource
        implements FilterableListAdapter.ItemMapper {
    @Override
    public String getLabel(Object obj) {
        return ((Company) obj).getCompanyName();
    }

    @Override
    public long getId(Object obj) {
        Company company = (Company) obj;
        return company.getId();
    }

    public CompanyOptionSource(ChangeOfDeviceAdapter.AddRowViewHolder addRowViewHolder) {
    }
}
