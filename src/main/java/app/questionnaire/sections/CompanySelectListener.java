/*
 * Responds to a tap in the company suggestions by making that company the holder's choice. When
 * the holder reports a matched product, it drops that product if it has no company or a different
 * one, then moves focus to the duration field.
 */
package app.questionnaire.sections;

import android.view.View;
import android.widget.AdapterView;

import java.util.Objects;

public final class CompanySelectListener implements AdapterView.OnItemClickListener {
  public final PrescriptionAdapter.NewPrescriptionHolder holder;

  public CompanySelectListener(PrescriptionAdapter.NewPrescriptionHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
    // The tap position indexes visibleItems, the list as currently shown.
    holder.setCompany(holder.companyAdapter.visibleItems.get(i), false);
    holder.companyInput.requestFocus();
    holder.companyInput.setFocusable(true);
    if (holder.isProductMatched()) {
      if (holder.selectedProduct.getCompany() != null) {
        // Objects.equals tolerates null ids; a product from another company is cleared so that the
        // product and company stay consistent.
        if (!Objects.equals(holder.selectedProduct.getCompany().getId(), holder.selectedCompany.getId())) {
          holder.clearProduct();
        }
      } else {
        holder.clearProduct();
      }
      holder.productInput.clearFocus();
      holder.companyInput.clearFocus();
      holder.durationInput.requestFocus();
      holder.durationInput.setFocusable(true);
    }
  }
}
