/*
 * Checks the contact screen after a login borrowed from another test class, whose setup and
 * teardown methods are called directly on an instance. Teardown also clears the shared preferences
 * singleton. The single test covers the toolbar, the synced admin e-mail, a tap that composes an
 * e-mail to that address, and the back control finishing the screen.
 */
package com.torrarex.cipla.breathefree.ui.contactus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.ui.selectactivity.ActivityCreationActivityTest;

import app.sharedprefs.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    /**
     * Used only for its logIn and close methods, not run as a test.
     */
    private final ActivityCreationActivityTest session = new ActivityCreationActivityTest();
    private ActivityController<ContactUsActivity> controller;

    @Before
    public void logIn() throws Exception {
        session.logIn();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        session.close();
        // Clears the static instance so no preferences object outlives this test.
        SharedPrefs.INSTANCE = null;
    }

    @Test
    public void opensAndItsBackControlClosesIt() {
        controller = Robolectric.buildActivity(ContactUsActivity.class).setup();
        ContactUsActivity screen = controller.get();
        assertTrue(screen.findViewById(R.id.toolbar).isShown());
        assertFalse(screen.isFinishing());

        // the admin e-mail synced from the seed; a tap composes an e-mail to it in a mail app
        TextView email = screen.findViewById(R.id.txt_admin_email_id);
        assertEquals("admin@backend.example", email.getText().toString());
        // Robolectric resolves no activities by default, so a mail app is registered for SENDTO
        // "mailto:" intents to give the tap an activity to start.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.example";
        mailApp.activityInfo.name = "mail.example.Compose";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        email.performClick();
        Intent compose = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, compose.getAction());
        // The address travels in EXTRA_EMAIL as a one-element array.
        assertArrayEquals(new String[] {"admin@backend.example"}, compose.getStringArrayExtra(Intent.EXTRA_EMAIL));

        screen.findViewById(R.id.ib_back).performClick();

        assertTrue(screen.isFinishing());
    }
}
