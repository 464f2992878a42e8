package com.torrarex.cipla.breathefree.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.ui.base.BaseActivity;

import app.chemist.dialog.AddChemistDialog;
import app.data.repository.ChemistRepository;
import app.data.repository.LocationRepository;
import app.search.ChemistSearchPresenter;
import app.search.EmptyQueryListener;
import app.search.SearchItemListener;
import app.search.SearchResultsObserver;
import app.search.adapter.ChemistSectionAdapter;
import app.ui.outofclinic.ChemistPagedLoader;

/**
 * Chemist search: the recent chemists above the pages of chemists matching the typed name or code;
 * the add button quick-adds one. The chosen chemist goes back to the caller as "chemist_id".
 */
public class SearchActivity extends BaseActivity<ChemistSearchPresenter>
        implements ChemistSectionAdapter.ChemistSelectListener, AddChemistDialog.ChemistDialogListener,
        SearchView.OnQueryTextListener, View.OnClickListener {

    public static final String TAG = SearchActivity.class.getSimpleName();

    /**
     * Loads the pages of results; SearchItemListener asks it for the next one near the list's end.
     */
    public ChemistPagedLoader resultHandler;
    public View emptyView;
    public ChemistSectionAdapter adapter;
    public AddChemistDialog chemistDialog;

    @NonNull
    @Override
    public ChemistSearchPresenter getPresenterFromIntent(@Nullable Intent intent) {
        return new ChemistSearchPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_chemist);
        emptyView = findViewById(R.id.txt_empty_text);
        SearchView searchView = findViewById(R.id.sv_chemist);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(EmptyQueryListener.INSTANCE);
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.btn_toolbar_action).setOnClickListener(this);

        // Section 0 holds the recent chemists, read once when the screen opens; section 1 wraps it
        // above the search pages.
        ChemistSectionAdapter recentAdapter = new ChemistSectionAdapter(0, this);
        recentAdapter.setData(getPresenter().loadChemists());
        adapter = new ChemistSectionAdapter(1, recentAdapter, this);
        adapter.loadMoreListener = new SearchItemListener(this);
        RecyclerView list = findViewById(R.id.rv_search_chemists);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // Taken from ViewModelProviders, the loader and its results outlive a configuration
        // change.
        resultHandler = ViewModelProviders.of(this).get(ChemistPagedLoader.class);
        resultHandler.results.observe(this, new SearchResultsObserver(this));
        // Fills the list with every chemist before anything is typed.
        showEmptyState();
    }

    /**
     * Lists every chemist, as an empty query does.
     */
    @Override
    public void showEmptyState() {
        resultHandler.search("");
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The results observer appends, so the old results go first.
        adapter.items.clear();
        // Notified before the new search so stale rows vanish at once instead of mixing with the
        // new page.
        adapter.notifyDataSetChanged();
        resultHandler.search(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // false leaves submit to the SearchView; results already follow every keystroke.
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_back) {
            onBackPressed();
        } else if (view.getId() == R.id.btn_toolbar_action) {
            // The active locations are read on each tap, so the dialog sees the current set.
            chemistDialog = new AddChemistDialog(this, LocationRepository.getInstance().getActiveLocations(), this);
            chemistDialog.show();
        }
    }

    /**
     * A chemist tapped in the list or just quick-added: it is remembered among the recent chemists
     * and goes back to the caller.
     */
    public void selectChemist(Chemist chemist) {
        // Remembered before returning, so the next search lists it among the recent chemists.
        ChemistRepository.getInstance().rememberRecentChemist(chemist.getId());
        setResult(RESULT_OK, new Intent().putExtra("chemist_id", chemist.getId()));
        finish();
    }
}
