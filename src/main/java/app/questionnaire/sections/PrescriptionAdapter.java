/*
 * Drives a RecyclerView of prescriptions, with one read-only row for each entry in the
 * prescriptions list and one trailing entry row after them. getItemViewType gives type 0 only to
 * the last position, which becomes a NewPrescriptionHolder. All other positions become
 * PrescriptionHolder. On the entry row the user picks or types a product and company, fills in
 * quantity, price and duration, and optionally records device changes. Its add button validates
 * the input, may ask for confirmation through dialogs, appends a Prescription to the shared list,
 * resets the form, reports the new item to the callbacks object and rebinds everything. The remove
 * button on a saved row takes that item out of the same list. The mode field decides whether the
 * entry fields are editable and whether the add/remove buttons show.
 */
package app.questionnaire.sections;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Company;
import com.torrarex.cipla.breathefree.data.local.model.Prescription;
import com.torrarex.cipla.breathefree.data.local.model.Product;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.ChangeOfDeviceJson;

import app.data.repository.ProductRepo;
import app.question.item.PrescriptionViewHolder;
import d.g.a.a.h.n.t.prescription.PrescriptionCallback;
import app.runningactivity.adapter.ChangeOfDeviceAdapter;
import app.runningactivity.adapter.FilterableListAdapter;
import app.util2.DateUtils;
import app.util.LayoutUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

