/*
 * Supplies FilterableListAdapter with an id and a display label for each item by casting the item
 * to Product and reading its id and product name.
 */
package app.questionnaire.sections;

import com.torrarex.cipla.breathefree.data.local.model.Product;

import app.runningactivity.adapter.FilterableListAdapter;

public class ProductItemMapper implements FilterableListAdapter.ItemMapper {

	public ProductItemMapper(PreviousPrescriptionAdapter.PrescriptionInputViewHolder holder) {
	}

	@Override
	public long getId(Object item) {

		return ((Product)item).getId();
	}

	@Override
	public String getLabel(Object item) {

		return ((Product)item).getProductName();
	}
}
