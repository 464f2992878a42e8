/*
 * Supplies FilterableListAdapter with an id and a display label for each item by casting the item
 * to Company and reading its id and company name.
 */
package app.questionnaire.sections;

import com.torrarex.cipla.breathefree.data.local.model.Company;

import app.runningactivity.adapter.FilterableListAdapter;

public class CompanyItemMapper implements FilterableListAdapter.ItemMapper {

	public CompanyItemMapper(PrescriptionAdapter.NewPrescriptionHolder holder) {
	}

	@Override
	public long getId(Object item) {
		return ((Company) item).getId();
	}

	@Override
	public String getLabel(Object item) {
		return ((Company) item).getCompanyName();
	}
}
