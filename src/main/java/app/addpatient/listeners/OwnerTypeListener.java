/*
 * Records which owner radio button was chosen in the activity's mobileOwnerType, as the text
 * OWN_MOBILE_NUMBER or OTHERS_MOBILE_NUMBER.
 */
package app.addpatient.listeners;

import android.widget.RadioGroup;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.ui.addpatient.AddPatientActivity;

public final class OwnerTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final AddPatientActivity activity;

    public OwnerTypeListener(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_mobile_owner_other:
                this.activity.mobileOwnerType = "OTHERS_MOBILE_NUMBER";
                break;
            case R.id.rb_mobile_owner_self:
                this.activity.mobileOwnerType = "OWN_MOBILE_NUMBER";
                break;
            // Any other id, including -1 when the group is cleared, leaves the previous value; the
            // save handler also re-reads the group itself.
            default:
                break;
        }
    }
}
