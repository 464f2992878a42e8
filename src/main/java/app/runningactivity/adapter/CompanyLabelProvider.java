/*
 * Maps a Company to the label and id a filterable list shows; any other item type fails the cast.
 */
package app.runningactivity.adapter;

import com.torrarex.cipla.breathefree.data.local.model.Company;

public class CompanyLabelProvider implements FilterableListAdapter.ItemMapper {

    public CompanyLabelProvider(PrescriptionAdapter.AddPrescriptionViewHolder holder) {
    }

    @Override
    public String getLabel(Object item) {
        return ((Company) item).getCompanyName();
    }

    @Override
    public long getId(Object item) {
        return ((Company) item).getId();
    }
}
