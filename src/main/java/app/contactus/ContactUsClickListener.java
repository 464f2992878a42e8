/*
 * Click listener that sends any click on its view to the contact-us activity's onBackPressed, so
 * the view acts like the back button.
 */
package app.contactus;

import android.view.View;

import com.torrarex.cipla.breathefree.ui.contactus.ContactUsActivity;

public final class ContactUsClickListener implements View.OnClickListener {
    public final ContactUsActivity activity;

    public ContactUsClickListener(ContactUsActivity contactUsActivity) {
        this.activity = contactUsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
