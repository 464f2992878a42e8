/*
 * Lists summary rows, each pairing a label with a test value and a predicted value, and picks one
 * of two messages from how the test value compares with the prediction. summaryItems starts empty
 * and nothing here fills it; rows appear once entries are added to it and the adapter is notified.
 */
package app.questionnaire.sections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PreQuestionnaireSummaryAdapter extends RecyclerView.Adapter {
	public List<SummaryItem> summaryItems;

	public PreQuestionnaireSummaryAdapter() {
		summaryItems = new ArrayList<>();
	}

	@Override
	public int getItemCount() {
		return summaryItems.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

		SummaryViewHolder summaryHolder = (SummaryViewHolder) holder;
		SummaryItem item = summaryItems.get(position);
		// The label gets a trailing colon. Both numbers show two decimals in the device's default
		// locale, so the decimal separator can be a comma.
		summaryHolder.labelView.setText(String.format("%s:", item.label));
		summaryHolder.testView.setText(String.format(Locale.getDefault(), "%.2f", item.testValue));
		summaryHolder.predictedView.setText(String.format(Locale.getDefault(),
				"%.2f", item.predictedValue));
		// Both values must be non-null: they are unboxed here, and a null throws
		// NullPointerException.
		double testValue = item.testValue.doubleValue();
		double predictedValue = item.predictedValue;
		// Suspected means the test value is strictly below 80% of the prediction. A prediction of
		// 2.50 gives a cutoff of 2.00, so a test of 1.95 is suspected while exactly 2.00 is
		// screened.
		boolean suspected = testValue < predictedValue - 0.2 * predictedValue;
		if (suspected) {
			summaryHolder.actionView.setText(R.string.txt_suspected_prediction_msg);
		} else {
			summaryHolder.actionView.setText(R.string.txt_screened_prediction_msg);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.rv_item_pre_questionnaire_summary, parent, false);
		return new SummaryViewHolder(view);
	}

	/**
	 * Data for one row. The no-argument constructor leaves every field null, so the fields must be
	 * set before the row is bound.
	 */
	public static class SummaryItem {
		public String label;
		public Double predictedValue;
		public Float testValue;

		public SummaryItem() {
		}

		public SummaryItem(String label, Double predictedValue, Float testValue) {
			this.label = label;
			this.predictedValue = predictedValue;
			this.testValue = testValue;
		}
	}

	/**
	 * Caches the four text views of one summary row.
	 */
	public class SummaryViewHolder extends RecyclerView.ViewHolder {
		public TextView labelView;
		public TextView predictedView;
		public TextView testView;
		public TextView actionView;

		public SummaryViewHolder(View itemView) {
			super(itemView);
			labelView = itemView.findViewById(R.id.txt_field_label);
			predictedView = itemView.findViewById(R.id.txt_predicted_value);
			testView = itemView.findViewById(R.id.txt_test_value);
			actionView = itemView.findViewById(R.id.txt_patient_action_prediction);
		}
	}
}
