/*
 * Handles a product pick on a prescription row: stores the product, copies its price into the
 * price field and locks the price, product and company inputs. It then applies the product's
 * company, revalidates the row and tells the fragment a product was chosen.
 */
package app.runningactivity.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.torrarex.cipla.breathefree.data.local.model.Product;

import activity.presenter.RunningActivityFragment;

public final class ProductItemClickListener implements AdapterView.OnItemClickListener {
    public final PrescriptionAdapter.AddPrescriptionViewHolder holder;

    public ProductItemClickListener(PrescriptionAdapter.AddPrescriptionViewHolder holder) {
        this.holder = holder;
    }

    @Override public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Reads the item from the AdapterView itself, unlike the company pickers, which index
        // visibleItems.
        holder.selectedProduct = (Product) parent.getItemAtPosition(position);
        final Product product = holder.selectedProduct;
        // A chosen product fixes its price and locks the inputs.
        holder.priceInput.setText(String.valueOf(product.getPrice()));
        holder.priceInput.setEnabled(false);
        holder.productInput.setEnabled(false);
        holder.companyInput.setEnabled(false);
        // A product without a company leaves the current company unchanged.
        if (holder.selectedProduct.getCompany() != null) {
            holder.selectCompany(holder.selectedProduct.getCompany(), true);
        }
        holder.productInput.clearFocus();
        // Runs after the price and company are set, so validation sees the new values.
        holder.validateInputs();
        ((RunningActivityFragment) holder.parentAdapter.actionListener).onProductSelected();
    }
}
