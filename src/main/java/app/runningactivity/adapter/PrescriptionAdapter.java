/*
 * Drives a RecyclerView of prescription rows. Each saved WePrescriptionDocument appears as a
 * disabled, read-only row with a remove button, and one extra editable row at the end collects a
 * new entry. The editable row offers brand and company auto-complete from lists the parent
 * fragment supplies. It checks the typed values and may ask the user to confirm a new product, a
 * new company or a large quantity before it builds a document. Each added or removed document is
 * applied to both this adapter's prescriptions list and the presenter's prescription list, after
 * which sales totals are recomputed. Pending change-of-device entries for the editable row wait in
 * the adapter-wide deviceChanges list until the row is submitted.
 */
package app.runningactivity.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import activity.presenter.EndActivityPresenter;
import activity.presenter.RunningActivityFragment;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Company;
import com.torrarex.cipla.breathefree.data.local.model.Product;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.ChangeOfDeviceJson;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.ProductDocumentConverter;
import com.torrarex.cipla.breathefree.data.remote.model.WePrescriptionDocument;

import app.util.LayoutUtils;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The view type is chosen by position. Positions 0 to size-1 map to saved documents, and position
 * size is the input row.
 */
public class PrescriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Saved documents in display order; list index i is item position i. The input row appends to
     * this list in addPrescription, and read-only rows remove from it in their click handler.
     */
    public List<WePrescriptionDocument> prescriptions;
    /**
     * Supplies products, companies and dosage categories. The view holders cast it to
     * RunningActivityFragment to reach the presenter and sales totals, so any other implementation
     * fails with ClassCastException as soon as the input row is created.
     */
    public PrescriptionParent parent;
    /**
     * Holds the latest dialog built by showConfirmDialog so its close button can dismiss it. Each
     * call overwrites it.
     */
    public AlertDialog alertDialog;
    /**
     * When true, the input row hides and unchecks the change-of-device controls, and with type
     * Yatra its quantity hints read Prescribed Qty and Honoured Qty.
     */
    public boolean isEditMode;
    /**
     * Only the exact, case-sensitive value "Yatra" turns on the owned Rx field, its validation and
     * its copy into the document. Null or any other value keeps that field hidden.
     */
    public String prescriptionType;
    /**
     * Change-of-device entries collected for the input row before submit. The row's device-change
     * callback adds and removes entries here, and addPrescription copies the list into the new
     * document and then clears it.
     */
    public List<ChangeOfDeviceJson> deviceChanges;
    public PrescriptionAdapter(PrescriptionParent parent, boolean isEditMode, String prescriptionType) {
        this.parent = parent;
        prescriptions = new ArrayList<>();
        this.deviceChanges = new ArrayList<>();
        this.isEditMode = isEditMode;
        this.prescriptionType = prescriptionType;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the input row. With 2 saved documents this returns 3, and position 2
        // is the input row; an empty list still yields 1.
        return prescriptions.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // The input row always sits at index prescriptions.size(); every earlier position is a
        // saved document with type 1.
        if (position == prescriptions.size()) {
            return AddPrescriptionViewHolder.ADD_ITEM_TYPE;

        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Saved rows are display only, so every input is disabled. All visibility and state is set
        // again on each bind, because a recycled holder may still carry settings from another row.
        if (holder instanceof PrescriptionItemViewHolder) {

            PrescriptionItemViewHolder itemViewHolder = (PrescriptionItemViewHolder) holder;
            WePrescriptionDocument prescriptionDocument = this.prescriptions.get(position);

            itemViewHolder.dosageSpinner.setEnabled(false);
            itemViewHolder.brandInput.setEnabled(false);
            itemViewHolder.companyInput.setEnabled(false);
            itemViewHolder.quantityInput.setEnabled(false);
            itemViewHolder.priceInput.setEnabled(false);
            itemViewHolder.ownedRxInput.setEnabled(false);
            itemViewHolder.changeOfDeviceCheckBox.setEnabled(false);

            itemViewHolder.closeButton.setVisibility(View.GONE);
            itemViewHolder.dosageSpinner.setVisibility(View.GONE);
            itemViewHolder.companyInput.setVisibility(View.VISIBLE);
            itemViewHolder.quantityInput.setVisibility(View.VISIBLE);
            itemViewHolder.priceInput.setVisibility(View.VISIBLE);
            // Owned Rx appears only for type Yatra, matching addPrescription, which stores that
            // value only for that type.
            if(prescriptionType != null && prescriptionType.equals("Yatra")) {
                itemViewHolder.ownedRxInput.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.ownedRxInput.setVisibility(View.GONE);
            }
            itemViewHolder.brandInput.setText(prescriptionDocument.getProduct().getProductName());
            itemViewHolder.companyInput.setText(prescriptionDocument.getProduct().getCompanyName() != null ? prescriptionDocument.getProduct().getCompanyName() : "");
            itemViewHolder.quantityInput.setText(String.valueOf(prescriptionDocument.getQuantity()));
            itemViewHolder.priceInput.setText(String.valueOf(prescriptionDocument.getPrice()));
            if(prescriptionType != null && prescriptionType.equals("Yatra"))
                itemViewHolder.ownedRxInput.setText(String.valueOf(prescriptionDocument.getOwnedRx()));
            itemViewHolder.addOrRemoveButton.setImageResource(R.drawable.ic_remove_green);
            // The document is stored as the button's tag, so PrescriptionItemViewHolder.onClick
            // knows which entry to remove without looking up a position.
            itemViewHolder.addOrRemoveButton.setTag(prescriptionDocument);
            itemViewHolder.addOrRemoveButton.setVisibility(View.VISIBLE);
            itemViewHolder.dateOfChangeText.setVisibility(View.GONE);
            // The null check avoids unboxing a null Boolean. Only a true flag shows the checkbox
            // and the saved device list; otherwise an empty list replaces whatever a recycled
            // holder showed.
            if(prescriptionDocument.getChangeOfDevice() != null && prescriptionDocument.getChangeOfDevice()) {
                itemViewHolder.changeOfDeviceCheckBox.setVisibility(View.VISIBLE);
                itemViewHolder.changeOfDeviceView.setVisibility(View.VISIBLE);
                itemViewHolder.changeOfDeviceCheckBox.setChecked(true);
                itemViewHolder.deviceChangeAdapter.setItems(prescriptionDocument.getChangeOfDeviceList());
            } else {
                itemViewHolder.changeOfDeviceCheckBox.setVisibility(View.GONE);
                itemViewHolder.changeOfDeviceView.setVisibility(View.GONE);
                itemViewHolder.changeOfDeviceCheckBox.setChecked(false);
                itemViewHolder.deviceChangeAdapter.setItems(new ArrayList<ChangeOfDeviceJson>());
            }
            // Setting the adapter again makes the nested RecyclerView rebuild from the items just
            // assigned.
            itemViewHolder.changeOfDeviceView.setAdapter(itemViewHolder.deviceChangeAdapter);

        } else if (holder instanceof AddPrescriptionViewHolder) {

            AddPrescriptionViewHolder itemViewHolder = (AddPrescriptionViewHolder) holder;
            itemViewHolder.addOrRemoveButton.setVisibility(View.VISIBLE);
            itemViewHolder.brandInput.addTextChangedListener(itemViewHolder.brandWatcher);
            itemViewHolder.companyInput.addTextChangedListener(itemViewHolder.companyWatcher);
            itemViewHolder.dosageSpinner.setVisibility(View.GONE);
            itemViewHolder.companyInput.setVisibility(View.VISIBLE);
            itemViewHolder.quantityInput.setVisibility(View.VISIBLE);
            itemViewHolder.priceInput.setVisibility(View.VISIBLE);
            if(prescriptionType != null && prescriptionType.equals("Yatra")) {
                itemViewHolder.ownedRxInput.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.ownedRxInput.setVisibility(View.GONE);
            }
            // The input row gets the add icon and has all its inputs enabled, the reverse of the
            // saved-row branch above.
            itemViewHolder.addOrRemoveButton.setImageResource(R.drawable.ic_add_green);
            itemViewHolder.dosageSpinner.setEnabled(true);
            itemViewHolder.brandInput.setEnabled(true);
            itemViewHolder.companyInput.setEnabled(true);
            itemViewHolder.quantityInput.setEnabled(true);
            itemViewHolder.priceInput.setEnabled(true);
            itemViewHolder.ownedRxInput.setEnabled(true);
            itemViewHolder.spinnerBackground.setEnabled(true);
            itemViewHolder.changeOfDeviceCheckBox.setEnabled(true);
            // Rebinding shows the pending entries from the adapter-wide list. This includes the
            // rebind triggered by notifyItemChanged in addPrescription, when that list has just
            // been cleared.
            itemViewHolder.deviceChangeAdapter.setItems(deviceChanges);
            // Visibility is recomputed from isEditMode and the currently selected product.
            itemViewHolder.updateChangeOfDeviceVisibility();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both view types inflate the same layout; only the holder class decides whether the view
        // acts as the input row or a saved row.
        View itemView = LayoutUtils.inflate(parent, R.layout.rv_item_prescription_document, parent, false);
        if (viewType == AddPrescriptionViewHolder.ADD_ITEM_TYPE) {
            return new AddPrescriptionViewHolder(itemView);
        }
        return new PrescriptionItemViewHolder(itemView);
    }

    /**
     * Holder for the input row. It keeps the current product and company picks and wires
     * auto-complete, watchers and buttons in its constructor. On submit it runs validateInput,
     * then the confirm prompts, then addPrescription, in that order.
     */
    public class AddPrescriptionViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, AdapterView.OnItemSelectedListener {

        /**
         * View type for the input row. Saved rows use 1, so the two values must stay different.
         */
        public static final int ADD_ITEM_TYPE = 0;

        public ImageButton addOrRemoveButton;
        public ImageView spinnerBackground;
        public AppCompatSpinner dosageSpinner;
        public AppCompatAutoCompleteTextView brandInput;
        public AppCompatAutoCompleteTextView companyInput;
        public AppCompatCheckBox changeOfDeviceCheckBox;
        public EditText quantityInput;
        public EditText priceInput, ownedRxInput;
        public TextView dateOfChangeText;
        public ImageButton closeButton;
        public final PrescriptionAdapter parentAdapter = PrescriptionAdapter.this;


        public final ArrayAdapter<String> dosageAdapter;
        /**
         * Set only by picking a brand suggestion. It counts as selected only while brandInput
         * still holds exactly its product name; see isProductSelected.
         */
        public Product selectedProduct;
        /**
         * Company picked from suggestions or created in ConfirmNewCompanyListener. It counts as
         * matched only while companyInput holds exactly its name.
         */
        public Company selectedCompany;
        public ChangeOfDeviceAdapter deviceChangeAdapter;
        public RecyclerView changeOfDeviceView;
        public FilterableListAdapter<Product> brandAdapter;
        public FilterableListAdapter<Company> companyAdapter;

        public AddPrescriptionViewHolder(final View itemView) {
            super(itemView);
            new ArrayList<>();
            new ArrayMap<>();
            dosageSpinner = itemView.findViewById(R.id.spnr_dosage);
            brandInput = itemView.findViewById(R.id.edt_brand_name);
            companyInput = itemView.findViewById(R.id.edt_company_name);
            quantityInput = itemView.findViewById(R.id.edt_count);
            priceInput = itemView.findViewById(R.id.edt_price);
            ownedRxInput = itemView.findViewById(R.id.edt_owned_rx);
            // Hints depend on both flags. Only edit mode with type Yatra shows Prescribed Qty and
            // Honoured Qty; every other combination shows Qty and Owned Rx.
            if (isEditMode) {
                if (PrescriptionAdapter.this.prescriptionType != null &&
                        PrescriptionAdapter.this.prescriptionType.equals("Yatra")) {
                    quantityInput.setHint("Prescribed Qty");
                    ownedRxInput.setHint("Honoured Qty");
                } else {
                    quantityInput.setHint("Qty");
                    ownedRxInput.setHint("Owned Rx");
                }
            } else {
                quantityInput.setHint("Qty");
                ownedRxInput.setHint("Owned Rx");
            }
            addOrRemoveButton = itemView.findViewById(R.id.ib_add_or_remove);
            spinnerBackground = itemView.findViewById(R.id.iv_spinner_bg);
            changeOfDeviceCheckBox = itemView.findViewById(R.id.cb_change_of_device);
            dateOfChangeText = itemView.findViewById(R.id.txt_date_of_change);
            changeOfDeviceView = itemView.findViewById(R.id.rv_change_of_device);
            closeButton = itemView.findViewById(R.id.iv_btn_close);

            dateOfChangeText.setVisibility(View.GONE);
            priceInput.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.selector_edt_normal));


            // Suggestion label is the product name plus the strength in parentheses, with a
            // trailing space, when strength is not null. Name Alpha with strength 100 gives "Alpha
            // (100) "; with a null strength it gives just "Alpha".
            FilterableListAdapter.ItemMapper<Product> labelProvider = new FilterableListAdapter.ItemMapper<Product>() {
                @Override
                public long getId(Product item) {
                    return item.getId();
                }

                @Override
                public String getLabel(Product item) {
                    return item.getProductName() + (item.getStrength() == null ? "" : " (" + item.getStrength() + ") ");
                }
            };


            // Suggestions come from the fragment's product list at construction time; this holder
            // does not set them again later.
            this.brandAdapter = new FilterableListAdapter<>(labelProvider, ProductSearchFilter.INSTANCE);
            this.brandAdapter.setItems(((RunningActivityFragment) PrescriptionAdapter.this.parent).getProducts());


            brandInput.setAdapter(brandAdapter);
            // A threshold of 1 starts suggestions after the first typed character.
            brandInput.setThreshold(1);
            brandInput.setOnItemClickListener(brandClickListener);

            FilterableListAdapter.ItemMapper<Company> companyLabelProvider = new FilterableListAdapter.ItemMapper<Company>() {
                @Override
                public long getId(Company item) {
                    return item.getId();
                }

                @Override
                public String getLabel(Company item) {
                    return item.getCompanyName();
                }
            };


            companyAdapter = new FilterableListAdapter<>(companyLabelProvider, CompanySearchFilter.INSTANCE);
            companyAdapter.setItems(((RunningActivityFragment) PrescriptionAdapter.this.parent).getCompanies());

            companyInput.setAdapter(companyAdapter);
            companyInput.setThreshold(1);
            companyInput.setOnItemClickListener(companyClickListener);
            brandInput.addTextChangedListener(brandWatcher);
            companyInput.addTextChangedListener(companyWatcher);
            quantityInput.addTextChangedListener(quantityWatcher);
            changeOfDeviceCheckBox.setOnCheckedChangeListener(changeOfDeviceListener);
            Context context = itemView.getContext();
            // The spinner adapter is built on the same category list that onItemSelected indexes,
            // so a spinner position maps straight to a category name.
            List<String> productCategories = ((RunningActivityFragment) PrescriptionAdapter.this.parent).getProductCategories();
            dosageAdapter = new ArrayAdapter<>(context, R.layout.auto_txt_item_product, R.id.txt_product_name, productCategories);
            dosageSpinner.setAdapter(dosageAdapter);

            dosageSpinner.setOnItemSelectedListener(this);

            addOrRemoveButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);

            // Device-change edits made in this nested list reach the adapter-wide deviceChanges
            // through deviceChangeCallback.
            deviceChangeAdapter = new ChangeOfDeviceAdapter(deviceChangeCallback, 2, false);
            deviceChangeAdapter.setItems(new ArrayList<ChangeOfDeviceJson>());
            // reverseLayout is true, so position 0 is drawn at the bottom and later entries stack
            // above it.
            changeOfDeviceView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, true));
            changeOfDeviceView.setAdapter(deviceChangeAdapter);
        }

        /**
         * updateText false is used when the auto-complete widget has already put the chosen item's
         * text in the field, so only the selection changes. A null company clears the selection
         * and, with updateText, also empties the field.
         */
        public final void selectCompany(@Nullable Company company, boolean updateText) {
            selectedCompany = company;
            if (updateText) {
                companyInput.setText(company == null ? "" : company.getCompanyName());
            }
        }



        /**
         * Shows a yes/no dialog whose width follows the screen: 90% when the PORTRAIT_ONLY
         * resource flag is true, otherwise 50%. On a 1080-pixel-wide screen that is 972 or 540
         * pixels. Yes and No run the given listeners; the close button only dismisses the dialog.
         */
        public void showConfirmDialog(final Context context, String desc, final View.OnClickListener cancelClickListener, final View.OnClickListener okClickListener) {

            final int width;
            if (context.getResources().getBoolean(R.bool.PORTRAIT_ONLY)) {
                width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            } else {
                width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.50);
            }

            final View dialogLayout = LayoutInflater.from(context).inflate(R.layout.custom_alert_dialog, null);
            // The custom layout replaces the builder's content right after show(), which is why
            // the description is also written into txtViewDesc below.
            alertDialog = new AlertDialog.Builder(context, R.style.BreathefreeDialogTheme)
                    .setMessage(desc).show();
            alertDialog.setContentView(dialogLayout);
            alertDialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);

            // These lookups search the custom layout set above, so each id must exist in
            // custom_alert_dialog or the calls below throw NullPointerException.
            TextView alertTitle = alertDialog.findViewById(R.id.txtViewTitle);
            Button buttonOkay = alertDialog.findViewById(R.id.btnOkay);
            Button buttonCancel = alertDialog.findViewById(R.id.btnCancel);
            TextView txtViewDesc = alertDialog.findViewById(R.id.txtViewDesc);
            ImageButton imgBtnClose = alertDialog.findViewById(R.id.imgBtnClose);

            // Set description
            txtViewDesc.setText(desc);

            // Set event listener for  Yes button
            buttonOkay.setOnClickListener(okClickListener);
            buttonOkay.setText(R.string.txt_yes);

            // Set event listener for No button
            buttonCancel.setOnClickListener(cancelClickListener);
            buttonCancel.setText(R.string.txt_no);

            //Set event listener for imgBtnClose
            imgBtnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            // Hide the title
            alertTitle.setVisibility(View.GONE);

        }

        /**
         * Builds a document from the input row, appends it and resets the row. validateInput must
         * succeed first, because quantity, price and, for Yatra, owned Rx are parsed here with
         * Long.valueOf and Double.valueOf, which throw NumberFormatException on empty text.
         */
        public final void addPrescription() {
            WePrescriptionDocument prescriptionDocument = new WePrescriptionDocument();
            ProductDocumentConverter converter = new ProductDocumentConverter();
            // A matched product is converted with its full data and product type; otherwise only
            // the typed brand text becomes the product.
            if (isProductSelected()) {
                prescriptionDocument.setProduct(converter.convertToWe(selectedProduct));
                prescriptionDocument.getProduct().setProductType(selectedProduct.getProductType());
            } else {
                prescriptionDocument.setProduct(converter.convertToWe(brandInput.getText().toString()));
            }

            // The typed company text is stored first. It is replaced with the picked company's
            // name, remote id and owned flag only when isCompanyMatched holds.
            prescriptionDocument.getProduct().setCompanyName(companyInput.getText().toString());
            if (isCompanyMatched()) {
                prescriptionDocument.getProduct().setCiplaOwnedCompany(selectedCompany.getIsCiplaOwnedCompany());
                prescriptionDocument.getProduct().setCompanyId(selectedCompany.getRemoteId());
                prescriptionDocument.getProduct().setCompanyName(selectedCompany.getCompanyName());
            }

            prescriptionDocument.setQuantity(Long.valueOf(quantityInput.getText().toString()));
            prescriptionDocument.setPrice(Double.valueOf(priceInput.getText().toString()));
            prescriptionDocument.setChangeOfDevice(changeOfDeviceCheckBox.isChecked());
            // Copies the pending entries into a new list, so clearing deviceChanges below leaves
            // the saved document's list intact.
            prescriptionDocument.setChangeOfDeviceList(new ArrayList<ChangeOfDeviceJson>(deviceChanges));
            if (PrescriptionAdapter.this.prescriptionType != null &&
                    PrescriptionAdapter.this.prescriptionType.equals("Yatra"))
                prescriptionDocument.setOwnedRx(Long.valueOf(ownedRxInput.getText().toString()));


            prescriptions.add(prescriptionDocument);


            // Resets the spinner to its first category and runs the selection logic directly with
            // position 0. This is skipped when there are no categories, since position 0 would not
            // exist.
            if (dosageAdapter.getCount() != 0) {
                dosageSpinner.setSelection(0);
                onItemSelected(null, null, 0, -1);
            }
            resetBrand();
            selectCompany(null, true);
            quantityInput.setText("");
            priceInput.setText("");
            ownedRxInput.setText("");
            changeOfDeviceCheckBox.setChecked(false);
            deviceChanges.clear();
            deviceChangeAdapter.clearItems();
            RunningActivityFragment runningActivityFragment = (RunningActivityFragment) PrescriptionAdapter.this.parent;
            EndActivityPresenter endActivityPresenter = runningActivityFragment.getPresenter();
            // The presenter's list is created on first use. The same document object then goes
            // into it, so the adapter list and the presenter list hold shared entries.
            if (endActivityPresenter.getPrescriptionDocuments() == null) {
                endActivityPresenter.prescriptionDocuments = new ArrayList<>();
            }
            List<WePrescriptionDocument> prescriptionDocuments = endActivityPresenter.getPrescriptionDocuments();
            prescriptionDocuments.add(prescriptionDocument);
            // Totals are recomputed only after both lists hold the new document.
            runningActivityFragment.updateSalesTotals();

            // Inserts the new row and then rebinds the add row that now follows it.
            PrescriptionAdapter.this.notifyItemInserted(prescriptions.size() - 1);
            PrescriptionAdapter.this.notifyItemChanged(prescriptions.size());
        }

        // proxy item selector for brand list
        public AdapterView.OnItemClickListener brandClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Handles a pick from brand suggestions: it records the product, drops pending
                // device changes and fills the price from MRP. An MRP that is null, zero or
                // negative leaves the price empty, so validateInput reports a missing price until
                // the user types one.
                Product selectedItem = (Product) parent.getItemAtPosition(position);
                brandPromptShown = false;

                selectedProduct = selectedItem;
                // Choosing a product discards any pending device changes so they never carry over
                // from a previous product.
                deviceChanges.clear();
                deviceChangeAdapter.clearItems();

                if (selectedProduct.getMrp() != null && selectedProduct.getMrp() > 0) {
                    // Below API level 23 (M) the colour is reset through the older
                    // setTextAppearance overload; from M on, the colour is set directly.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                        priceInput.setTextAppearance(priceInput.getContext(), R.style.txt_qty_price);
                    } else {
                        priceInput.setTextColor(ContextCompat.getColor(priceInput.getContext(), R.color.selector_edt_normal));
                    }
                    priceInput.setText(String.valueOf(selectedProduct.getMrp()));
                    priceInput.requestFocus();
                    priceInput.setFocusable(false);
                    priceInput.setFocusableInTouchMode(true);
                } else {
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                        priceInput.setTextAppearance(priceInput.getContext(), R.style.txt_qty_price);
                    } else {
                        priceInput.setTextColor(ContextCompat.getColor(priceInput.getContext(), R.color.selector_edt_normal));
                    }
                    priceInput.setText("");
                }

                // The new product may or may not be a device, so the change-of-device controls are
                // recomputed.
                updateChangeOfDeviceVisibility();

            }
        };

        // proxy item selector for company list
        public AdapterView.OnItemClickListener companyClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A picked company is recorded without rewriting the field, because the widget has
                // already filled it, and the add-company prompt flag is cleared.
                Company selectedItem = (Company) parent.getItemAtPosition(position);
                selectCompany(selectedItem, false);
                companyPromptShown = false;
            }
        };


        /**
         * Together with companyPromptShown, this flag lets submitPrescription skip the add-product
         * prompt. Any edit of the brand field sets it back to false.
         */
        public boolean brandPromptShown = false;
        /**
         * Each edit keeps focus on the brand field, clears brandPromptShown and toggles the close
         * button. The button appears when the text reaches exactly one character and hides when
         * the text is empty; longer text leaves it as it is.
         */
        public TextWatcher brandWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                brandInput.requestFocus();
                brandInput.setFocusable(true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                brandInput.requestFocus();
                brandInput.setFocusable(true);
            }

            @Override
            public void afterTextChanged(Editable s) {


                brandPromptShown = false;

                if (s.length() == 1) {

                    closeButton.setVisibility(View.VISIBLE);

                } else if (s.length() < 1) {
                    closeButton.setVisibility(View.GONE);
                }
            }
        };

        // whether the add-company prompt was shown
        public boolean companyPromptShown = false;
        /**
         * Like brandWatcher, it keeps focus on the field during edits and clears
         * companyPromptShown, but it never touches the close button.
         */
        public TextWatcher companyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                companyInput.requestFocus();
                companyInput.setFocusable(true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                companyInput.requestFocus();
                companyInput.setFocusable(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
                companyPromptShown = false;
            }
        };


        /**
         * Asks about a brand that does not match a picked suggestion. The dialog cannot be
         * dismissed by back or by an outside touch, so one of its two buttons must be used;
         * withPrescription selects the message and the save button label.
         */
        public final void showAddProductDialog(String name, boolean withPrescription) {
            new AlertDialog.Builder(itemView.getContext(), R.style.BreathefreeDialogTheme)
                    .setTitle(R.string.dialog_title_add_product)
                    .setMessage(String.format(itemView.getContext().getString(withPrescription ? R.string.dialog_message_add_company_with_prescription__company_name : R.string.dialog_message_add_company__company_name), name))
                    .setCancelable(false)
                    .setPositiveButton(withPrescription ? R.string.dialog_btn_save_and_add : R.string.dialog_btn_save, new ConfirmProductSelectListener(this, withPrescription))
                    .setNegativeButton(R.string.dialog_btn_discard, new CancelDialogListener(this))
                    .show();
        }

        /**
         * Save runs ConfirmNewCompanyListener, which records a locally created company and, with
         * withPrescription, adds the entry. Discard runs ClearProductDialogListener, which clears
         * the brand field and its pick.
         */
        public final void showAddCompanyDialog(String name, boolean withPrescription) {
            new AlertDialog.Builder(itemView.getContext(), R.style.BreathefreeDialogTheme)
                    .setTitle(R.string.dialog_title_add_company)
                    .setMessage(String.format(itemView.getContext().getString(withPrescription ? R.string.dialog_message_add_company_with_prescription__company_name : R.string.dialog_message_add_company__company_name), name))
                    .setCancelable(false)
                    .setPositiveButton(withPrescription ? R.string.dialog_btn_save_and_add : R.string.dialog_btn_save, new ConfirmNewCompanyListener(withPrescription))
                    .setNegativeButton(R.string.dialog_btn_discard, new ClearProductDialogListener())
                    .show();
        }

        /**
         * Passes the typed quantity to the device-change adapter as its maximum. Empty text
         * becomes 0, and "4" sets 4.
         */
        public TextWatcher quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                deviceChangeAdapter.maxQuantity = s.length() == 0 ? 0 : Integer.parseInt(s.toString());
            }
        };

        /**
         * The comparison is exact and case-sensitive. Editing the brand text after a pick makes
         * this false even though selectedProduct stays set.
         */
        public final boolean isProductSelected() {
            return selectedProduct != null && (selectedProduct.getProductName().equals(brandInput.getText().toString()));
        }

        /**
         * Same rule as isProductSelected: the field must still equal the selected company's name
         * exactly.
         */
        public final boolean isCompanyMatched() {

            return selectedCompany != null && (selectedCompany.getCompanyName().equals(companyInput.getText().toString()));
        }

        /**
         * Confirms creating a local company and optionally adds the prescription.
         */
        private class ConfirmNewCompanyListener implements DialogInterface.OnClickListener {
            private boolean withPrescription;

            ConfirmNewCompanyListener(boolean withPrescription) {
                this.withPrescription = withPrescription;
            }

            /**
             * The new company is flagged as locally created and selected with the typed name, so
             * isCompanyMatched holds when addPrescription reads it.
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Company company = new Company();
                company.setLocallyCreated(true);
                company.setCompanyName(companyInput.getText().toString());
                selectCompany(company, false);

                if (isProductSelected()) {
                    Product product = new Product();
                    product.setLocallyCreated(true);
                    product.setProductName(brandInput.getText().toString());
                    if (!isCompanyMatched())
                        selectCompany(company, true);
                }

                if (withPrescription)
                    addPrescription();
            }
        }

        private class ClearProductDialogListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                resetBrand();
            }
        }


        /**
         * Clears the pick and the field. Setting the empty text also runs brandWatcher, which
         * hides the close button and clears brandPromptShown.
         */
        public final void resetBrand() {
            selectedProduct = null;
            brandInput.setText("");
            updateChangeOfDeviceVisibility();
        }

        /**
         * There are three outcomes. Edit mode hides and unchecks everything. A product whose type
         * equals DEVICE, ignoring case, shows the checkbox, and the list only when it is checked.
         * Any other product, or none, makes the checkbox INVISIBLE (which keeps its space, unlike
         * GONE) and unchecks it.
         */
        public final void updateChangeOfDeviceVisibility() {
            if (isEditMode) {
                changeOfDeviceCheckBox.setVisibility(View.GONE);
                changeOfDeviceCheckBox.setChecked(false);
                changeOfDeviceView.setVisibility(View.GONE);
            } else {
                if (selectedProduct != null && selectedProduct.getProductType() != null && selectedProduct.getProductType().equalsIgnoreCase("DEVICE")) {
                    changeOfDeviceCheckBox.setVisibility(View.VISIBLE);
                    if (changeOfDeviceCheckBox.isChecked()) {
                        changeOfDeviceView.setVisibility(View.VISIBLE);
                    } else {
                        changeOfDeviceView.setVisibility(View.GONE);
                    }
                } else {
                    changeOfDeviceCheckBox.setVisibility(View.INVISIBLE);
                    changeOfDeviceCheckBox.setChecked(false);
                    changeOfDeviceView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Links the input row's device-change list to the adapter. Additions and removals update
         * deviceChanges, and product and company lookups go to the fragment's lists.
         */
        public ChangeOfDeviceAdapter.ChangeOfDeviceCallbacks deviceChangeCallback = new ChangeOfDeviceAdapter.ChangeOfDeviceCallbacks() {
            @Override
            public List<Product> getProducts() {
                RunningActivityFragment runningActivityFragment = (RunningActivityFragment) PrescriptionAdapter.this.parent;
                return runningActivityFragment.getProducts();
            }

            @Override
            public List<Company> getCompanies() {
                RunningActivityFragment runningActivityFragment = (RunningActivityFragment) PrescriptionAdapter.this.parent;
                return runningActivityFragment.getCompanies();
            }

            @Override
            public void onFirstItemAdded() {

            }

            @Override
            public void onItemAdded(ChangeOfDeviceJson changeOfDeviceJson) {
                deviceChanges.add(changeOfDeviceJson);
            }

            @Override
            public void onItemRemoved(ChangeOfDeviceJson changeOfDeviceJson) {
                deviceChanges.remove(changeOfDeviceJson);
            }

            @Override
            public void onListEmptied() {

            }
        };

        public CompoundButton.OnCheckedChangeListener changeOfDeviceListener = new ToggleSectionListener(this);

        /**
         * Checks run in order, and the first failure throws with a user-facing message.
         * Long.parseLong throws NumberFormatException, a subclass of IllegalArgumentException, so
         * submitPrescription also catches parse failures and shows their message.
         */
        public final void validateInput() {
            if (brandInput.getText().toString().isEmpty()) {
                throw new IllegalArgumentException("Please add prescription");
            } else if (companyInput.getText().toString().isEmpty()) {
                throw new IllegalArgumentException("Please add company.");
            } else if (LayoutUtils.isEmpty(quantityInput)) {
                throw new IllegalArgumentException("Please add quantity.");
            } else if (LayoutUtils.isEmpty(priceInput)) {
                throw new IllegalArgumentException("Price for selected product is not available.");
            } else if(prescriptionType != null &&  (prescriptionType.equals("Yatra") && (LayoutUtils.isEmpty(ownedRxInput)))) {
                throw new IllegalArgumentException("Please add Owned Rx");
            } else if(prescriptionType != null && prescriptionType.equals("Yatra") && (Long.parseLong(quantityInput.getText().toString()) < Long.parseLong(ownedRxInput.getText().toString()))) {
                throw new IllegalArgumentException("Honoured Quantity cannot be greater than Prescribed Quantity");
            } else if(changeOfDeviceCheckBox.isChecked() && deviceChangeAdapter.items.isEmpty()) {
                throw new IllegalArgumentException("Please add change of devices.");
            } else if(changeOfDeviceCheckBox.isChecked() && (deviceChangeAdapter.getTotalQuantity() > Long.parseLong(quantityInput.getText().toString()))) {
                throw new IllegalArgumentException("Quantity should be greater than or equal to total quantity of devices changed.");
            }
        }

        // submit prescription bill for confirmation
        public final void submitPrescription() {
            // Order of checks: validation first, then the brand must match a pick or its prompt
            // must already have been shown, then the same for the company, then quantities above
            // 10 need confirmation. Only after all of these does it call addPrescription directly.
            // For example, "12" opens the confirm dialog, while "10" adds at once.
            try {
                validateInput();
                if (isProductSelected() || brandPromptShown) {
                    if (isCompanyMatched() || companyPromptShown) {
                        final String count = quantityInput.getText().toString();
                        if (count.length() > 0 && Integer.valueOf(count) > 10) {
                            showConfirmDialog(quantityInput.getContext(), count + " is higher than expected, are you sure about quantity?", new ClearSearchClickListener(this), new DismissAndResetClickListener(this));
                        } else {
                            addPrescription();
                        }
                    } else {
                        showAddCompanyDialog(companyInput.getText().toString(), true);
                    }
                } else {
                    showAddProductDialog(brandInput.getText().toString(), true);
                }
            } catch (IllegalArgumentException ex) {
                // Any validation or number-parsing failure ends here as an info dialog showing the
                // exception message.
                DateUtils.showInfoDialog(itemView.getContext(), "Can't add prescription", ex.getMessage());
            }
        }

        @Override
        public void onClick(View v) {

            // The same listener serves the add button, which submits, and the close button, which
            // clears the row.
            switch (v.getId()) {
                case R.id.ib_add_or_remove:
                    submitPrescription();
                    break;
                case R.id.iv_btn_close:
                    searchProduct();
                    break;

            }
        }

        /**
         * Empties all text inputs and both selections, re-enables the brand, company and price
         * fields, and then recomputes device-change visibility.
         */
        private void searchProduct() {

            brandInput.setEnabled(true);
            companyInput.setEnabled(true);
            priceInput.setEnabled(true);
            companyInput.setText("");
            brandInput.setText("");
            priceInput.setText("");
            quantityInput.setText("");
            ownedRxInput.setText("");
            selectedProduct = null;
            selectedCompany = null;
            updateChangeOfDeviceVisibility();
        }

        /**
         * Ignores parent and view, which is why addPrescription can call it with nulls; position
         * indexes the category list behind dosageAdapter. When the matched product's dosage name
         * equals that category, the brand and the price are cleared.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            RunningActivityFragment runningActivityFragment = (RunningActivityFragment) PrescriptionAdapter.this.parent;
            String category_name = runningActivityFragment.getProductCategories().get(position);
            if (isProductSelected() && selectedProduct.getDosageName() != null && selectedProduct.getDosageName().equals(category_name)) {
                resetBrand();
                priceInput.setText("");
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }

    /**
     * Holder for a saved, read-only row. onBindViewHolder fills it, and its only action is
     * removing the document stored in the button's tag.
     */
    public class PrescriptionItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageButton addOrRemoveButton, closeButton;
        public AppCompatSpinner dosageSpinner;
        public AppCompatAutoCompleteTextView brandInput;
        public AppCompatAutoCompleteTextView companyInput;
        public EditText quantityInput, priceInput, ownedRxInput;
        public AppCompatCheckBox changeOfDeviceCheckBox;
        public TextView dateOfChangeText;
        public RecyclerView changeOfDeviceView;
        public ChangeOfDeviceAdapter deviceChangeAdapter;

        public PrescriptionItemViewHolder(View itemView) {
            super(itemView);
            new ArrayList<>();
            new ArrayMap<>();
            dosageSpinner = itemView.findViewById(R.id.spnr_dosage);
            brandInput = itemView.findViewById(R.id.edt_brand_name);
            companyInput = itemView.findViewById(R.id.edt_company_name);
            quantityInput = itemView.findViewById(R.id.edt_count);
            priceInput = itemView.findViewById(R.id.edt_price);
            ownedRxInput = itemView.findViewById(R.id.edt_owned_rx);
            addOrRemoveButton = itemView.findViewById(R.id.ib_add_or_remove);
            dateOfChangeText = itemView.findViewById(R.id.txt_date_of_change);
            closeButton = itemView.findViewById(R.id.iv_btn_close);

            addOrRemoveButton.setOnClickListener(this);
            changeOfDeviceCheckBox = itemView.findViewById(R.id.cb_change_of_device);
            changeOfDeviceView = itemView.findViewById(R.id.rv_change_of_device);
            // Its callbacks only supply product and company lookups; add and remove events do
            // nothing, since saved rows are not edited.
            deviceChangeAdapter = new ChangeOfDeviceAdapter(changeOfDeviceCallbacks, 2, true);
            deviceChangeAdapter.setItems(new ArrayList<ChangeOfDeviceJson>());
            changeOfDeviceView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, true));
        }

        public ChangeOfDeviceAdapter.ChangeOfDeviceCallbacks changeOfDeviceCallbacks = new ChangeOfDeviceAdapter.ChangeOfDeviceCallbacks() {
            @Override
            public List<Product> getProducts() {
                RunningActivityFragment runningActivityFragment = (RunningActivityFragment) PrescriptionAdapter.this.parent;
                return runningActivityFragment.getProducts();
            }

            @Override
            public List<Company> getCompanies() {
                RunningActivityFragment runningActivityFragment = (RunningActivityFragment) PrescriptionAdapter.this.parent;
                return runningActivityFragment.getCompanies();
            }

            @Override
            public void onFirstItemAdded() {

            }

            @Override
            public void onItemAdded(ChangeOfDeviceJson changeOfDeviceJson) {

            }

            @Override
            public void onItemRemoved(ChangeOfDeviceJson changeOfDeviceJson) {

            }

            @Override
            public void onListEmptied() {

            }
        };

        @Override
        public void onClick(View v) {

            // The tag set in onBindViewHolder identifies the document; the close case does
            // nothing.
            WePrescriptionDocument prescriptionDocument = (WePrescriptionDocument) v.getTag();
            switch (v.getId()) {

                case R.id.ib_add_or_remove:

                    // remove(Object) drops the first equal entry from the adapter list.
                    // notifyDataSetChanged redraws every row, since all later positions shift. The
                    // same object is then removed from the presenter list and totals are
                    // recomputed.
                    PrescriptionAdapter.this.prescriptions.remove(prescriptionDocument);
                    PrescriptionAdapter.this.notifyDataSetChanged();
                    RunningActivityFragment runningActivityFragment = (RunningActivityFragment) PrescriptionAdapter.this.parent;
                    EndActivityPresenter endActivityPresenter = runningActivityFragment.getPresenter();
                    endActivityPresenter.getPrescriptionDocuments().remove(prescriptionDocument);
                    runningActivityFragment.updateSalesTotals();
                    break;
                case R.id.iv_btn_close:
                    break;
            }
        }
    }

    /**
     * Data source for the input row: categories feed the dosage spinner, and companies and
     * products feed the auto-complete lists and the device-change lookups.
     */
    public interface PrescriptionParent {

        List<String> getProductCategories();

        List<Company> getCompanies();

        List<Product> getProducts();
    }
}
