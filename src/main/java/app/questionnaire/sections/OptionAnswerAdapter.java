/*
 * Shows a question's active options as checkboxes. While any chosen option is one the option
 * repository marks as "other", it adds one footer row holding a free-text field. Each checkbox
 * change edits selectedOptions in place, fires the matching Listener callbacks and rebinds the
 * list. The footer's OptionTextWatcher writes typed text back into otherText and into the chosen
 * options. setOptions clears the selection, so a restored selection must be set with
 * setSelectedOptions after it.
 */
package app.questionnaire.sections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Option;

import app.data.repository.QuestionAnswerRepo;
import app.data.repository.OptionRepository;

import java.util.ArrayList;
import java.util.List;

public class OptionAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The two view-type values only need to differ from each other; getItemViewType hands them out
	 * and onCreateViewHolder inflates by them.
	 */
	private static final int VIEW_TYPE_OPTION = 4;
	private static final int VIEW_TYPE_OTHER_OPTION = 3;
	/**
	 * Only active options, in the order setOptions received them; checkbox positions 0 to size-1
	 * map onto these entries.
	 */
	public List<Option> options = new ArrayList<>();
	/**
	 * Chosen options in the order they were picked; the footer row exists only while one of them
	 * is an "other" option.
	 */
	public List<Option> selectedOptions = new ArrayList<>();
	/**
	 * Free text for the footer, shared with OptionTextWatcher and passed to every onAnswersChanged
	 * call; it becomes an empty string when a text-requiring option is unchecked.
	 */
	public String otherText;
	/**
	 * A value of 1 makes each new check clear the earlier choices first; any other value lets
	 * choices accumulate.
	 */
	public int selectionMode;
	public Listener listener;

	public OptionAnswerAdapter(int selectionMode, Listener listener) {

		this.selectionMode = selectionMode;
		this.listener = listener;
	}

	/**
	 * Keeps only options whose getActive() is true and drops the current selection, so a list of 5
	 * with 2 inactive shows 3 unchecked rows.
	 */
	public void setOptions(List<Option> options) {

		this.options.clear();
		for (Option option : options) {
			if (option.getActive()) {
				this.options.add(option);
			}
		}
		selectedOptions.clear();
		notifyDataSetChanged();
	}

	/**
	 * Example: 3 options with a selected "other" option give 4 rows, with the footer at position
	 * 3; without that option the count is 3.
	 */
	@Override
	public int getItemCount() {

		if (hasAnySelection()) {
			return options.size() + 1;
		}
		return options.size();
	}

	@Override
	public int getItemViewType(int position) {

		if (hasAnySelection() && position == options.size()) {
			return VIEW_TYPE_OTHER_OPTION;
		}
		return VIEW_TYPE_OPTION;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

		if (holder instanceof OtherOptionViewHolder) {

			OtherOptionViewHolder otherHolder = (OtherOptionViewHolder) holder;
			String s = otherText;
			Option selectedOption = findSelectedOption();
			otherHolder.otherEditText.setVisibility(View.VISIBLE);
			// Restores the saved text, or empties the field when none is saved, so a recycled
			// footer never shows text from an earlier bind.
			if (s != null) {
				otherHolder.otherEditText.setText(s);
				otherHolder.adapter.otherText = s;
			} else {
				otherHolder.otherEditText.setText("");
			}
			// The holder attaches its single watcher once when it is created, so setText above
			// runs only that one.

		} else if (holder instanceof OptionViewHolder) {

			OptionViewHolder optionHolder = (OptionViewHolder) holder;
			Option option = options.get(position);
			optionHolder.checkBox.setText(option.getDisplayText());
			// The tag is set before setChecked, so any callback the already attached listener
			// fires here reads this option. Because the checked state mirrors selectedOptions,
			// that callback always reaches one of onCheckedChanged's early returns and changes
			// nothing.
			optionHolder.checkBox.setTag(option);
			if (optionHolder.adapter.selectedOptions.contains(option)) {
				optionHolder.checkBox.setChecked(true);
			} else {
				optionHolder.checkBox.setChecked(false);
			}
			optionHolder.checkBox.setOnCheckedChangeListener(optionHolder);
		}
	}

	/**
	 * Footer positions get the footer layout and holder; every other position gets a checkbox row.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view;
		if (viewType == VIEW_TYPE_OTHER_OPTION) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_footer_answer_option_qa, parent, false);
			return new OtherOptionViewHolder(view);
		}
		view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_answer_option_qa, parent, false);
		return new OptionViewHolder(view);
	}

	/**
	 * Returns the first option in display order for which isSelected is true, whether it is
	 * checked or not, or null when there is none. The footer watcher uses it to decide whether
	 * typed text is stored.
	 */
	@Nullable
	public Option findSelectedOption() {

		for (Option option : options) {
			if (isSelected(option)) {
				return option;
			}
		}
		return null;
	}

	/**
	 * True as soon as one entry of selectedOptions is an "other" option according to
	 * OptionRepository. An empty or null list gives false, which removes the footer from the item
	 * count and the view types.
	 */
	public boolean hasAnySelection() {
		QuestionAnswerRepo.getInstance();
		OptionRepository optionRepository = OptionRepository.getInstance();
		if (selectedOptions != null) {
			for (Option option : selectedOptions) {
				if (optionRepository.isOtherOption(option)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Delegates to QuestionAnswerRepo.requiresText, so it reports whether the option needs
	 * accompanying text, not whether it is checked.
	 */
	public boolean isSelected(Option option) {
		return QuestionAnswerRepo.getInstance().requiresText(option);
	}

	/**
	 * Replaces the selection with the given entries, leaving it empty for a null list. It then
	 * stores the text and rebinds all rows so the checkboxes and the footer follow.
	 */
	public void setSelectedOptions(List<Option> selectedOptions, String otherText) {

		this.selectedOptions.clear();
		if (selectedOptions != null) {
			this.selectedOptions.addAll(selectedOptions);
		}
		this.otherText = otherText;
		notifyDataSetChanged();
	}

	/**
	 * Fired by checkbox changes and, for onAnswersChanged, also by the footer's text watcher;
	 * onAnswersChanged receives the live selectedOptions list rather than a copy.
	 */
	public interface Listener {

		void onOptionSelected(Option option);

		void onAllOptionsSelected();

		void onAllOptionsDeselected();

		void onFirstSelection();

		void onOptionDeselected(Option option);

		void onSelectionEmptied();

		void onOptionUnmarked(Option option);

		void onAnswersChanged(List<Option> selectedOptions, String otherText);

		void onOptionAdded(Option option);
	}

	/**
	 * Checkbox row that acts as its own change listener and finds its option through the checkbox
	 * tag set in onBindViewHolder.
	 */
	public class OptionViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

		public AppCompatCheckBox checkBox;
		// adapter that created this holder
		final OptionAnswerAdapter adapter = OptionAnswerAdapter.this;

		public OptionViewHolder(View itemView) {
			super(itemView);

			checkBox = itemView.findViewById(R.id.cb_option);
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			Option option = (Option) buttonView.getTag();
			if (isChecked) {
				// A check for an option already in the list, such as one fired when a bind
				// restores state, returns at once without callbacks or a rebind.
				if (!selectedOptions.contains(option)) {
					// In mode 1 the earlier choice is dropped without onOptionDeselected, and
					// because the list is then empty, onFirstSelection fires on every pick. With A
					// chosen, checking B clears A, fires onFirstSelection and adds B.
					if (selectionMode == 1) {
						selectedOptions.clear();
					}
					// The first-selection check runs before the add, so "first" means the list was
					// empty; the all-selected check sees the list with the new option.
					if (selectedOptions.isEmpty()) {
						listener.onFirstSelection();
					}
					selectedOptions.add(option);
					// containsAll compares against the active options: with 3 options and 2
					// already chosen, adding the third fires onAllOptionsSelected before
					// onOptionSelected.
					if (selectedOptions.containsAll(options)) {
						listener.onAllOptionsSelected();
					}
					listener.onOptionSelected(option);
					listener.onAnswersChanged(selectedOptions, otherText);
				} else {
					return;
				}
				// Mode 1 rebinds every row so the previously checked box is cleared; otherwise a
				// rebind happens only for a text-requiring option, after onOptionAdded.
				if (selectionMode == 1) {
					notifyDataSetChanged();
				} else if (isSelected(option)) {
					listener.onOptionAdded(option);
					notifyDataSetChanged();
				}

			} else {
				if (selectedOptions.contains(option)) {
					// Checked before the removal, so it fires only when every option was chosen
					// until now.
					if (selectedOptions.containsAll(options)) {
						listener.onAllOptionsDeselected();
					}
					selectedOptions.remove(option);
					// Unchecking a text-requiring option blanks otherText before onAnswersChanged,
					// so listeners never get the old text together with the shortened list.
					if (isSelected(option)) {
						otherText = "";
					}
					listener.onOptionDeselected(option);
					listener.onAnswersChanged(selectedOptions, otherText);
					if (isSelected(option)) {
						listener.onOptionUnmarked(option);
					}
					if (selectedOptions.isEmpty()) {
						listener.onSelectionEmptied();
					}
				} else {
					return;
				}
				// The rebind lets getItemCount drop the footer once no "other" option remains
				// selected.
				notifyDataSetChanged();
			}
		}
	}

	public class OtherOptionViewHolder extends RecyclerView.ViewHolder {
		public EditText otherEditText;
		// adapter that created this holder, also read by OptionTextWatcher
		final OptionAnswerAdapter adapter = OptionAnswerAdapter.this;

		public OtherOptionViewHolder(View itemView) {
			super(itemView);
			otherEditText = itemView.findViewById(R.id.edt_other);
			otherEditText.addTextChangedListener(new OptionTextWatcher(this));
		}
	}

}
