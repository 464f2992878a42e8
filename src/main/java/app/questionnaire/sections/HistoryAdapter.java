/*
 * Shows a list of QuestionAnswerHistory entries, one row each, from an internal list that setItems
 * replaces before redrawing every row. Binding hides the date when the entry records none. It also
 * switches the row between a single answer line and a block of six prescription fields, depending
 * on whether the entry's type is 1.
 */
package app.questionnaire.sections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;

import app.questionnaire.listeners.QuestionAnswerHistory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HistoryAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter; setItems copies the given entries into this list rather than keeping
     * the caller's list, so later changes to that list are not shown until setItems runs again.
     */
    public List<QuestionAnswerHistory> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        QuestionAnswerHistory history = items.get(position);
        // -1 means no date is recorded for this entry
        if (history.dateInMs == -1L) {
            historyViewHolder.dateText.setVisibility(View.GONE);
        } else {
            historyViewHolder.dateText.setVisibility(View.VISIBLE);
            historyViewHolder.dateText.setText(historyViewHolder.dateFormat.format(new Date(history.dateInMs)));
        }

        String message1 = "bind: history.isPrescriptionType() " + history;
        // Type 1 marks a prescription entry. Both branches set visibility on the answer line and
        // on the prescription group, because a recycled row may still carry the layout of the
        // other kind.
        if (history.type == 1) {
            historyViewHolder.answerText.setVisibility(View.GONE);
            historyViewHolder.prescriptionGroup.setVisibility(View.VISIBLE);
            String message = "bind: history.getDosageText() " + history;
            historyViewHolder.dosageNameText.setText(history.dosageText);
            historyViewHolder.productNameText.setText(history.productText);
            historyViewHolder.quantityText.setText(history.quantityText);
            historyViewHolder.durationText.setText(history.durationText);
            historyViewHolder.priceText.setText(history.priceText);
            historyViewHolder.changeOfDeviceText.setText(history.changeOfDeviceText);
        } else {
            historyViewHolder.answerText.setVisibility(View.VISIBLE);
            historyViewHolder.prescriptionGroup.setVisibility(View.GONE);
            historyViewHolder.answerText.setText(history.answer);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, as RecyclerView adds the row view to the parent
        // itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_qa_history, parent, false);
        return new HistoryViewHolder(inflate);
    }

    /**
     * Clears first, then copies, then redraws all rows; a null list makes addAll throw after the
     * old entries are already gone.
     */
    public void setItems(List<QuestionAnswerHistory> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets text and
     * visibility. Each holder keeps its own date formatter, built with the device's default locale
     * at creation time.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final SimpleDateFormat dateFormat;
        public TextView dateText;
        public TextView answerText;
        public Group prescriptionGroup;
        public TextView dosageNameText;
        public TextView productNameText;
        public TextView quantityText;
        public TextView durationText;
        public TextView priceText;
        public TextView changeOfDeviceText;

        public HistoryViewHolder(View inflate) {
            super(inflate);
            dateText = inflate.findViewById(R.id.txt_date);
            answerText = inflate.findViewById(R.id.txt_answer);
            dateFormat = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
            prescriptionGroup = inflate.findViewById(R.id.group_prescription_fields);
            dosageNameText = inflate.findViewById(R.id.txt_treatment_dosage_name);
            productNameText = inflate.findViewById(R.id.txt_treatment_product_name);
            quantityText = inflate.findViewById(R.id.txt_treatment_quantity);
            durationText = inflate.findViewById(R.id.txt_treatment_duration);
            priceText = inflate.findViewById(R.id.txt_treatment_price);
            changeOfDeviceText = inflate.findViewById(R.id.txt_treatment_change_of_device);
        }
    }
}
