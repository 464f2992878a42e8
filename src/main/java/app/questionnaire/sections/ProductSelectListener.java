package app.questionnaire.sections;

import android.view.View;
import android.widget.AdapterView;

/**
 * Product picked from the filtered list. It fills the price and name fields and locks the price.
 */
public final class ProductSelectListener implements AdapterView.OnItemClickListener {
  public final ProductPicker.ClearableDialog dialog;

  public ProductSelectListener(ProductPicker.ClearableDialog clearableDialog) {
    this.dialog = clearableDialog;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
    ProductPicker.ClearableDialog clearableDialog = this.dialog;
    clearableDialog.selectedProduct = clearableDialog.productAdapter.filteredItems.get(i);
    // The price comes from the product and is locked. CancelListener and ConfirmEnableListener
    // unlock it again.
    clearableDialog.priceField.setText(String.valueOf(clearableDialog.selectedProduct.getPrice()));
    clearableDialog.priceField.setEnabled(false);
    clearableDialog.productField.setText(clearableDialog.selectedProduct.getProductName());
    clearableDialog.productField.requestFocus();
    clearableDialog.productField.setFocusable(true);
    // The company is copied from the product when it has one; otherwise the company field stays as
    // it was.
    if (clearableDialog.selectedProduct.getCompany() != null) {
      clearableDialog.setCompany(clearableDialog.selectedProduct.getCompany(), true);
    }
    clearableDialog.productField.clearFocus();
    clearableDialog.companyField.clearFocus();
    clearableDialog.nextField.requestFocus();
    clearableDialog.nextField.setFocusable(true);
    clearableDialog.onProductPicked();
  }
}
