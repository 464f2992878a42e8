package com.torrarex.cipla.breathefree.ui.contactus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.torrarex.cipla.breathefree.R;

import app.sharedprefs.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    private ActivityController<ContactUsActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
        SharedPrefs.INSTANCE = null;
    }

    @Test
    public void opensAndItsBackControlClosesIt() {
        controller = Robolectric.buildActivity(ContactUsActivity.class).setup();
        ContactUsActivity screen = controller.get();
        assertTrue(screen.findViewById(R.id.toolbar).isShown());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.ib_back).performClick();

        assertTrue(screen.isFinishing());
    }
}
