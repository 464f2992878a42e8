/*
 * Builds a dialog that can't be cancelled, for quickly adding a chemist with name, contact,
 * pincode, location and address. show() must run before the other methods, since it binds the
 * input views that validateInput, buildChemist and showError use. The pincode field suggests
 * locations through LocationAdapter. Picking one sets selectedLocation, and pincodeWatcher clears
 * it again once the pincode text stops matching. SaveChemistListener validates and saves the form,
 * while ClearFormListener resets it and dismisses the dialog.
 */
package app.chemist.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.data.local.model.Location;

import java.util.List;

public class AddChemistDialog implements AdapterView.OnItemClickListener {

    public ChemistDialogListener listener;

    public Dialog dialog;

    public EditText nameInput;
    public EditText contactInput;
    public AutoCompleteTextView pincodeInput;
    public EditText locationInput;
    public EditText addressInput;
    public TextView errorText;
    public Button saveButton;
    public ImageButton closeButton;

    public Location selectedLocation;
    public LocationAdapter adapter;

    public AddChemistDialog(Context context, List<Location> locationList,
                            ChemistDialogListener dialogListener) {
        this.listener = dialogListener;

        dialog = new Dialog(context, R.style.BreathefreeDialogTheme);
        dialog.setContentView(R.layout.dialog_add_chemist);

        // A true PORTRAIT_ONLY resource gives a full-width dialog; otherwise the width is fixed at
        // 600 pixels.
        if (context.getResources().getBoolean(R.bool.PORTRAIT_ONLY))
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        else
            dialog.getWindow().setLayout(600, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Back presses and outside taps don't close it; only the close and save buttons dismiss
        // it.
        dialog.setCancelable(false);

        // The adapter is filled once here from the given location list and reused across show()
        // calls.
        adapter = new LocationAdapter();
        adapter.setLocations(locationList);
    }

    /**
     * Shows the dialog, then binds its views: pincode suggestions from the location list, save and
     * close buttons.
     */
    public void show() {
        dialog.show();
        nameInput = dialog.findViewById(R.id.edt_name_value);
        contactInput = dialog.findViewById(R.id.edt_mobile_value);
        pincodeInput = dialog.findViewById(R.id.atv_pincode);
        locationInput = dialog.findViewById(R.id.edt_location_value);
        addressInput = dialog.findViewById(R.id.edt_address);
        errorText = dialog.findViewById(R.id.txt_error);
        saveButton = dialog.findViewById(R.id.btn_save);
        closeButton = dialog.findViewById(R.id.imgbtn_close);
        pincodeInput.setAdapter(adapter);
        // Suggestions appear after one typed character.
        pincodeInput.setThreshold(1);
        pincodeInput.setOnItemClickListener(this);
        saveButton.setOnClickListener(new SaveChemistListener(this));
        closeButton.setOnClickListener(new ClearFormListener(this));
    }

    /**
     * Marks the chemist as quickly added and active. Its location comes from selectedLocation, not
     * from the location text field. The contact may be empty, since validateInput does not check
     * it.
     */
    public final Chemist buildChemist() {
        Chemist chemist = new Chemist();
        chemist.setQuicklyAdded(true);

        chemist.setActive(true);

        chemist.setName(nameInput.getText().toString().trim());
        chemist.setContactNumber(contactInput.getText().toString().trim());

        chemist.setLocation(selectedLocation);
        chemist.setAddressLineOne(addressInput.getText().toString().trim());

        return chemist;
    }

    public final void showError(@Nullable String errorString) {
        errorText.setText(errorString == null ? "" : errorString);
    }

    /**
     * Checks the name, then the pincode text, then the selected location. The first failure throws
     * IllegalArgumentException with a user-facing message, which SaveChemistListener shows.
     */
    public final void validateInput() {
        if (nameInput.getText().toString().trim().isEmpty())
            throw new IllegalArgumentException("Please enter chemist name.");

        if (pincodeInput.getText().toString().trim().isEmpty())
            throw new IllegalArgumentException("Please enter a pincode for the location.");

        if (selectedLocation == null)
            throw new IllegalArgumentException("Please add a location from pincode selection");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row view carries its Location under location_tag_key, set by
        // LocationAdapter.getView.
        selectedLocation = (Location) view.getTag(R.id.location_tag_key);
        locationInput.setText(selectedLocation.getLocationName());
        // The watcher is attached only once a location is chosen, so edits before that do nothing.
        pincodeInput.addTextChangedListener(pincodeWatcher);
    }

    public TextWatcher pincodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            if (selectedLocation == null)
                return;

            // Compares the trimmed, case-insensitive text with the chosen pincode. On a mismatch,
            // the selection and location text are cleared and the watcher removes itself until the
            // next pick.
            if (!selectedLocation.getPincode().toLowerCase()
                    .equals(s.toString().trim().toLowerCase())) {

                selectedLocation = null;
                locationInput.setText("");
                pincodeInput.removeTextChangedListener(pincodeWatcher);
            }
        }
    };

    public interface ChemistDialogListener {

    }

}
