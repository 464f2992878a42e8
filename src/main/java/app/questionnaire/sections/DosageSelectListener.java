package app.questionnaire.sections;

import android.view.View;
import android.widget.AdapterView;

import com.torrarex.cipla.breathefree.data.local.model.Product;

import app.question.item.PrescriptionViewHolder;

/**
 * Picking a product moves the dosage spinner to that product's dosage name.
 */
public final class DosageSelectListener implements AdapterView.OnItemClickListener {
  public final PrescriptionAdapter2.PrescriptionInputViewHolder dialog;

  public DosageSelectListener(PrescriptionAdapter2.PrescriptionInputViewHolder dosageDialog) {
    this.dialog = dosageDialog;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
    PrescriptionAdapter2.PrescriptionInputViewHolder dosageDialog = this.dialog;
    dosageDialog.statusSpinner.requestFocus();
    dosageDialog.statusSpinner.setFocusable(true);
    Product product = dosageDialog.productSuggestAdapter.visibleItems.get(i);
    dosageDialog.selectedProduct = product;
    // A product without a dosage name falls back to "Others". A name missing from the holder's
    // drug names gives indexOf -1.
    String dosageName = product.getDosageName() != null ? dosageDialog.selectedProduct.getDosageName() : "Others";
    dosageDialog.dosageSpinner.setSelection(((PrescriptionViewHolder) dosageDialog.adapter.presenter).getDrugNames().indexOf(dosageName));
  }
}
