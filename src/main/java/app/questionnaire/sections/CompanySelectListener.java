package app.questionnaire.sections;

import android.view.View;
import android.widget.AdapterView;

import java.util.Objects;

/**
 * Company picked from the filtered list. A product already chosen is cleared unless it belongs to
 * that company, and a product with no company is always cleared.
 */
public final class CompanySelectListener implements AdapterView.OnItemClickListener {
  public final PrescriptionAdapter.NewPrescriptionHolder dialog;

  public CompanySelectListener(PrescriptionAdapter.NewPrescriptionHolder clearableDialog) {
    this.dialog = clearableDialog;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
    PrescriptionAdapter.NewPrescriptionHolder clearableDialog = this.dialog;
    // Index i is taken from filteredItems, so it follows the current filter, not the full list.
    clearableDialog.setCompany(clearableDialog.companyAdapter.visibleItems.get(i), false);
    clearableDialog.companyInput.requestFocus();
    clearableDialog.companyInput.setFocusable(true);
    // Focus only moves on to nextField when a product was already chosen.
    if (clearableDialog.isProductMatched()) {
      if (clearableDialog.selectedProduct.getCompany() != null) {
        if (!Objects.equals(clearableDialog.selectedProduct.getCompany().getId(), clearableDialog.selectedCompany.getId())) {
          clearableDialog.clearProduct();
        }
      } else {
        clearableDialog.clearProduct();
      }
      clearableDialog.productInput.clearFocus();
      clearableDialog.companyInput.clearFocus();
      clearableDialog.durationInput.requestFocus();
      clearableDialog.durationInput.setFocusable(true);
    }
  }
}
