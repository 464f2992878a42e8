/*
 * Robolectric tests for AboutUsActivity. Each one switches the app to a session, writes Config
 * rows the way sync stores them, builds the activity, and checks its views or the activity it
 * starts. close tears down the activity and clears the session's user data after each test.
 */
package com.torrarex.cipla.breathefree.ui.aboutus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import app.data.repository.ConfigRepo;
import app.data.repository.UserSession;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    private ActivityController<AboutUsActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
        UserSession.getInstance().clearUserData();
    }

    @Test
    public void showsTheConfigTextsAndHidesTheBlockWithoutASetting() {
        BreathefreeApp.instance.switchSession("educator@backend.example");
        // as the company-setting sync stores them, with no support phone number
        ConfigRepo.getInstance().updateConfig(new Config("about-us-content-text", "Field programme for respiratory health educators."));
        // The surrounding spaces are kept in the stored value, so the trimmed text checked below
        // shows that the screen trims the email.
        ConfigRepo.getInstance().updateConfig(new Config("support-email-id", " support@backend.example "));

        controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
        AboutUsActivity screen = controller.get();

        assertEquals("Field programme for respiratory health educators.", ((TextView) screen.findViewById(R.id.txt_about_us_content)).getText().toString());
        assertEquals("support@backend.example", ((TextView) screen.findViewById(R.id.txt_support_email_id)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cv_mail_support_container).getVisibility());
        // No support phone number or user manual path is stored, so the call block and the manual
        // button stay hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.cv_call_support_container).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_user_manual).getVisibility());
    }

    @Test
    public void theManualIsHandedToAViewerAsAContentUri() throws Exception {
        BreathefreeApp.instance.switchSession("educator@backend.example");
        // as the manual download stores it
        File manual = new File(BreathefreeApp.instance.getFilesDir(), "user_manual.pdf");
        // Only an existing file is needed, so a bare PDF header is enough content.
        Files.write(manual.toPath(), "%PDF-1.0".getBytes());
        ConfigRepo.getInstance().updateConfig(new Config("user-manual-file-path", manual.getAbsolutePath()));

        controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
        controller.get().findViewById(R.id.btn_user_manual).performClick();

        // The started activity carries the viewer intent inside EXTRA_INTENT, so the test unwraps
        // it to inspect that intent.
        Intent open = shadowOf(controller.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // A content scheme instead of a file path, with the read grant bit set in the masked
        // flags, lets an outside viewer open the app's private file.
        assertEquals("content", open.getData().getScheme());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
