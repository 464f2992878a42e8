/*
 * Stores a company picked from the filtered list on a device-change row, then drops any selected
 * product that has no company or belongs to another company.
 */
package app.runningactivity.adapter;

import android.view.View;
import android.widget.AdapterView;

import java.util.Objects;

public final class CompanyItemClickListener implements AdapterView.OnItemClickListener {
    public final ChangeOfDeviceAdapter.AddRowViewHolder holder;

    public CompanyItemClickListener(ChangeOfDeviceAdapter.AddRowViewHolder holder) {
        this.holder = holder;
    }

    @Override public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position indexes the option adapter's visibleItems, so it must match the list currently
        // shown; false marks a user pick.
        holder.setSelectedCompany(holder.companyOptions.visibleItems.get(position), false);
        // A selected product that does not belong to the chosen company is dropped.
        if (holder.isProductSelected()) {
            if (holder.selectedProduct.getCompany() != null) {
                if (!Objects.equals(holder.selectedProduct.getCompany().getId(), holder.selectedCompany.getId())) {
                    holder.clearSelectedProduct();
                }
            } else {
                // A product with no company cannot match the chosen one, so it is cleared as well.
                holder.clearSelectedProduct();
            }
        }
    }
}
