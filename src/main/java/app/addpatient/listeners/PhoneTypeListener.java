/*
 * Stores the chosen phone-type radio button in the activity's mobileType as NORMAL_PHONE or
 * SMART_PHONE.
 */
package app.addpatient.listeners;

import android.widget.RadioGroup;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.ui.addpatient.AddPatientActivity;

public final class PhoneTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final AddPatientActivity activity;

    public PhoneTypeListener(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_mobile_type_normal:
                this.activity.mobileType = "NORMAL_PHONE";
                break;
            case R.id.rb_mobile_type_smart:
                this.activity.mobileType = "SMART_PHONE";
                break;
            // Other ids, such as -1 on a cleared group, keep the old value; saving derives
            // mobileType again from the group's checked id.
            default:
                break;
        }
    }
}
