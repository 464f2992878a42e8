package com.torrarex.cipla.breathefree.ui.contactus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.ConfigCacheService.ConfigKey;
import com.torrarex.cipla.breathefree.ui.base.BaseActivity;

import app.contactus.ContactUsClickListener;
import app.contactus.ContactUsFilePresenter;
import app.data.repository.ConfigRepo;
import app.data.repository.SyncScheduler;

/**
 * Contact-us screen: its toolbar, whose back control closes it, and the synced admin e-mail, which
 * a tap opens in a mail app. Like the other screens of a
 * logged-in user, it asks for the password again after a long absence (BreathefreeApp).
 */
public class ContactUsActivity extends BaseActivity<ContactUsFilePresenter> implements SyncScheduler.SyncCallback {

    @NonNull
    @Override
    public ContactUsFilePresenter getPresenterFromIntent(@Nullable Intent intent) {
        // This screen needs no intent extras, so it never throws NullIntentArgumentException.
        return new ContactUsFilePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // The whole screen is set up through showEmptyState, which must run after setContentView.
        showEmptyState();
    }

    @Override
    public void showEmptyState() {
        setupToolbar(false, getString(R.string.account_contact_us), null);
        // Must come after setupToolbar, which installs its own back listener on the same view;
        // this call replaces that listener.
        findViewById(R.id.ib_back).setOnClickListener(new ContactUsClickListener(this));
        // The address is read once, when the screen is set up. A later sync does not change what
        // the button shows or opens.
        String adminEmail = ConfigRepo.getInstance().settings.getValue(ConfigKey.ADMIN_EMAIL_ID);
        Button adminEmailButton = findViewById(R.id.txt_admin_email_id);
        adminEmailButton.setText(adminEmail);
        adminEmailButton.setOnClickListener(view -> {
            // SENDTO with a bare mailto: URI limits the chooser to mail apps. The recipient goes
            // in the EXTRA_EMAIL array instead.
            Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            email.putExtra(Intent.EXTRA_EMAIL, new String[] {adminEmail});
            // With no mail app installed the tap does nothing instead of throwing
            // ActivityNotFoundException.
            if (email.resolveActivity(getPackageManager()) != null) {
                startActivity(email);
            }
        });
    }
}
