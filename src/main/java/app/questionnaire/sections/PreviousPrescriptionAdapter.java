/*
 * Lists existing prescriptions as read-only rows followed by one input row at the end, where a
 * product, a dosage category and a status are picked and added as a new prescription. Products,
 * dosage names and the add and remove actions go through the presenter, which is cast to
 * app.question.item.PrescriptionViewHolder. Each add or remove also updates this adapter's own
 * prescriptions list before rebinding. Choosing a dosage category narrows the product suggestions,
 * and adding first validates all three inputs. A product name that does not match the picked
 * suggestion is used only after a dialog.
 */
package app.questionnaire.sections;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Prescription;
import com.torrarex.cipla.breathefree.data.local.model.Product;

import app.metrics.LogUtils;
import d.g.a.a.h.n.t.prescription.PrescriptionCallback;
import app.runningactivity.adapter.FilterableListAdapter;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreviousPrescriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The input row is always the last position, so its type is chosen by position rather than by
	 * data.
	 */
	private static final int VIEW_TYPE_PRESCRIPTION = 1;
	private static final int VIEW_TYPE_INPUT = 0;

	/**
	 * Backs the read-only rows only; the input row is not part of this list.
	 */
	public List<Prescription> prescriptions;

	public PrescriptionCallback presenter;
	/**
	 * Index 0 is always the "Status" placeholder, which validateInputs rejects; the given options
	 * follow from index 1.
	 */
	public List<String> statusOptions = new ArrayList<>();

	/**
	 * A value of 1 hides the add and remove buttons and disables the input row; any other value,
	 * including the default 2, leaves them usable.
	 */
	public int viewMode;

	public PreviousPrescriptionAdapter(PrescriptionCallback presenter, List<String> statusOptions) {

		this.presenter = presenter;
		this.prescriptions = new ArrayList<>();
		this.statusOptions.clear();
		this.statusOptions.add("Status");
		this.statusOptions.addAll(statusOptions);
		this.viewMode = 2;
	}

	/**
	 * One more than the prescription count, so an empty list still shows the input row. With 2
	 * prescriptions, rows 0 and 1 show them and row 2 is the input.
	 */
	@Override
	public int getItemCount() {
		return prescriptions.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {

		if (position == prescriptions.size()) {
			return VIEW_TYPE_INPUT;
		}
		return VIEW_TYPE_PRESCRIPTION;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		if (holder instanceof PrescriptionViewHolder) {

			PrescriptionViewHolder prescriptionHolder = (PrescriptionViewHolder) holder;
			Prescription prescription = prescriptions.get(position);
			// Saved rows disable every input whatever the viewMode; only the remove button follows
			// viewMode.
			prescriptionHolder.dosageSpinner.setEnabled(false);
			prescriptionHolder.statusSpinner.setEnabled(false);
			prescriptionHolder.productInput.setEnabled(false);
			prescriptionHolder.productInput.setText(prescription.getProductName());
			// A one-entry list holds the stored dosage form, with null shown as "Others", the
			// reverse of addPrescription storing "Others" as null.
			prescriptionHolder.dosageSpinner.setAdapter(new ArrayAdapter<>(prescriptionHolder.itemView.getContext(),
					R.layout.auto_txt_item_product, R.id.txt_product_name, Collections.singletonList(
					prescription.getDosageFormName() == null ? "Others" : prescription.getDosageFormName())));
			prescriptionHolder.statusSpinner.setAdapter(new ArrayAdapter<>(prescriptionHolder.itemView.getContext(),
					R.layout.auto_txt_item_product, R.id.txt_product_name, prescriptionHolder.adapter.statusOptions));
			// Selects the status entry equal to the stored status, ignoring case. The loop does
			// not stop early, so the last match wins. A null status or no match sets no selection
			// here.
			if (prescription.getStatus() != null) {
				for (int i = 0; i < prescriptionHolder.adapter.statusOptions.size(); i++) {
					if (prescription.getStatus().equalsIgnoreCase
							(prescriptionHolder.adapter.statusOptions.get(i))) {
						prescriptionHolder.statusSpinner.setSelection(i);
					}
				}
			}

			prescriptionHolder.removeButton.setImageResource(R.drawable.ic_remove_green);
			// The tag carries the prescription to PrescriptionViewHolder.onClick, which removes
			// exactly that object.
			prescriptionHolder.removeButton.setTag(prescription);
			// INVISIBLE keeps the button's space, so read-only and editable rows keep the same
			// layout.
			boolean visible = prescriptionHolder.adapter.viewMode != 1;
			prescriptionHolder.removeButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

		} else if (holder instanceof PrescriptionInputViewHolder) {

			PrescriptionInputViewHolder inputHolder = (PrescriptionInputViewHolder) holder;
			inputHolder.addButton.setVisibility(View.VISIBLE);
			inputHolder.statusSpinner.setAdapter(new ArrayAdapter<>(inputHolder.itemView.getContext(),
					R.layout.auto_txt_item_product, R.id.txt_product_name, inputHolder.adapter.statusOptions));
			inputHolder.statusSpinner.setOnItemSelectedListener(inputHolder.statusSelectedListener);
			inputHolder.dosageSpinner.setOnItemSelectedListener(inputHolder);
			inputHolder.addButton.setImageResource(R.drawable.ic_add_green);

			// A viewMode of 1 disables every input, including the background images, and hides the
			// add button that was made visible above.
			boolean visible = inputHolder.adapter.viewMode != 1;
			inputHolder.dosageSpinner.setEnabled(visible);
			inputHolder.statusSpinner.setEnabled(visible);
			inputHolder.productInput.setEnabled(visible);
			inputHolder.dosageBackground.setEnabled(visible);
			inputHolder.statusBackground.setEnabled(visible);
			inputHolder.addButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}

	}

	/**
	 * Both row kinds inflate the same layout; only the holder differs.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.rv_item_prescription_previous_qa, parent, false);
		if (viewType == VIEW_TYPE_INPUT) {
			return new PrescriptionInputViewHolder(view);
		}
		return new PrescriptionViewHolder(view);
	}

	public class PrescriptionViewHolder
			extends RecyclerView.ViewHolder implements View.OnClickListener {
		public AppCompatSpinner dosageSpinner;
		public AppCompatSpinner statusSpinner;
		public AppCompatAutoCompleteTextView productInput;
		public ImageButton removeButton;
		// adapter that created this holder
		final PreviousPrescriptionAdapter adapter = PreviousPrescriptionAdapter.this;

		public PrescriptionViewHolder(View itemView) {
			super(itemView);

			dosageSpinner = itemView.findViewById(R.id.spnr_dosage);
			statusSpinner = itemView.findViewById(R.id.spnr_status);
			ImageView statusBackground = itemView.findViewById(R.id.iv_spnr_status_bg);
			productInput = itemView.findViewById(R.id.edt_product);
			removeButton = itemView.findViewById(R.id.ib_add_or_remove);
			removeButton.setOnClickListener(this);
		}

		/**
		 * Removes the tagged prescription from this list and rebinds, then passes the same object
		 * to the presenter's removePrescription.
		 */
		@Override
		public void onClick(View v) {
			Prescription prescription = (Prescription) v.getTag();
			if (v.getId() == R.id.ib_add_or_remove) {
				prescriptions.remove(prescription);
				notifyDataSetChanged();
				((app.question.item.PrescriptionViewHolder) presenter).removePrescription(prescription);
			}
		}
	}

	/**
	 * Input row that is also the dosage spinner's selection listener and the add button's click
	 * listener. Its selectedProduct and productEdited decide whether a typed product name is used
	 * directly.
	 */
	public class PrescriptionInputViewHolder
			extends RecyclerView.ViewHolder
			implements View.OnClickListener,
			AdapterView.OnItemSelectedListener {

		/**
		 * Position the dosage spinner returns to after each add.
		 */
		public static final int DEFAULT_INDEX = 0;
		public final ArrayAdapter<String> dosageAdapter;
		public AppCompatSpinner dosageSpinner;
		public AppCompatAutoCompleteTextView productInput;
		public ImageButton addButton;
		/**
		 * Reset to false by every text change; while true, onAddClicked adds without the dialog.
		 */
		public boolean productEdited = false;
		/**
		 * Suggestion the typed name is compared with; clearProductInput clears it together with
		 * the text.
		 */
		public Product selectedProduct;
		public ImageView dosageBackground;
		public ImageView statusBackground;
		public AppCompatSpinner statusSpinner;
		public FilterableListAdapter<Product> productSuggestAdapter;
		// adapter that created this holder
		final PreviousPrescriptionAdapter adapter = PreviousPrescriptionAdapter.this;

		public PrescriptionInputViewHolder(View view) {
			super(view);

			dosageSpinner = view.findViewById(R.id.spnr_dosage);
			productInput = view.findViewById(R.id.edt_product);
			addButton = view.findViewById(R.id.ib_add_or_remove);
			dosageBackground = view.findViewById(R.id.iv_spinner_bg);
			statusBackground = view.findViewById(R.id.iv_spnr_status_bg);
			statusSpinner = view.findViewById(R.id.spnr_status);
			// Suggestions start as every presenter product and are narrowed by dosage category in
			// onItemSelected. The threshold of 1 below shows them after the first typed character.
			productSuggestAdapter = new FilterableListAdapter<>(new ProductItemMapper(this),
					ProductSearchFilter.INSTANCE);
			productSuggestAdapter.setItems(((app.question.item.PrescriptionViewHolder) presenter).getProducts());
			productInput.setAdapter(productSuggestAdapter);

			productInput.setThreshold(1);
			productInput.setOnItemClickListener(productClickListener);
			productInput.addTextChangedListener(productTextWatcher);

			// Built from the same getDrugNames list that onItemSelected indexes by position, so
			// spinner positions and list indices line up.
			dosageAdapter = new ArrayAdapter<String>(view.getContext(),
					R.layout.auto_txt_item_product, R.id.txt_product_name,
					((app.question.item.PrescriptionViewHolder) presenter).getDrugNames());
			dosageSpinner.setAdapter(dosageAdapter);

			addButton.setOnClickListener(this);
		}

		/**
		 * Field initializers run right after super(view) and before the rest of the constructor,
		 * so this listener and the watcher below are already set when the constructor attaches
		 * them.
		 */
		public AdapterView.OnItemClickListener productClickListener =
				new DosageSelectListener(this);

		public TextWatcher productTextWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				productInput.requestFocus();
				productInput.setFocusable(true);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				productInput.requestFocus();
				productInput.setFocusable(true);
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit clears productEdited, so after any further change onAddClicked again
				// needs a matching suggestion or the dialog.
				productEdited = false;
			}
		};

		/**
		 * setText fires productTextWatcher, which also resets productEdited, and with
		 * selectedProduct null isSelectedProductMatching reports false.
		 */
		public final void clearProductInput() {
			this.selectedProduct = null;
			productInput.setText("");
		}

		public AdapterView.OnItemSelectedListener statusSelectedListener =
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						productInput.requestFocus();
						productInput.setFocusable(true);
						// Each status pick reruns validation. When all three inputs pass, the add
						// button is shown; a failure is only logged and leaves the button as it
						// was.
						try {
							validateInputs();
							addButton.setVisibility(View.VISIBLE);
						} catch (IllegalArgumentException exception) {
							LogUtils.logDebug(PreviousPrescriptionAdapter.class.getName(), exception.getMessage());
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				};

		@Override
		public void onClick(View v) {

			if (v.getId() == R.id.ib_add_or_remove) {
				onAddClicked();
			}
		}

		/**
		 * Validation failures appear in an info dialog with the exception's message. Valid input
		 * is added directly when the text equals the picked suggestion or productEdited is set;
		 * otherwise the dialog asks before the typed name is used.
		 */
		public final void onAddClicked() {

			try {
				validateInputs();
				if (isSelectedProductMatching() || productEdited) {
					addPrescription();
				} else {
					showAddProductDialog(productInput.getText().toString(), true);
				}

			} catch (IllegalArgumentException exception) {
				DateUtils.showInfoDialog(itemView.getContext(),
						"Can't add prescription!", exception.getMessage());
			}
		}

		public final void addPrescription() {

			Prescription prescription = new Prescription();
			prescription.setActive(true);
			prescription.setProductName(productInput.getText().toString());
			// Remote and team ids are copied only while the text still equals the picked
			// suggestion; a freely typed name gets only its name.
			if (isSelectedProductMatching()) {
				prescription.setProductRemoteId(selectedProduct.getRemoteId());
				if (selectedProduct.getTeam() != null) {
					prescription.setTeamName(selectedProduct.getTeam().getTeamName());
					prescription.setTeamCode(selectedProduct.getTeam().getTeamCode());
					prescription.setTeamRemoteId(selectedProduct.getTeam().getRemoteId());
				}
			}
			String dosage = (String) dosageSpinner.getSelectedItem();
			prescription.setDosageFormName(dosage.equals("Others") ? null : dosage);
			prescription.setStatus((String) statusSpinner.getSelectedItem());
			// The dosage form id is looked up by the selected dosage name in the categoryIds of
			// the presenter's listener, cast to QuestionAdapter.
			prescription.setDosageFormRemoteId(
					((QuestionAdapter) ((app.question.item.PrescriptionViewHolder) presenter).listener)
							.categoryIds.get((String) dosageSpinner.getSelectedItem()));

			prescriptions.add(prescription);
			// Resetting the spinner and calling onItemSelected directly applies index 0's
			// filtering and input clearing at once. With no dosage entries, the reset is skipped.
			if (dosageAdapter.getCount() != 0) {
				dosageSpinner.setSelection(DEFAULT_INDEX);
				onItemSelected(null, null, DEFAULT_INDEX, -1L);
			}
			clearProductInput();
			((app.question.item.PrescriptionViewHolder) presenter).addPrescription(prescription);
			notifyDataSetChanged();

		}

		/**
		 * The comparison is exact and case-sensitive: a picked "Abc" with typed text "abc" does
		 * not match, so onAddClicked shows the dialog unless productEdited is set.
		 */
		public final boolean isSelectedProductMatching() {

			return selectedProduct != null &&
					selectedProduct.getProductName().equals(productInput.getText().toString());
		}

		/**
		 * The flag picks both the message and the positive button text. The dialog cannot be
		 * cancelled, so it closes only through the save or discard buttons, handled by
		 * DosageConfirmListener and DosageDismissListener.
		 */
		public final void showAddProductDialog(String productName, final boolean prescription) {

			new AlertDialog.Builder(itemView.getContext(), R.style.BreathefreeDialogTheme)
					.setTitle(R.string.dialog_title_add_product)
					.setMessage(String.format(itemView.getContext()
							.getString(prescription ?
											R.string.dialog_message_add_company_with_prescription__company_name
											:
											R.string.dialog_message_add_company__company_name),
									productName)
					)
					.setCancelable(false)
					.setPositiveButton(prescription ?
							R.string.dialog_btn_save_and_add : R.string.dialog_btn_save,
							new DosageConfirmListener(this, prescription))
					.setNegativeButton(R.string.dialog_btn_discard,
							new DosageDismissListener(this))
					.show();
		}


		/**
		 * Checks run in the order category, product, status, and only the first failure is
		 * reported. The product check sees untrimmed text, so a single space passes.
		 */
		public final void validateInputs() {
			if (this.dosageSpinner.getSelectedItem().equals("Product category")) {
				throw new IllegalArgumentException("Please select product category.");
			}
			if (this.productInput.getText().toString().isEmpty()) { //empty product input
				throw new IllegalArgumentException("Please add product.");
			}
			if (this.statusSpinner.getSelectedItem().equals("Status")) {
				throw new IllegalArgumentException("Please select treatment status.");
			}
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			// Indexes getDrugNames by position, matching dosageAdapter's entries. Parent and view
			// are not read, so addPrescription can pass nulls.
			String dosageName = (String) ((app.question.item.PrescriptionViewHolder) presenter).getDrugNames().get(position);
			// A real category narrows the suggestions and drops the typed product only when it is
			// a matched suggestion from a different dosage. A null name or the "Product category"
			// placeholder always clears the input.
			if (dosageName != null && !dosageName.equals("Product category")) {
				productSuggestAdapter.setItems(filterProducts(dosageName));
				if (isSelectedProductMatching() &&
						(selectedProduct.getDosageName() != null) &&
						!selectedProduct.getDosageName().equals(dosageName)) {
					clearProductInput();
				}
			} else {
				clearProductInput();
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

		/**
		 * Keeps active presenter products whose dosage name equals the category, ignoring case.
		 * Products without a dosage name are never offered once a category is chosen.
		 */
		private List<Product> filterProducts(String dosageName) {
			List<Product> filtered = new ArrayList<>();
			for (Product item : ((app.question.item.PrescriptionViewHolder) presenter).getProducts()) {
				if (item.getDosageName() != null &&
						item.getActive() &&
						item.getDosageName().equalsIgnoreCase(dosageName)) {
					filtered.add(item);
				}
			}
			return filtered;
		}

	}
}
