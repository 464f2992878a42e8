/*
 * Maps product items for the filterable autocomplete adapter: each object is cast to Product and
 * yields its id as the item id and its product name as the label.
 */
package app.questionnaire.sections;

import com.torrarex.cipla.breathefree.data.local.model.Product;

import app.questionnaire.sections.PrescriptionAdapter.NewPrescriptionHolder;
import app.runningactivity.adapter.FilterableListAdapter.ItemMapper;

public class ProductLabelProvider implements ItemMapper {
    public ProductLabelProvider(NewPrescriptionHolder holder) {
    }

    @Override
    public long getId(Object productItem) {
        return ((Product) productItem).getId();
    }

    @Override
    public String getLabel(Object productItem) {
        return ((Product) productItem).getProductName();
    }
}
