/*
 * Copies each edit of the footer field, trimmed (so "  abc " becomes "abc"), into the owning
 * OptionAnswerAdapter. The text reaches otherText and onAnswersChanged only when
 * findSelectedOption finds a text-requiring option. Every entry of selectedOptions for which
 * isSelected is true also receives it as its action value.
 */
package app.questionnaire.sections;

import android.text.Editable;
import android.text.TextWatcher;

import com.torrarex.cipla.breathefree.data.local.model.Option;

public class OptionTextWatcher implements TextWatcher {
	public final OptionAnswerAdapter.OtherOptionViewHolder activity;

	public OptionTextWatcher(OptionAnswerAdapter.OtherOptionViewHolder activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// no-op
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		OptionAnswerAdapter adapter = activity.adapter;
		String otherText = s.toString().trim();
		Option selectedOption = adapter.findSelectedOption();
		if (selectedOption != null) {
			adapter.otherText = otherText;
			adapter.listener.onAnswersChanged(adapter.selectedOptions, otherText);
		}
		for (int i = 0; i < adapter.selectedOptions.size(); i++) {
			if (adapter.isSelected(adapter.selectedOptions.get(i))) {
				adapter.selectedOptions.get(i).setActionValue(otherText);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// no-op
	}
}
