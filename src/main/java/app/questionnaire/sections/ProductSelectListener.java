/*
 * Handles a pick from a new-prescription row's product suggestions. It stores the product, fills
 * and locks the price and product name fields, and adopts the product's company if it has one. It
 * then moves focus to the duration field and resets the device-change state.
 */
package app.questionnaire.sections;

import android.view.View;
import android.widget.AdapterView;

public final class ProductSelectListener implements AdapterView.OnItemClickListener {
  public final PrescriptionAdapter.NewPrescriptionHolder holder;

  public ProductSelectListener(PrescriptionAdapter.NewPrescriptionHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
    holder.selectedProduct = holder.productAdapter.visibleItems.get(i);
    holder.priceInput.setText(String.valueOf(holder.selectedProduct.getPrice()));
    // The price comes from the product, so the field is locked here; CancelListener and
    // ConfirmEnableListener unlock it again.
    holder.priceInput.setEnabled(false);
    holder.productInput.setText(holder.selectedProduct.getProductName());
    holder.productInput.requestFocus();
    holder.productInput.setFocusable(true);
    // A product without a company keeps whatever company is already chosen.
    if (holder.selectedProduct.getCompany() != null) {
      holder.setCompany(holder.selectedProduct.getCompany(), true);
    }
    holder.productInput.clearFocus();
    holder.companyInput.clearFocus();
    holder.durationInput.requestFocus();
    holder.durationInput.setFocusable(true);
    // A newly chosen product starts with no device changes and the default date of change.
    holder.changeAdapter.clearItems();
    holder.dateOfChange = 0;
    // Runs last, so the device fields are redrawn from the emptied change list and the reset date.
    holder.updateDeviceFields();
  }
}
