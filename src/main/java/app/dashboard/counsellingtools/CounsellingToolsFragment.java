/*
 * Lists counselling tools in category sections. setupViews reads active tools through greenDAO,
 * groups them by category name, sorts each group by createdOn in descending order and places any
 * "Others" category last. It then gives the SectionAdapter either every section or only the one
 * named in the SELECTED_COUNSELLING_TOOL argument, and shows the empty view when there is nothing
 * to list. The search bar filters the adapter only when a query is submitted.
 */
package app.dashboard.counsellingtools;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingTool;

import app.dashboard.LogoutPresenter;
import app.data.repository.CounsellingToolRepository;
import app.location.ui.BaseFragment;
import app.location.ui.LayoutMvpView;
import app.tools.adapter.SectionAdapter;
import app.tools.model.SectionGroup;

import data.local.dao.CounsellingToolDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class CounsellingToolsFragment extends BaseFragment<LogoutPresenter>
        implements LayoutMvpView<LogoutPresenter>, CounsellingToolMarker {

    public static final int DEFAULT_ORDER = 0;
    public RecyclerView recyclerView;
    public SectionAdapter adapter;
    public TextView emptyView;

    @Override
    public void setupViews(View root) {
        recyclerView = root.findViewById(R.id.rv_counselling_tool);
        SearchView searchBar = root.findViewById(R.id.search_bar_edit_text);
        emptyView = root.findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new SectionAdapter(requireContext(), this);
        recyclerView.setAdapter(adapter);

        // Load Counselling Tools here and set sections.
        ArrayList<SectionGroup> sections = new ArrayList<>(), otherSections = new ArrayList<>();
        Map<String, List<CounsellingTool>> map = new HashMap<>();
        CounsellingToolDao counsellingToolDao = CounsellingToolRepository.getInstance().dao;
        QueryBuilder<CounsellingTool> queryBuilder = counsellingToolDao.queryBuilder();
        // Only rows whose Active column is true are loaded.
        queryBuilder.where(CounsellingToolDao.Properties.Active.eq(Boolean.TRUE), new WhereCondition[0]);
        for (CounsellingTool ct : queryBuilder.list()) {
            // The first tool seen for a category starts that category's list if it is published or
            // active; later tools in the category are added only when their status is PUBLISHED,
            // ignoring case. For example, tools A1 draft, A2 published and A3 draft, in that query
            // order, give category A the list [A1, A2].
            if (map.containsKey(ct.getCounsellingToolCategory().getCategory())) {
                if (ct.getStatus().equalsIgnoreCase("PUBLISHED")) {
                    List<CounsellingTool> l2 = map.get(ct.getCounsellingToolCategory().getCategory());
                    l2.add(ct);
                    map.put(ct.getCounsellingToolCategory().getCategory(), l2);
                }
            } else {
                if (ct.getStatus().equalsIgnoreCase("PUBLISHED") || ct.getActive()) {
                    List<CounsellingTool> l = new ArrayList<>();
                    l.add(ct);
                    map.put(ct.getCounsellingToolCategory().getCategory(), l);
                }
            }
        }
        // HashMap order is unspecified, so the order of the ordinary sections is not fixed;
        // "Others", in any case, goes to a separate list.
        for (Map.Entry<String, List<CounsellingTool>> entry : map.entrySet()) {
            if (entry.getKey().equalsIgnoreCase("Others")) {
                Collections.sort(entry.getValue(), OthersCreatedOnComparator.INSTANCE);
                otherSections.add(new SectionGroup(entry.getKey(), entry.getValue()));
            } else {
                Collections.sort(entry.getValue(), CreatedOnDescComparator.INSTANCE);
                sections.add(new SectionGroup(entry.getKey(), entry.getValue()));
            }
        }
        // Appending afterwards keeps the "Others" section at the end.
        sections.addAll(otherSections);
        String content = null;
        if (getArguments() != null) {
            // A missing key gives null, and equalsIgnoreCase(null) is false, so then no section
            // matches.
            content = getArguments().getString("SELECTED_COUNSELLING_TOOL");
            for (SectionGroup sectionGroup : sections) {
                ArrayList<SectionGroup> groupList = new ArrayList<>();
                // Each non-matching section sets the empty view visible. A match replaces the
                // adapter's sections with just that one and stops the loop, so the empty view then
                // reflects whether that section has tools. With no match, the adapter keeps what
                // it held before; with no sections at all, the empty view is left untouched.
                if(sectionGroup.title.equalsIgnoreCase(content)){
                    groupList.add(sectionGroup);
                    adapter.sections = groupList;
                    adapter.filteredSections = groupList;
                    adapter.notifyDataSetChanged();
                    if (!adapter.filteredSections
                            .get(adapter.filteredSections.indexOf(sectionGroup)).tools.isEmpty()) {
                        emptyView.setVisibility(View.GONE);
                    }
                    else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Without arguments, every section is shown, and the list and the empty view swap
            // visibility depending on whether any section exists.
            adapter.sections = sections;
            adapter.filteredSections = sections;
            adapter.notifyDataSetChanged();
            if (sections.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
        searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering happens only on submit; returning false leaves SearchView's own submit
                // handling in place, and text changes do nothing.
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange (String query){
                return false;
            }
        });
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the bar expands it, not just its icon.
                searchBar.setIconified(false);
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        // adapter stays null until setupViews assigns it; otherwise the redraw picks up any change
        // in the adapter's data.
        if(null != adapter) adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_counselling_tools;
    }

    /**
     * Empty because this screen sets its own empty view and list visibility directly in
     * setupViews.
     */
    @Override
    public void hideProgress() {

    }

    @Override
    public void hideEmptyState() {

    }

    @Override
    public void showEmptyState() {

    }
}
