/*
 * Maps Product suggestions for a FilterableListAdapter: the label is the product name and the id
 * is the product's local id. The holder passed in is not kept.
 */
package app.runningactivity.adapter;

import com.torrarex.cipla.breathefree.data.local.model.Product;

public class ProductOptionSource
        implements FilterableListAdapter.ItemMapper {
    @Override
    public String getLabel(Object obj) {
        return ((Product) obj).getProductName();
    }

    @Override
    public long getId(Object obj) {
        Product product = (Product) obj;
        return product.getId();
    }

    public ProductOptionSource(ChangeOfDeviceAdapter.AddRowViewHolder addRowViewHolder) {
    }
}
