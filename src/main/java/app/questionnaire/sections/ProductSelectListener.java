package app.questionnaire.sections;

import android.view.View;
import android.widget.AdapterView;

/**
 * Product picked from the filtered list. It fills the price and name fields and locks the price.
 */
public final class ProductSelectListener implements AdapterView.OnItemClickListener {
  public final PrescriptionAdapter.NewPrescriptionHolder dialog;

  public ProductSelectListener(PrescriptionAdapter.NewPrescriptionHolder clearableDialog) {
    this.dialog = clearableDialog;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
    PrescriptionAdapter.NewPrescriptionHolder clearableDialog = this.dialog;
    clearableDialog.selectedProduct = clearableDialog.productAdapter.visibleItems.get(i);
    // The price comes from the product and is locked. CancelListener and ConfirmEnableListener
    // unlock it again.
    clearableDialog.priceInput.setText(String.valueOf(clearableDialog.selectedProduct.getPrice()));
    clearableDialog.priceInput.setEnabled(false);
    clearableDialog.productInput.setText(clearableDialog.selectedProduct.getProductName());
    clearableDialog.productInput.requestFocus();
    clearableDialog.productInput.setFocusable(true);
    // The company is copied from the product when it has one; otherwise the company field stays as
    // it was.
    if (clearableDialog.selectedProduct.getCompany() != null) {
      clearableDialog.setCompany(clearableDialog.selectedProduct.getCompany(), true);
    }
    clearableDialog.productInput.clearFocus();
    clearableDialog.companyInput.clearFocus();
    clearableDialog.durationInput.requestFocus();
    clearableDialog.durationInput.setFocusable(true);
    // A newly chosen product starts with no device changes and the default date of change.
    clearableDialog.changeAdapter.clearItems();
    clearableDialog.dateOfChange = 0;
    clearableDialog.updateDeviceFields();
  }
}
