/*
 * Shows one treatment question whose answer is a list of prescriptions, either the "previous" set
 * or the "current" set. bindTreatment records the type, builds a matching adapter and fills it.
 * The adapters call back through this holder, which adds to or removes from the owning
 * QuestionAdapter's shared treatmentState lists. It also tells the questionnaire activity when a
 * list gains its first entry or loses its last. The drug name, company and product lookup lists
 * come from that QuestionAdapter too, so the listener passed in must be one.
 */
package app.question.item;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Company;
import com.torrarex.cipla.breathefree.data.local.model.Prescription;
import com.torrarex.cipla.breathefree.data.local.model.Product;
import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

import app.questionnaire.sections.PrescriptionAdapter;
import app.questionnaire.sections.PreviousPrescriptionAdapter;
import app.questionnaire.sections.QuestionAdapter;

import d.g.a.a.h.n.t.prescription.PrescriptionCallback;

import java.util.List;

public class PrescriptionViewHolder extends RecyclerView.ViewHolder
        implements PrescriptionCallback {

    public RecyclerView prescriptionsView;
    public ImageButton historyButton;
    public TextView questionNumberView;
    public TextView questionTextView;
    public TextView subTypeView;
    public AnswerViewHolder.AnswerListener listener;
    /**
     * Set by bindTreatment and switched on by addPrescription and removePrescription; a null value
     * there throws NullPointerException, so bindTreatment must run first.
     */
    public String type;
    public List<String> suggestions;

    public PrescriptionViewHolder(View itemView, AnswerViewHolder.AnswerListener listener, QuestionAdapter.AnswerSource activity, List<String> suggestions) {
        super(itemView);

        this.listener = listener;
        this.suggestions = suggestions;

        questionNumberView = itemView.findViewById(R.id.txt_question_no_value);
        questionTextView = itemView.findViewById(R.id.txt_question);
        subTypeView = itemView.findViewById(R.id.txt_question_sub_type_drug);
        prescriptionsView = itemView.findViewById(R.id.rv_prescriptions);
        historyButton = itemView.findViewById(R.id.ib_history);

        historyButton.setOnClickListener(new HistoryPopupClickListener(this, activity));
    }

    public void bindTreatment(String type, List<Prescription> list, int sequenceNumber, String title, boolean editable) {

        this.type = type;

        questionNumberView.setText(String.valueOf(sequenceNumber));
        questionTextView.setText(title);
        // Questions 1 to 3 hide the sub-type label; for other numbers it stays visible and is
        // enabled only when editable.
        if(sequenceNumber==2||sequenceNumber==1||sequenceNumber==3) {
            subTypeView.setVisibility(View.GONE);
        } else {
            subTypeView.setEnabled(editable);
        }
        questionNumberView.setEnabled(editable);

        // Each bind creates a fresh adapter; a type other than "previous" or "current" leaves the
        // grid with whatever adapter it had.
        switch (type) {
            case "previous": {
                final PreviousPrescriptionAdapter adapter = new PreviousPrescriptionAdapter(this, suggestions);
                // reverseLayout is true, so item 0 sits at the bottom and later items stack above
                // it.
                prescriptionsView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, true));
                prescriptionsView.setAdapter(adapter);
                // View mode 2 is editable and 1 is read-only.
                if (editable) adapter.viewMode = 2;
                else adapter.viewMode = 1;
                // The adapter's list is cleared and refilled with the entries of list before
                // notifyDataSetChanged redraws it.
                adapter.prescriptions.clear();
                adapter.prescriptions.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            }
            case "current": {

                final PrescriptionAdapter adapter = new PrescriptionAdapter(this, suggestions);
                prescriptionsView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, true));
                prescriptionsView.setAdapter(adapter);
                // Same 2/1 mapping as the previous branch, applied to the field named mode.
                if (editable) adapter.mode = 2;
                else adapter.mode = 1;
                adapter.prescriptions.clear();
                adapter.prescriptions.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Adds to the list for the bound type; only the change from empty to one entry reports the
     * question answered, passing null and the QuestionAdapter's question count. Example: adding to
     * an empty current list notifies once, and a second add does not.
     */
    public void addPrescription(Prescription prescription) {
        QuestionAdapter adapter = (QuestionAdapter) this.listener;
        switch (type) {
            case "previous":
                adapter.treatmentState.previousPrescriptions.add(prescription);
                if (adapter.treatmentState.previousPrescriptions.size() == 1) {
                    ((QuestionnaireActivity) adapter.host).onQuestionAnswered(null, adapter.questions.size());
                }
                break;
            case "current":
                adapter.treatmentState.currentPrescriptions.add(prescription);
                if (adapter.treatmentState.currentPrescriptions.size() == 1) {
                    ((QuestionnaireActivity) adapter.host).onQuestionAnswered(null, adapter.questions.size());
                }
                break;
        }
    }

    /**
     * Removes from the list for the bound type and reports the question cleared whenever the list
     * is empty afterwards. Example: removing the only entry notifies, and removing something
     * absent from an already empty list notifies again.
     */
    public void removePrescription(Prescription prescription) {
        QuestionAdapter adapter = (QuestionAdapter) this.listener;
        switch (type) {
            case "previous":
                adapter.treatmentState.previousPrescriptions.remove(prescription);
                if (adapter.treatmentState.previousPrescriptions.isEmpty()) {
                    ((QuestionnaireActivity) adapter.host).onQuestionCleared(null, adapter.questions.size());
                }
                break;
            case "current":
                adapter.treatmentState.currentPrescriptions.remove(prescription);
                if (adapter.treatmentState.currentPrescriptions.isEmpty()) {
                    ((QuestionnaireActivity) adapter.host).onQuestionCleared(null, adapter.questions.size());
                }
                break;
        }
    }

    /**
     * Drug name suggestions are the QuestionAdapter's productCategories list object itself.
     */
    public List<String> getDrugNames() {
        return ((QuestionAdapter) this.listener).productCategories;
    }

    public List<Company> getCompanies() {
        return ((QuestionAdapter) this.listener).companies;
    }

    public List<Product> getProducts() {
        return ((QuestionAdapter) this.listener).products;
    }

}
