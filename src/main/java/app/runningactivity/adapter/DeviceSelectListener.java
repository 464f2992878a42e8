package app.runningactivity.adapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * Product picked by position in the product adapter's items; it sets the product, and the company
 * follows from it.
 */
public final class DeviceSelectListener implements AdapterView.OnItemClickListener {
    public final ChangeOfDeviceAdapter.AddRowViewHolder holder;

    public DeviceSelectListener(ChangeOfDeviceAdapter.AddRowViewHolder holder) {
        this.holder = holder;
    }

    @Override public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position indexes visibleItems, the product list as currently shown.
        holder.selectedProduct = holder.deviceOptions.visibleItems.get(position);
        // The chosen product decides the company.
        if (holder.selectedProduct.getCompany() != null) {
            holder.setSelectedCompany(holder.selectedProduct.getCompany(), true);
        }
    }
}
