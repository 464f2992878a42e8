package app.questionnaire.sections;

import android.view.View;
import android.widget.AdapterView;

import java.util.Objects;

/**
 * Company picked from the filtered list. A product already chosen is cleared unless it belongs to
 * that company, and a product with no company is always cleared.
 */
public final class CompanySelectListener implements AdapterView.OnItemClickListener {
  public final ProductPicker.ClearableDialog dialog;

  public CompanySelectListener(ProductPicker.ClearableDialog clearableDialog) {
    this.dialog = clearableDialog;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
    ProductPicker.ClearableDialog clearableDialog = this.dialog;
    // Index i is taken from filteredItems, so it follows the current filter, not the full list.
    clearableDialog.setCompany(clearableDialog.companyAdapter.filteredItems.get(i), false);
    clearableDialog.companyField.requestFocus();
    clearableDialog.companyField.setFocusable(true);
    // Focus only moves on to nextField when a product was already chosen.
    if (clearableDialog.hasProduct()) {
      if (clearableDialog.selectedProduct.getCompany() != null) {
        if (!Objects.equals(clearableDialog.selectedProduct.getCompany().getId(), clearableDialog.selectedCompany.getId())) {
          clearableDialog.clearProduct();
        }
      } else {
        clearableDialog.clearProduct();
      }
      clearableDialog.productField.clearFocus();
      clearableDialog.companyField.clearFocus();
      clearableDialog.nextField.requestFocus();
      clearableDialog.nextField.setFocusable(true);
    }
  }
}
