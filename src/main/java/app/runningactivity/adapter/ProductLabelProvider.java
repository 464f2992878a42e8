/*
 * Gives a filterable list a Product's name as its label and its id as the item id; any other item
 * type fails the cast.
 */
package app.runningactivity.adapter;

import com.torrarex.cipla.breathefree.data.local.model.Product;

public class ProductLabelProvider implements FilterableListAdapter.ItemMapper {

    public ProductLabelProvider(PrescriptionAdapter.AddPrescriptionViewHolder holder) {
    }

    @Override
    public String getLabel(Object item) {
        return ((Product) item).getProductName();
    }

    @Override
    public long getId(Object item) {
        return ((Product) item).getId();
    }
}
