/*
 * Handles a pick from a previous-prescription row's product suggestions. It stores the product and
 * moves the dosage spinner to that product's dosage name, with focus sent to the status spinner.
 */
package app.questionnaire.sections;

import android.view.View;
import android.widget.AdapterView;

import com.torrarex.cipla.breathefree.data.local.model.Product;

import app.question.item.PrescriptionViewHolder;

public final class DosageSelectListener implements AdapterView.OnItemClickListener {
  public final PreviousPrescriptionAdapter.PrescriptionInputViewHolder holder;

  public DosageSelectListener(PreviousPrescriptionAdapter.PrescriptionInputViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
    holder.statusSpinner.requestFocus();
    holder.statusSpinner.setFocusable(true);
    // The position indexes visibleItems, the suggestions as currently shown.
    Product product = holder.productSuggestAdapter.visibleItems.get(i);
    holder.selectedProduct = product;
    // A product without a dosage name falls under "Others"; for example, a product with dosage
    // "Inhaler" selects "Inhaler".
    String dosageName = product.getDosageName() != null ? holder.selectedProduct.getDosageName() : "Others";
    // The spinner position is the name's index in the presenter's drug-name list.
    holder.dosageSpinner.setSelection(((PrescriptionViewHolder) holder.adapter.presenter).getDrugNames().indexOf(dosageName));
  }
}
