/*
 * A RecyclerView adapter for a list of replaced devices, where each entry holds a product, the
 * company it came from and a count. In editable mode a trailing row (view type 0) takes input for
 * a new entry. Every other row (type 1) shows a stored entry with disabled fields and a remove
 * button. The add row takes its suggestions from the callbacks and validates its input. It may ask
 * for confirmation of unknown names or large counts, then appends a ChangeOfDeviceJson to the
 * items list and reports it through the callbacks. Both holder types read and change that one
 * items list.
 */
package app.runningactivity.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Company;
import com.torrarex.cipla.breathefree.data.local.model.Product;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.ChangeOfDeviceJson;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.ProductDocumentConverter;
import com.torrarex.cipla.breathefree.data.remote.model.WeCompany;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util2.DateUtils;
import app.util.LayoutUtils;

public class ChangeOfDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Supplies the product and company lists to each add row as it is constructed, and receives
     * add, remove and emptied events. It must be set before the first add row is created.
     */
    public ChangeOfDeviceCallbacks callbacks;

    /**
     * Mode 2 picks the document layout and makes the quantity both required and capped by
     * maxQuantity in validateInput.
     */
    public int mode;
    /**
     * Upper bound on the summed counts, used in mode 2 only. Left at 0, any entry fails there:
     * with an empty list and count 1, the total 1 > 0 is rejected.
     */
    public int maxQuantity = 0;
    /**
     * When true there is no add row and remove buttons are hidden.
     */
    public boolean readOnly;

    public List<ChangeOfDeviceJson> items;

    public interface ChangeOfDeviceCallbacks {

        List<Product> getProducts();

        List<Company> getCompanies();

        /**
         * Fired when an add through the add row takes the list from 0 to 1 entries, before
         * onItemAdded for the same entry.
         */
        void onFirstItemAdded();

        void onItemAdded(ChangeOfDeviceJson item);

        void onItemRemoved(ChangeOfDeviceJson item);

        /**
         * Fired after onItemRemoved when that removal left the list empty.
         */
        void onListEmptied();

    }

    public ChangeOfDeviceAdapter(ChangeOfDeviceCallbacks callbacks, int mode, boolean readOnly) {
        this.callbacks = callbacks;
        this.mode = mode;
        this.readOnly = readOnly;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Editable mode reserves one extra row for input. For example, 3 items give 4 rows, with
        // the add row at position 3.
        return readOnly ? items.size() : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The extra last row (editable mode only) is the add row
        return (!readOnly && position == items.size()) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Stored entries only display values; their inputs were disabled when the holder was
        // built.
        if (holder instanceof ChangeOfDeviceAdapter.RemovableViewHolder) {
            ChangeOfDeviceAdapter.RemovableViewHolder removableHolder = (ChangeOfDeviceAdapter.RemovableViewHolder) holder;
            ChangeOfDeviceJson item = items.get(position);
            removableHolder.deviceInput.setText(item.getDeviceFrom() != null ? item.getDeviceFrom().getProductName() : "");
            removableHolder.companyInput.setText(item.getCompanyFrom() != null ? item.getCompanyFrom().getName() : "");
            removableHolder.countInput.setVisibility(View.VISIBLE);
            removableHolder.countInput.setText(String.valueOf(item.getCount()));

            if (readOnly) {
                // INVISIBLE rather than GONE keeps the row layout the same size as in editable
                // mode.
                removableHolder.removeButton.setVisibility(View.INVISIBLE);
                removableHolder.removeButton.setOnClickListener(null);
            } else {
                removableHolder.removeButton.setText("Remove Device");
                removableHolder.removeButton.setOnClickListener(removableHolder);
                // The entry rides on the button tag so the click handler removes it by value,
                // independent of the row's current position.
                removableHolder.removeButton.setTag(item);
                removableHolder.removeButton.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof AddRowViewHolder) {
            AddRowViewHolder addRowViewHolder = (AddRowViewHolder) holder;

            addRowViewHolder.addButton.setText("Add Device");
            addRowViewHolder.deviceInput.addTextChangedListener(addRowViewHolder.deviceWatcher);
            addRowViewHolder.companyInput.addTextChangedListener(addRowViewHolder.companyWatcher);
            addRowViewHolder.deviceInput.setEnabled(true);
            addRowViewHolder.companyInput.setEnabled(true);

            addRowViewHolder.countInput.setEnabled(true);
            addRowViewHolder.countInput.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Both view types inflate the same layout for a given mode; only the holder class tells
        // them apart.
        if(mode != 2) {
            view = LayoutUtils.inflate(parent, R.layout.rv_item_change_of_device_prescription, parent, false);
        } else {
            view = LayoutUtils.inflate(parent, R.layout.rv_item_change_of_device_prescription_document, parent, false);
        }

        if (viewType == 0) {
            return new AddRowViewHolder(view);
        }
        return new RemovableViewHolder(view);
    }

    public void clearItems() {
        // Empties the list without firing onListEmptied or any remove callback.
        setItems(Collections.emptyList());
    }

    /**
     * Sums every entry's count; counts 2 and 3 give 5. validateInput adds the pending count to
     * this total.
     */
    public long getTotalQuantity() {
        long total = 0;
        for (ChangeOfDeviceJson item : items) {
            total += item.getCount();
        }
        return total;
    }

    /**
     * Copies the given entries into the adapter's own list and redraws everything, without firing
     * any callbacks.
     */
    public void setItems(@NonNull List<ChangeOfDeviceJson> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    public class RemovableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AppCompatAutoCompleteTextView deviceInput;
        public AppCompatAutoCompleteTextView companyInput;
        public EditText countInput;
        public Button removeButton;

        public RemovableViewHolder(@NonNull View itemView) {
            super(itemView);

            deviceInput = itemView.findViewById(R.id.edt_device_changed_from);
            companyInput = itemView.findViewById(R.id.edt_company_from);
            countInput = itemView.findViewById(R.id.edt_count);
            removeButton = itemView.findViewById(R.id.btn_add_or_remove);

            // These rows are display-only, so the inputs are locked once here rather than on every
            // bind.
            deviceInput.setEnabled(false);
            companyInput.setEnabled(false);
            countInput.setEnabled(false);
        }

        @Override
        public void onClick(View v) {
            // The entry was put on the tag in onBindViewHolder.
            ChangeOfDeviceJson item = (ChangeOfDeviceJson) v.getTag();
            switch (v.getId()) {
                case R.id.btn_add_or_remove:
                    // contains and remove go by ChangeOfDeviceJson equality, and remove drops the
                    // first equal entry.
                    if (items.contains(item)) {
                        int itemIndex = items.indexOf(item);
                        items.remove(item);

                        callbacks.onItemRemoved(item);
                        if (items.isEmpty()) {
                            callbacks.onListEmptied();
                        }
                        // The whole list is redrawn, which also moves the add row up.
                        notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Holds an entry in progress: a device and company, each either picked from suggestions or
     * typed freely, plus a count.
     */
    public class AddRowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public static final int DEFAULT_INDEX = 0;

        public AppCompatAutoCompleteTextView deviceInput;
        public AppCompatAutoCompleteTextView companyInput;
        public EditText countInput;
        public Button addButton;

        /**
         * When null, addDeviceToList uses the typed text as a free-text name instead.
         */
        public Product selectedProduct;
        public Company selectedCompany;

        /**
         * When true, submitAdd skips the dialog that offers to add a new product or company. Any
         * text change in the matching field resets the flag, so it holds only until the user
         * edits.
         */
        public boolean ignoreDeviceChange = false;
        public boolean ignoreCompanyChange = false;

        public FilterableListAdapter<Product> deviceOptions;
        public FilterableListAdapter<Company> companyOptions;

        public TextWatcher deviceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reset in both callbacks. The company watcher only resets after the change.
                ignoreDeviceChange = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
                ignoreDeviceChange = false;
            }
        };

        public TextWatcher companyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ignoreCompanyChange = false;
            }
        };

        public AdapterView.OnItemClickListener deviceItemListener = new DeviceSelectListener(this);

        public AdapterView.OnItemClickListener companyItemListener = new CompanyItemClickListener(this);

        public AddRowViewHolder(@NonNull View itemView) {
            super(itemView);

            deviceInput = itemView.findViewById(R.id.edt_device_changed_from);
            companyInput = itemView.findViewById(R.id.edt_company_from);
            countInput = itemView.findViewById(R.id.edt_count);
            addButton = itemView.findViewById(R.id.btn_add_or_remove);
            // Only products whose type equals "DEVICE", ignoring case, are offered; products with
            // a null type are left out.
            deviceOptions = new FilterableListAdapter<>(new ProductOptionSource(this), ProductNameFilter.INSTANCE);
            List<Product> products = callbacks.getProducts();
            List<Product> deviceProducts = new ArrayList<>();
            for (Product product : products) {
                if (product.getProductType() != null && product.getProductType().equalsIgnoreCase("DEVICE")) {
                    deviceProducts.add(product);
                }
            }
            deviceOptions.setItems(deviceProducts);
            deviceInput.setAdapter(deviceOptions);
            // A threshold of 1 shows suggestions from the first typed character.
            deviceInput.setThreshold(1);
            deviceInput.setOnItemClickListener(deviceItemListener);

            companyOptions = new FilterableListAdapter<>(new CompanyOptionSource(this), CompanyNameFilter.INSTANCE);
            companyOptions.setItems(callbacks.getCompanies());
            companyInput.setAdapter(companyOptions);
            companyInput.setThreshold(1);
            companyInput.setOnItemClickListener(companyItemListener);

            deviceInput.addTextChangedListener(deviceWatcher);
            companyInput.addTextChangedListener(companyWatcher);

            addButton.setOnClickListener(this);

            addButton.setVisibility(View.VISIBLE);
        }

        /**
         * Passing updateText false keeps whatever the user typed. Setting the text fires
         * companyWatcher, which clears ignoreCompanyChange.
         */
        public final void setSelectedCompany(@Nullable Company company, boolean updateText) {
            this.selectedCompany = company;
            if (updateText) {
                companyInput.setText(company == null ? "" : company.getCompanyName());
            }
        }

        /**
         * A pick counts only while the field still holds exactly the product's name,
         * case-sensitively. If "Inhaler" was picked and then edited to "Inhaler2", it counts as
         * not selected.
         */
        public final boolean isProductSelected() {
            return selectedProduct != null && selectedProduct.getProductName().equals(deviceInput.getText().toString());
        }

        public final void clearSelectedProduct() {
            selectedProduct = null;
            // Clearing the text also fires deviceWatcher, which resets ignoreDeviceChange.
            deviceInput.setText("");
        }

        /**
         * Builds an entry from the selections or the typed text, resets the inputs, then appends
         * the entry unless an equal one is already present.
         */
        public final void addDeviceToList() {
            ChangeOfDeviceJson item = new ChangeOfDeviceJson();
            ProductDocumentConverter productDocumentConverter = new ProductDocumentConverter();

            if (selectedProduct != null) {
                item.setDeviceFrom(productDocumentConverter.convertToWe(selectedProduct));
            } else {
                // Without a pick, the converter's String overload builds the device from the typed
                // name alone.
                item.setDeviceFrom(productDocumentConverter.convertToWe(deviceInput.getText().toString()));
            }

            // A picked company carries its local and server ids, active flag, name and ownership
            // flag. A typed one carries only the name.
            if (selectedCompany != null) {
                WeCompany weCompany = new WeCompany();
                weCompany.setClientId(selectedCompany.getId());
                weCompany.setServerId(selectedCompany.getRemoteId());
                weCompany.setActive(selectedCompany.getActive());
                weCompany.setName(selectedCompany.getCompanyName());
                weCompany.setCiplaOwnedCompany(selectedCompany.getIsCiplaOwnedCompany());
                item.setCompanyFrom(weCompany);
            } else {
                String companyInputName = companyInput.getText().toString();

                WeCompany weCompany = new WeCompany();
                weCompany.setName(companyInputName);
                item.setCompanyFrom(weCompany);
            }

            // An empty count field defaults the entry's count to 1.
            if (!LayoutUtils.isEmpty(countInput)) {
                item.setCount(Integer.valueOf(countInput.getText().toString()));
            } else {
                item.setCount(1);
            }

            // The inputs are reset before the duplicate check, so a duplicate is dropped after the
            // fields are already cleared.
            clearSelectedProduct();
            setSelectedCompany(null, true);

            countInput.setText("");

            addButton.setVisibility(View.VISIBLE);

            // A duplicate entry is ignored with no callback and no redraw.
            if (!items.contains(item)) {
                items.add(item);

                // A size of 1 right after the add means the list had been empty.
                if (items.size() == 1) {
                    callbacks.onFirstItemAdded();
                }

                callbacks.onItemAdded(item);

                notifyDataSetChanged();
            }
        }

        /**
         * Each failed check throws IllegalArgumentException with a message for the user; submitAdd
         * catches it and shows it in an alert.
         */
        public final void validateInput() {
            if (deviceInput.getText().toString().isEmpty()) {
                throw new IllegalArgumentException("Please select device that has been changed.");
            }

            if (companyInput.getText().toString().isEmpty()) {
                throw new IllegalArgumentException("Please select company of device.");
            }

            if (mode == 2) {
                if (LayoutUtils.isEmpty(countInput)) {
                    throw new IllegalArgumentException("Please add quantity.");
                } else {
                    long total = getTotalQuantity();
                    // In mode 2 the new count is checked against the running total. With
                    // maxQuantity 5 and a total of 3, a count of 3 gives 6 and is rejected, while
                    // 2 gives 5 and passes. A non-numeric count throws NumberFormatException,
                    // which is an IllegalArgumentException.
                    long newItemTotal = total + Long.valueOf(countInput.getText().toString());
                    if (newItemTotal > maxQuantity) {
                        throw new IllegalArgumentException("Total quantity is more than number of devices changed");
                    }
                }
            }
        }

        /**
         * The dialog cannot be cancelled, so the user must choose. Saving goes to
         * ConfirmSaveListener, and discarding goes to ClearClickListener, which drops the device
         * choice.
         */
        public final void showAddProductDialog(String productName, boolean hasCountField) {
            new AlertDialog.Builder(itemView.getContext(), R.style.BreathefreeDialogTheme).setTitle(R.string.dialog_title_add_product).setMessage(String.format(itemView.getContext()
                    .getString(hasCountField ? R.string.dialog_message_add_company_with_prescription__company_name : R.string.dialog_message_add_company__company_name), productName)).setCancelable(false).setPositiveButton(hasCountField ? R.string.dialog_btn_save_and_add : R.string.dialog_btn_save, new ConfirmSaveListener(this, hasCountField)).setNegativeButton(R.string.dialog_btn_discard, new ClearClickListener(this)).show();
        }

        /**
         * Same dialog shape as the product one; its buttons go to ConfirmSubmitListener and
         * ClearCompanyDialogListener.
         */
        public final void showAddCompanyDialog(String companyNameEntered, boolean hasCountField) {
            new AlertDialog.Builder(itemView.getContext(), R.style.BreathefreeDialogTheme).setTitle(R.string.dialog_title_add_company).setMessage(String.format(itemView.getContext()
                    .getString(hasCountField ? R.string.dialog_message_add_company_with_prescription__company_name : R.string.dialog_message_add_company__company_name), companyNameEntered)).setCancelable(false).setPositiveButton(hasCountField ? R.string.dialog_btn_save_and_add : R.string.dialog_btn_save, new ConfirmSubmitListener(this, hasCountField)).setNegativeButton(R.string.dialog_btn_discard, new ClearCompanyDialogListener(this)).show();
        }

        /**
         * Handles one button press. It validates, then shows at most one prompt, in this order:
         * unknown device, unknown company, count above 10. It adds directly only when none of
         * these apply.
         */
        public final void submitAdd() {
            try {
                validateInput();

                if (!(isProductSelected()) && !ignoreDeviceChange) {
                    showAddProductDialog(deviceInput.getText().toString(), true);
                } else if (!(selectedCompany != null && selectedCompany.getCompanyName().equals(companyInput.getText().toString())) && !ignoreCompanyChange) {
                    showAddCompanyDialog(companyInput.getText().toString(), true);
                } else {

                    String countStr = countInput.getText().toString();
                    // An empty count skips the warning because it defaults to 1. A count of 12
                    // shows the warning, where the positive "No" button goes to
                    // ClearAgeTextListener and the negative "Yes" button goes to
                    // ConfirmAddListener, which adds the entry.
                    if (countStr.length() > 0 && Integer.valueOf(countStr) > 10) {
                        new AlertDialog.Builder(countInput.getContext(), R.style.BreathefreeDialogTheme)
                                .setMessage(countStr + " is higher than expected, are you sure about quantity?")
                                .setPositiveButton(R.string.txt_no, new ClearAgeTextListener(this))
                                .setNegativeButton(R.string.txt_yes, new ConfirmAddListener(this))
                                .show();
                    } else {
                        addDeviceToList();
                    }
                }

            } catch (IllegalArgumentException e) {
                // Both validation failures and a non-numeric count end up here as a dismissible
                // alert.
                DateUtils.showAlertDialogWithTitle(itemView.getContext(), "Can't add device!", e.getMessage(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, true);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_add_or_remove:
                    submitAdd();
                    break;
            }
        }
    }
}
