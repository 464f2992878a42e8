package app.runningactivity.adapter;

import android.view.View;
import android.widget.AdapterView;

import java.util.Objects;

/**
 * Handles a company pick by position into the company adapter's items.
 */
public final class CompanyPickListener implements AdapterView.OnItemClickListener {
    public final PrescriptionAdapter.AddPrescriptionViewHolder holder;

    public CompanyPickListener(PrescriptionAdapter.AddPrescriptionViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The position indexes visibleItems. The company is selected first, so the check below
     * compares the product against it.
     */
    @Override public final void onItemClick(AdapterView parent, View view, int position, long id) {
        holder.selectCompany(holder.companyAdapter.visibleItems.get(position), false);
        // A selected product that does not belong to the chosen company is dropped.
        if (holder.isProductSelected()) {
            // A product without a company cannot match the chosen one, so it is cleared as well.
            if (holder.selectedProduct.getCompany() != null) {
                // Ids are compared with Objects.equals, so two null ids count as equal and the
                // product is kept.
                if (!Objects.equals(holder.selectedProduct.getCompany().getId(), holder.selectedCompany.getId())) {
                    holder.resetBrand();
                }
            } else {
                holder.resetBrand();
            }
        }
    }
}
