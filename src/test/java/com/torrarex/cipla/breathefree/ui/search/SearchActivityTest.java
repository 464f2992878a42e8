/*
 * Tests the chemist search screen against the seeded stub data. It borrows the login and teardown
 * of ActivityCreationActivityTest through an instance of that class. The single test quick-adds a
 * chemist through the toolbar dialog, first checking the empty-name error, then checks the
 * finishing result and the stored chemist. A second search screen must list that chemist among the
 * recents, and a typed query must find a seeded chemist whose tap becomes the result.
 */
package com.torrarex.cipla.breathefree.ui.search;

import static com.torrarex.cipla.breathefree.MainLooperWait.awaitFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.ui.selectactivity.ActivityCreationActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.data.repository.ChemistRepository;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private final ActivityCreationActivityTest session = new ActivityCreationActivityTest();

    @Before
    public void logIn() throws Exception {
        session.logIn();
    }

    @After
    public void close() {
        session.close();
    }

    @Test
    public void quickAddedChemistIsSelectedAndRecentAndAFoundOneIsSelected() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();

        search.findViewById(R.id.btn_toolbar_action).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Saving with an empty name must show the error text and leave the dialog open.
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter chemist name.", ((TextView) dialog.findViewById(R.id.txt_error)).getText().toString());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edt_name_value)).setText("Wellness Pharmacy");
        AutoCompleteTextView pincode = dialog.findViewById(R.id.atv_pincode);
        pincode.setText("411001");
        // The first suggestion for pincode 411001 gives the chemist the location checked below,
        // "Pune Camp".
        ActivityCreationActivityTest.pick(pincode, 0);
        dialog.findViewById(R.id.btn_save).performClick();

        // Saving ends the search screen with RESULT_OK and the new chemist's id under
        // "chemist_id". The default of -1 is looked up only if the extra is missing.
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Chemist saved = ChemistRepository.getInstance().findById(shadowOf(search).getResultIntent().getLongExtra("chemist_id", -1));
        assertEquals("Wellness Pharmacy", saved.getName());
        assertTrue(saved.getQuicklyAdded());
        assertEquals("Pune Camp", saved.getLocation().getLocationName());

        SearchActivity next = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = next.findViewById(R.id.rv_search_chemists);
        // Position 0 is the recent-chemists row, so waiting for position 1 means the list has laid
        // out at least one row past it.
        awaitFrames(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_recent_chemist).getVisibility());
        assertEquals("Wellness Pharmacy", next.adapter.recentAdapter.items.get(0).getName());
        ((SearchView) next.findViewById(R.id.sv_chemist)).setQuery("city", false);
        awaitFrames(() -> list.findViewHolderForAdapterPosition(1) != null);
        View found = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("City Medicals", ((TextView) found.findViewById(R.id.txt_clinic_name)).getText().toString());
        // Tapping a found row also sets the result intent, here with the id of the matching seeded
        // chemist.
        found.performClick();
        assertEquals("City Medicals", ChemistRepository.getInstance().findById(shadowOf(next).getResultIntent().getLongExtra("chemist_id", -1)).getName());
    }
}