// used as adapter for recycler view
public class PrescriptionAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Every use in this file casts this to PrescriptionViewHolder, so the object passed to the
     * constructor must be one, or a ClassCastException follows.
     */
    public PrescriptionCallback callbacks;
    /**
     * Backing list shared by both holder types. Its size is also the position of the entry row, so
     * adding or removing an item moves that row.
     */
    public List<Prescription> prescriptions;
    /**
     * The constructor always puts "Status" first, followed by the caller's column names in their
     * given order.
     */
    public List<String> columns = new ArrayList<>();
    /**
     * A value of 1 hides the add/remove buttons and disables the entry fields. Any other value,
     * including the constructor's 2, keeps them usable.
     */
    public int mode;
    /**
     * Holds the most recent dialog built by showConfirmDialog, so that listeners created there can
     * reach it through the holder's outer reference.
     */
    public AlertDialog dialog;


    // shows the given date, or six months from now when none is set; returns the date shown
    public static long setDateText(PrescriptionAdapter object, android.widget.TextView textView, long dateToSend) {
        // Example: on 10 March with no date, the text shows 10 September. Calendar.add clamps the
        // day, so 31 August becomes the last day of February.
        Calendar calendar = Calendar.getInstance();
        if (dateToSend != 0) {
            calendar.setTimeInMillis(dateToSend);
        } else {
            calendar.add(Calendar.MONTH, 6);
            dateToSend = calendar.getTimeInMillis();
        }
        // Calendar.MONTH is zero-based (January is 0) and is passed to formatDateParts unchanged.
        String formattedDate = DateUtils.formatDateParts(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
        textView.setText(formattedDate);
        return dateToSend;
    }

    @Override
    public int getItemCount() {
        // The extra position is the entry row, so an empty list still shows one row.
        return prescriptions.size() + 1;
    }

    /**
     * New adapters start with an empty list and in mode 2, so the entry row is editable until mode
     * is changed.
     */
    public PrescriptionAdapter(PrescriptionCallback callbacks, List<String> columns) {
        this.callbacks = callbacks;
        this.prescriptions = new ArrayList<>();
        this.columns.clear();
        this.columns.add("Status");
        this.columns.addAll(columns);
        this.mode = 2;
    }


    @Override
    public int getItemViewType(int position) {
        // Example: with 3 prescriptions, positions 0 to 2 get type 1 (saved rows) and position 3
        // gets type 0 (the entry row).
        if (position == prescriptions.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both row kinds inflate the same layout, and each holder decides which of its controls
        // are live.
        View root = LayoutUtils.inflate(parent, R.layout.rv_item_prescription_current_qa, parent, false);

        if (viewType != 0) {
            // existing view holder
            return new PrescriptionHolder(root);
        } else {
            // new view holder
            return new NewPrescriptionHolder(root);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // INVISIBLE, unlike GONE, keeps the button's space in mode 1, so the row layout does not
        // shift.
        int removeVisibility = View.INVISIBLE;
        // set data to view
        if (viewHolder instanceof PrescriptionHolder) {
            PrescriptionHolder holder = (PrescriptionHolder) viewHolder;
            Prescription prescription = prescriptions.get(position);
            // Saved rows are display only: every input and the checkbox are disabled on each bind.
            holder.productInput.setEnabled(false);
            holder.companyInput.setEnabled(false);
            holder.durationInput.setEnabled(false);
            holder.quantityInput.setEnabled(false);
            holder.priceInput.setEnabled(false);
            holder.deviceChangeCheckBox.setEnabled(false);
            // The clear button is only meaningful on the entry row.
            holder.closeButton.setVisibility(View.GONE);
            // The adapter is attached on every bind, not in the holder constructor.
            holder.changeOfDeviceView.setAdapter(holder.changeAdapter);
            holder.productInput.setText(prescription.getProductName());
            // Duration is stored in milliseconds and shown in days. For example, 604800000 is
            // shown as 7. A null duration leaves the field untouched.
            if (prescription.getDuration() != null)
                holder.durationInput.setText(String.valueOf(DateUtils.millisToDays(prescription.getDuration())));

            // A null company name is shown as empty text.
            holder.companyInput.setText(prescription.getCompanyName() != null ? prescription.getCompanyName() : "");
            // Quantity and price are written with String.valueOf, so a float quantity of 2 shows
            // as "2.0".
            holder.quantityInput.setText(String.valueOf(prescription.getQuantity()));
            holder.priceInput.setText(String.valueOf(prescription.getPrice()));
            // The flag is a Boolean object, so null counts as no device change.
            if (prescription.getFoundDeviceChange() != null && prescription.getFoundDeviceChange()) {
                // show device change check box and change of devices
                holder.deviceChangeCheckBox.setVisibility(View.VISIBLE);
                holder.changeOfDeviceView.setVisibility(View.VISIBLE);
                holder.deviceChangeCheckBox.setChecked(true);
                holder.changeAdapter.setItems(prescription.getChangeOfDeviceList());
                // The returned date is discarded here. With a stored date of 0, the text shows six
                // months from now, but the prescription itself keeps 0.
                setDateText(PrescriptionAdapter.this, holder.dateOfChangeView, prescription.getDateOfChange());
            } else {
                // hide date of change and change of devices
                holder.deviceChangeCheckBox.setVisibility(View.INVISIBLE);
                holder.dateOfChangeView.setVisibility(View.GONE);
                holder.changeOfDeviceView.setVisibility(View.GONE);
                holder.deviceChangeCheckBox.setChecked(false);
                // Clearing and notifying stops a recycled holder from showing device changes that
                // belong to a different prescription.
                holder.changeAdapter.items.clear();
                holder.changeAdapter.items.addAll(new ArrayList<ChangeOfDeviceJson>());
                holder.changeAdapter.notifyDataSetChanged();
            }

            // When the prescription has no remote id, -1 is passed as the lookup key.
            Product product = ProductRepo.getInstance().getByRemoteId(prescription.getProductRemoteId() != null ? prescription.getProductRemoteId() : -1);
            // set date of change visible if product is type device
            if (product != null && product.getProductType() != null && product.getProductType().endsWith("DEVICE")) {
                // This runs after the device-change branch, so this check alone decides whether
                // the date view is finally visible.
                holder.dateOfChangeView.setVisibility(View.VISIBLE);
                setDateText(PrescriptionAdapter.this, holder.dateOfChangeView, prescription.getDateOfChange());
            } else {
                holder.dateOfChangeView.setVisibility(View.GONE);
            }
            holder.addOrRemoveButton.setImageResource(R.drawable.ic_remove_green);
            // The tag lets PrescriptionHolder.onClick know which prescription to remove.
            holder.addOrRemoveButton.setTag(prescription);
            // In mode 1 the remove button is hidden but keeps its space. Otherwise it shows.
            holder.addOrRemoveButton.setVisibility(mode != 1 ? View.VISIBLE : removeVisibility);
        } else if (viewHolder instanceof NewPrescriptionHolder) {
            NewPrescriptionHolder holder = (NewPrescriptionHolder) viewHolder;
            holder.addOrRemoveButton.setVisibility(View.VISIBLE);
            holder.changeOfDeviceView.setAdapter(holder.changeAdapter);
            // The checkbox listener is attached on bind, after the constructor. Checkbox changes
            // made inside the constructor therefore fire no listener.
            holder.deviceChangeCheckBox.setOnCheckedChangeListener(holder.deviceCheckListener);
            holder.addOrRemoveButton.setImageResource(R.drawable.ic_add_green);

            // Mode 1 makes the entry row read-only, in the same way it hides the remove buttons on
            // saved rows.
            boolean isManageEnable = mode != 1;

            holder.productInput.setEnabled(isManageEnable);
            holder.companyInput.setEnabled(isManageEnable);
            holder.quantityInput.setEnabled(isManageEnable);
            holder.durationInput.setEnabled(isManageEnable);
            holder.priceInput.setEnabled(isManageEnable);
            holder.deviceChangeCheckBox.setEnabled(isManageEnable);
            holder.addOrRemoveButton.setVisibility(isManageEnable ? View.VISIBLE : removeVisibility);
            // Brings the device controls in line with selectedProduct each time the entry row is
            // bound.
            holder.updateDeviceFields();

        }

    }

    /**
     * Entry row holder. The form's state lives in its fields (the selections, dateOfChange and the
     * edit flags) and persists across binds of this holder.
     */
    public class NewPrescriptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatAutoCompleteTextView productInput, companyInput;
        public EditText durationInput, quantityInput, priceInput;
        public ImageButton addOrRemoveButton, closeButton;
        public AppCompatCheckBox deviceChangeCheckBox;
        public TextView dateOfChangeView;
        public RecyclerView changeOfDeviceView;
        // adapter that created this holder; its dialog is the quantity confirmation
        public final PrescriptionAdapter outer = PrescriptionAdapter.this;
        /**
         * 0 means no date chosen. updateDeviceFields replaces it with six months ahead once a
         * device product is selected, and resets it to 0 otherwise.
         */
        public long dateOfChange = 0;
        /**
         * Compared with the current input text by isProductMatched. Only when the names still
         * match are the remote id and team copied into a new prescription.
         */
        public Product selectedProduct;
        public Company selectedCompany;
        public FilterableListAdapter<Product> productAdapter;
        public FilterableListAdapter<Company> companyAdapter;
        /**
         * Every text change resets the matching flag to false. When a flag is true, onAddClicked
         * does not ask about adding an unknown product or company.
         */
        public boolean productEdited = false, companyEdited = false;
        /**
         * Example: typing the first character into an empty field shows the clear button, and
         * deleting the last one hides it. Pasting "ab" into an empty field jumps straight to
         * length 2, so the visibility is left unchanged.
         */
        public android.text.TextWatcher productWatcher = new android.text.TextWatcher() {

            public void afterTextChanged(android.text.Editable s) {
                productEdited = false;
                if (s.length() == 1) {
                    closeButton.setVisibility(View.VISIBLE);
                } else if (s.length() < 1) {
                    closeButton.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Focus is requested before and during every edit, including edits made with
                // setText.
                productInput.requestFocus();
                productInput.setFocusable(true);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                productInput.requestFocus();
                productInput.setFocusable(true);
            }
        };
        public android.text.TextWatcher companyWatcher = new android.text.TextWatcher() {

            public void afterTextChanged(android.text.Editable s) {
                // Only the edited flag is reset. The company's own clear-button handling exists
                // only for the product field.
                companyEdited = false;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                companyInput.requestFocus();
                companyInput.setFocusable(true);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                companyInput.requestFocus();
                companyInput.setFocusable(true);
            }
        };

        /**
         * A compile-time constant, which is why a static field is allowed inside this inner class.
         */
        public static final int DEFAULT_VALUE = 0;
        /**
         * Keeps the device-change adapter's maxQuantity in step with the quantity field on each
         * edit. Example: "2.9" gives 2 and "abc" gives 0.
         */
        public android.text.TextWatcher quantityWatcher = new android.text.TextWatcher() {

            public void afterTextChanged(android.text.Editable s) {
                // Empty or unreadable text gives 0; a decimal counts by its whole part.
                try {
                    changeAdapter.maxQuantity = (s.length() == 0) ? DEFAULT_VALUE : (int) Float.parseFloat(s.toString());
                } catch (NumberFormatException e) {
                    changeAdapter.maxQuantity = DEFAULT_VALUE;
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        /**
         * Both listeners are given this holder, so a selection can update selectedProduct and
         * selectedCompany.
         */
        public AdapterView.OnItemClickListener productClickListener = new ProductSelectListener(this);
        public AdapterView.OnItemClickListener companyClickListener = new CompanySelectListener(this);
        public ChangeOfDeviceAdapter changeAdapter;

        /**
         * Device-change rows get the same product and company lists as the autocomplete fields.
         * Item added, removed and emptied events are ignored here.
         */
        public ChangeOfDeviceAdapter.ChangeOfDeviceCallbacks changeCallbacks = new ChangeOfDeviceAdapter.ChangeOfDeviceCallbacks() {

            @Override
            public List<Product> getProducts() {
                return ((PrescriptionViewHolder) callbacks).getProducts();
            }

            @Override
            public List<Company> getCompanies() {
                return ((PrescriptionViewHolder) callbacks).getCompanies();
            }

            @Override
            public void onItemAdded(ChangeOfDeviceJson item) {

            }

            @Override
            public void onItemRemoved(ChangeOfDeviceJson item) {

            }

            @Override
            public void onFirstItemAdded() {


            }

            @Override
            public void onListEmptied() {

            }
        };

        /**
         * Installed on the checkbox during onBindViewHolder rather than in this constructor.
         */
        public CompoundButton.OnCheckedChangeListener deviceCheckListener = new CompanyToggleListener(this);


        public NewPrescriptionHolder(View itemView) {
            super(itemView);
            productInput = itemView.findViewById(R.id.edt_product);
            companyInput = itemView.findViewById(R.id.edt_company);
            durationInput = itemView.findViewById(R.id.edt_duration);
            quantityInput = itemView.findViewById(R.id.edt_quantity);
            priceInput = itemView.findViewById(R.id.edt_price);
            addOrRemoveButton = itemView.findViewById(R.id.ib_add_or_remove);
            deviceChangeCheckBox = itemView.findViewById(R.id.cb_change_of_device);
            dateOfChangeView = itemView.findViewById(R.id.txt_date_of_change);
            changeOfDeviceView = itemView.findViewById(R.id.rv_change_of_device);
            closeButton = itemView.findViewById(R.id.iv_btn_close);
            // The price text color comes from a color resource resolved at construction time.
            priceInput.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.selector_edt_normal));

            // list adapter
            productAdapter = new FilterableListAdapter<>(new ProductLabelProvider(this), ProductNameFilter.INSTANCE);
            // The suggestion list is loaded once, when the holder is created.
            productAdapter.setItems(((PrescriptionViewHolder) callbacks).getProducts());
            productInput.setAdapter(productAdapter);
            // A threshold of 1 shows suggestions from the first typed character.
            productInput.setThreshold(1);
            productInput.setOnItemClickListener(productClickListener);

            companyAdapter = new FilterableListAdapter<>(new CompanyItemMapper(this), CompanyNameFilter.INSTANCE);
            companyAdapter.setItems(((PrescriptionViewHolder) callbacks).getCompanies());
            companyInput.setAdapter(companyAdapter);
            companyInput.setThreshold(1);
            companyInput.setOnItemClickListener(companyClickListener);

            // The watchers are added after the adapters are set. From then on, every setText call,
            // including the resets in addPrescription, runs them.
            productInput.addTextChangedListener(productWatcher);
            companyInput.addTextChangedListener(companyWatcher);
            quantityInput.addTextChangedListener(quantityWatcher);

            // Tapping the date text opens the date picker through onClick.
            dateOfChangeView.setEnabled(true);
            dateOfChangeView.setOnClickListener(this);
            addOrRemoveButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);

            // The device-change list starts empty and is notified, so nothing shows before a
            // device product is chosen.
            changeAdapter = new ChangeOfDeviceAdapter(changeCallbacks, 1, false);
            changeAdapter.items.clear();
            changeAdapter.items.addAll(new ArrayList<ChangeOfDeviceJson>());
            changeAdapter.notifyDataSetChanged();
            // Reverse layout places the first item at the bottom of the list.
            changeOfDeviceView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, true));

        }


        /**
         * The selection is always stored. The text is rewritten only when hasFocus is true, and
         * that rewrite runs companyWatcher, which clears companyEdited.
         */
        public final void setCompany(@Nullable Company company, boolean hasFocus) {
            selectedCompany = company;
            if (hasFocus) {
                String name = company == null ? "" : company.getCompanyName();
                companyInput.setText(name);
            }
        }

        /**
         * Expects validateInput to have passed. When called from onAddClicked, a
         * NumberFormatException from parsing is an IllegalArgumentException and lands in that
         * method's catch.
         */
        public final void addPrescription() {
            Prescription prescription = new Prescription();
            prescription.setActive(true);
            if (!LayoutUtils.isEmpty(durationInput)) {
                int days = Integer.valueOf(durationInput.getText().toString());
                // Days become milliseconds. For example, 30 days becomes 2592000000.
                prescription.setDuration(TimeUnit.DAYS.toMillis(days));
            }
            prescription.setProductName(productInput.getText().toString());
            // Free text that no longer matches the selected product keeps only the typed name,
            // with no remote id or team.
            if (isProductMatched()) {
                prescription.setProductRemoteId(selectedProduct.getRemoteId());
                if (selectedProduct.getTeam() != null) {
                    prescription.setTeamName(selectedProduct.getTeam().getTeamName());
                    prescription.setTeamCode(selectedProduct.getTeam().getTeamCode());
                    prescription.setTeamRemoteId(selectedProduct.getTeam().getRemoteId());
                }
            }
            // Quantity is parsed as a float and price as a double. For example, "2" becomes 2.0f.
            prescription.setQuantity(Float.valueOf(quantityInput.getText().toString()));
            prescription.setPrice(Double.valueOf(priceInput.getText().toString()));
            prescription.setCompanyName(companyInput.getText().toString());
            // The company id, the ownership flag and the device-change flag are stored only when
            // the selected company's name equals the text.
            if (isCompanyMatched()) {
                prescription.setCompanyRemoteId(selectedCompany.getRemoteId());
                prescription.setIsCiplaOwnedCompany(selectedCompany.getIsCiplaOwnedCompany());
                prescription.setFoundDeviceChange(deviceChangeCheckBox.isChecked());
            }
            // Copying the items matters because the adapter is cleared a few lines later. Storing
            // the same list would empty the saved prescription's device changes.
            prescription.setChangeOfDeviceList(new ArrayList<>(changeAdapter.items));
            prescription.setDateOfChange(dateOfChange);
            // The item is appended before the form is reset, so the stored values are captured
            // first.
            prescriptions.add(prescription);

            // clearProduct also runs updateDeviceFields. With no product that hides the device
            // controls, clears their items and sets dateOfChange back to 0.
            clearProduct();
            setCompany(null, true);
            quantityInput.setText("");
            durationInput.setText("");
            priceInput.setText("");
            deviceChangeCheckBox.setChecked(false);
            changeAdapter.clearItems();
            ((PrescriptionViewHolder) callbacks).addPrescription(prescription);
            // A full rebind is needed because the new item takes the entry row's old position and
            // the entry row moves down by one.
            notifyDataSetChanged();
        }

        /**
         * The selection is cleared before the text, so updateDeviceFields sees no product and
         * hides the device controls.
         */
        public final void clearProduct() {
            selectedProduct = null;
            productInput.setText("");
            updateDeviceFields();
        }

        /**
         * The comparison is exact and case-sensitive. For example, a selected "Alpha" against the
         * text "alpha" is not a match.
         */
        public final boolean isCompanyMatched() {
            return selectedCompany != null
                    && selectedCompany.getCompanyName().equals(companyInput.getText().toString());
        }

        public final boolean isProductMatched() {
            return selectedProduct != null
                    && selectedProduct.getProductName().equals(productInput.getText().toString());
        }


        /**
         * Non-cancellable, so the user must choose save or discard. The add flag picks both the
         * message and the positive button text.
         */
        public final void showAddCompanyDialog(String name, boolean add) {
            AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext(), R.style.BreathefreeDialogTheme);
            builder.setTitle(R.string.dialog_title_add_company);
            builder.setMessage(String.format(itemView.getContext().getString(add ? R.string.dialog_message_add_company_with_prescription__company_name : R.string.dialog_message_add_company__company_name), name));
            builder.setCancelable(false);
            builder.setPositiveButton(add ? R.string.dialog_btn_save_and_add : R.string.dialog_btn_save, new ConfirmResetListener(this, add));
            builder.setNegativeButton(R.string.dialog_btn_discard, new ConfirmDialogClickListener(this));
            builder.show();
        }

        /**
         * Width depends on the PORTRAIT_ONLY resource. For example, on a 1080 px wide screen the
         * dialog is 972 px when it is true and 540 px when it is false.
         */
        public void showConfirmDialog(Context context, String title, String msg, View.OnClickListener cancelListener, View.OnClickListener confirmListener, @StringRes int confirmText, @StringRes int cancelText) {
            int width = 0;
            if (context.getResources().getBoolean(R.bool.PORTRAIT_ONLY))
                width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90); // 0.90 is 90% of screen
            else
                width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.50); // 0.50 is 50% of screen

            // Inflated with no parent, because the dialog becomes its container through
            // setContentView.
            final View viewDialog = LayoutInflater.from(context).inflate(R.layout.custom_alert_dialog, null);

            // The dialog is shown first and its content replaced afterwards, so the custom view
            // takes the place of the builder's default layout. The lookups below rely on that
            // content being set.
            dialog = new AlertDialog.Builder(context, R.style.BreathefreeDialogTheme).show();
            dialog.setContentView(viewDialog);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

            android.widget.TextView txtViewTitle = dialog.findViewById(R.id.txtViewTitle);
            android.widget.Button btnOkay = dialog.findViewById(R.id.btnOkay);
            android.widget.Button btnCancel = dialog.findViewById(R.id.btnCancel);
            android.widget.TextView txtViewDesc = dialog.findViewById(R.id.txtViewDesc);
            android.widget.ImageButton imageButton = dialog.findViewById(R.id.imgBtnClose);

            txtViewTitle.setVisibility(View.GONE);
            // A null message hides the description. The title view is always hidden, whatever
            // title is passed.
            if (msg == null) {
                txtViewDesc.setVisibility(View.GONE);
            } else {
                txtViewDesc.setVisibility(View.VISIBLE);
                txtViewDesc.setText(msg);
            }

            btnOkay.setOnClickListener(confirmListener);
            btnOkay.setText(confirmText);

            btnCancel.setOnClickListener(cancelListener);
            btnCancel.setText(cancelText);

            // The close icon gets its own listener, separate from the two buttons.
            imageButton.setOnClickListener(new DialogDismissListener(this));
        }

        /**
         * Same flow as the company dialog, but with its own positive and negative listeners.
         */
        public final void showAddProductDialog(String name, boolean add) {
            AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext(), R.style.BreathefreeDialogTheme);
            builder.setTitle(R.string.dialog_title_add_product);
            builder.setMessage(String.format(itemView.getContext().getString(add ? R.string.dialog_message_add_company_with_prescription__company_name : R.string.dialog_message_add_company__company_name), name));
            builder.setCancelable(false);
            builder.setPositiveButton(add ? R.string.dialog_btn_save_and_add : R.string.dialog_btn_save, new ConfirmEnableListener(this, add));
            builder.setNegativeButton( R.string.dialog_btn_discard, new CancelListener(this) );
            builder.show();
        }

        /**
         * The checks run in order: validation, then an unmatched product, then an unmatched
         * company, then quantity. Only the first failing step shows a dialog. Example: quantity
         * "5" asks for confirmation, while "3" adds at once.
         */
        public final void onAddClicked() {
            try {
                validateInput();
                if (!(isProductMatched() || productEdited)) {
                    showAddProductDialog(productInput.getText().toString(), true);
                } else if (!(isCompanyMatched() || companyEdited)) {
                    showAddCompanyDialog(companyInput.getText().toString(), true);
                } else {
                    // ask for confirmation when quantity is more than 3
                    String quantityStr = quantityInput.getText().toString();
                    if (quantityStr.length() > 0) {
                        // A decimal such as "2.5" makes Integer.valueOf throw
                        // NumberFormatException, which the catch below reports, because it is an
                        // IllegalArgumentException.
                        int quantity = Integer.valueOf(quantityStr);
                        if (quantity > 3) {
                            // show confirm dialog

                            showConfirmDialog(quantityInput.getContext(), null, quantityStr + " is higher than expected, are you sure about quantity?",
                                    new ClearDialogClickListener(this),
                                    new DialogDismissAndResetListener(this),
                                    R.string.txt_yes, R.string.txt_no);
                        } else {
                            addPrescription();
                        }
                    } else {
                        addPrescription();
                    }

                }

            } catch (IllegalArgumentException exception) {
                // Shows the message of whichever validation or parse failure was thrown.
                DateUtils.showInfoDialog(itemView.getContext(), "Can't add prescription!", exception.getMessage());
            }
        }


        /**
         * Here a device needs the type to equal "DEVICE" ignoring case. For example, "device"
         * qualifies and "INHALER_DEVICE" does not.
         */
        public final void updateDeviceFields() {
            // displays extra field when product is of type device
            if (selectedProduct != null && selectedProduct.getProductType() != null && selectedProduct.getProductType().equalsIgnoreCase("DEVICE")) {
                deviceChangeCheckBox.setVisibility(View.VISIBLE);
                dateOfChangeView.setVisibility(View.VISIBLE);
                // A refresh with a device product keeps earlier entries and the chosen date.
                if (deviceChangeCheckBox.isChecked()) {
                    changeOfDeviceView.setVisibility(View.VISIBLE);
                } else {
                    changeOfDeviceView.setVisibility(View.GONE);
                }
                // When no date is set, setDateText picks six months from now and returns that date.
                dateOfChange = setDateText(PrescriptionAdapter.this, dateOfChangeView, dateOfChange);
            } else {
                // The checkbox and the date become INVISIBLE, keeping their space, while the list
                // becomes GONE.
                deviceChangeCheckBox.setVisibility(View.INVISIBLE);
                dateOfChangeView.setVisibility(View.INVISIBLE);
                // If the box was checked, unchecking it fires deviceCheckListener once it has been
                // attached.
                deviceChangeCheckBox.setChecked(false);
                changeOfDeviceView.setVisibility(View.GONE);
                changeAdapter.clearItems();
                // Resetting to 0 gives the next device product the six-month default again.
                dateOfChange = 0;
            }
        }

        /**
         * Each rule throws IllegalArgumentException with the message shown to the user. The order
         * decides which message appears when several fields are wrong.
         */
        public final void validateInput() {
            if (productInput.getText().toString().isEmpty()) {
                throw new IllegalArgumentException("Please add product.");
            }
            if (companyInput.getText().toString().isEmpty()) {
                throw new IllegalArgumentException("Please add company.");
            }
            if (LayoutUtils.isEmpty(quantityInput)) {
                throw new IllegalArgumentException("Please add quantity.");
            }
            if (LayoutUtils.isEmpty(priceInput)) {
                throw new IllegalArgumentException("Price for selected product is not available.");
            }
            // A checked device-change box needs at least one device-change entry.
            if (deviceChangeCheckBox.isChecked() && changeAdapter.items.isEmpty()) {
                throw new IllegalArgumentException("Please add change of devices.");
            }
            // Example: quantity 2 with device changes totalling 3 throws. Quantity 3 or more
            // passes.
            if (deviceChangeCheckBox.isChecked() && changeAdapter.getTotalQuantity() > Long.valueOf(quantityInput.getText().toString())) {
                throw new IllegalArgumentException("Quantity should be greater than or equal to total quantity of devices changed.");
            }
        }

        @Override
        public void onClick(final View v) {

            // One click listener serves the clear button, the date text and the add button, told
            // apart by view id.
            switch (v.getId()) {
                case R.id.iv_btn_close:

                    // Clearing re-enables the product, company and price fields and empties every
                    // text field. Each setText also runs the text watchers.
                    productInput.setEnabled(true);
                    companyInput.setEnabled(true);
                    priceInput.setEnabled(true);
                    companyInput.setText("");
                    productInput.setText("");
                    priceInput.setText("");
                    quantityInput.setText("");
                    durationInput.setText("");
                    // Both selections are cleared before updateDeviceFields, so the device
                    // controls hide and dateOfChange returns to 0.
                    selectedProduct = null;
                    selectedCompany = null;
                    updateDeviceFields();

                    break;
                case R.id.txt_date_of_change:
                    // The picker opens on the stored date, or on today when none is set.
                    Calendar c = Calendar.getInstance();
                    if (dateOfChange != 0) {
                        c.setTimeInMillis(dateOfChange);
                    }
                    android.app.DatePickerDialog dpd = new android.app.DatePickerDialog(itemView.getContext(), R.style.BreathefreeDatePickerTheme,
                            new DateSetListener(), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                            c.get(Calendar.DAY_OF_MONTH));
                    // The minimum date is the start of today, so past days cannot be picked.
                    dpd.getDatePicker().setMinDate(DateUtils.getStartOfDay(System.currentTimeMillis()));
                    dpd.show();
                    break;
                case R.id.ib_add_or_remove:

                    onAddClicked();

                    break;
            }
        }

        /**
         * Stores the picked day at its first moment in local time and refreshes the date text.
         */
        public class DateSetListener implements android.app.DatePickerDialog.OnDateSetListener {

            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                // Setting each of hour, minute, second and millisecond to its actual minimum gives
                // 00:00:00.000. Without this, the current time of day would be kept from
                // getInstance.
                calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
                calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
                calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
                calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));
                dateOfChange = calendar.getTimeInMillis();
                setDateText(PrescriptionAdapter.this, dateOfChangeView, dateOfChange);
            }
        }

    }

    /**
     * Holder for saved, read-only rows. Its only action is removing its prescription.
     */
    public class PrescriptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatAutoCompleteTextView productInput, companyInput;
        public EditText durationInput, quantityInput, priceInput;
        public ImageButton addOrRemoveButton, closeButton;
        public AppCompatCheckBox deviceChangeCheckBox;
        public TextView dateOfChangeView;
        public RecyclerView changeOfDeviceView;

        public ChangeOfDeviceAdapter changeAdapter;
        public ChangeOfDeviceAdapter.ChangeOfDeviceCallbacks changeCallbacks = new ChangeOfDeviceAdapter.ChangeOfDeviceCallbacks() {

            @Override
            public List<Product> getProducts() {
                return ((PrescriptionViewHolder) callbacks).getProducts();
            }

            @Override
            public List<Company> getCompanies() {
                return ((PrescriptionViewHolder) callbacks).getCompanies();
            }

            @Override
            public void onItemAdded(ChangeOfDeviceJson item) {

            }

            @Override
            public void onItemRemoved(ChangeOfDeviceJson item) {

            }

            @Override
            public void onFirstItemAdded() {


            }

            @Override
            public void onListEmptied() {

            }
        };

        public PrescriptionHolder(View itemView) {
            super(itemView);
            productInput = itemView.findViewById(R.id.edt_product);
            companyInput = itemView.findViewById(R.id.edt_company);
            durationInput = itemView.findViewById(R.id.edt_duration);
            quantityInput = itemView.findViewById(R.id.edt_quantity);
            priceInput = itemView.findViewById(R.id.edt_price);

            deviceChangeCheckBox = itemView.findViewById(R.id.cb_change_of_device);
            dateOfChangeView = itemView.findViewById(R.id.txt_date_of_change);
            changeOfDeviceView = itemView.findViewById(R.id.rv_change_of_device);
            closeButton = itemView.findViewById(R.id.iv_btn_close);

            addOrRemoveButton = itemView.findViewById(R.id.ib_add_or_remove);

            // Only the add/remove button gets a click listener. The clear button is hidden during
            // binding.
            addOrRemoveButton.setOnClickListener(this);

            // The device-change list starts empty. onBindViewHolder fills it only for
            // prescriptions with a device change.
            changeAdapter = new ChangeOfDeviceAdapter(changeCallbacks, 1, true);
            changeAdapter.items.clear();
            changeAdapter.items.addAll(new ArrayList<ChangeOfDeviceJson>());
            changeAdapter.notifyDataSetChanged();
            changeOfDeviceView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, true));
        }

        @Override
        public void onClick(View v) {
            // The prescription was attached as the button's tag in onBindViewHolder.
            Prescription prescription = (Prescription) v.getTag();
            switch (v.getId()) {
                case R.id.ib_add_or_remove:
                    // Removal uses List.remove(Object), so it removes the first element equal to
                    // the tag. The callbacks are told after the rebind.
                    prescriptions.remove(prescription);
                    notifyDataSetChanged();
                    ((PrescriptionViewHolder) callbacks).removePrescription(prescription);
                    break;
            }
        }
    }
}
