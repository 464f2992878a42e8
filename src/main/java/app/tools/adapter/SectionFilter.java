/*
 * Filters a SectionAdapter's sections by a search query, matching either a whole section title or
 * individual tools. performFiltering runs off the UI thread, so it only builds the new visible
 * list plus Runnables that will reassign each section's tools. publishResults runs those Runnables
 * on the UI thread before swapping filteredSections in. The host fragment's list and empty view
 * are then toggled by whether anything matched.
 */
package app.tools.adapter;

import android.view.View;
import android.widget.Filter;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingTool;

import app.dashboard.counsellingtools.CounsellingToolsFragment;
import app.tools.model.SectionGroup;

import java.util.ArrayList;
import java.util.List;

public class SectionFilter extends Filter {

    public final SectionAdapter adapter;

    public SectionFilter(SectionAdapter sectionAdapter) {
        super();
        adapter = sectionAdapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        String query = charSequence.toString();
        List<SectionGroup> filteredSections = adapter.filteredSections;
        if (filteredSections == null) {
            filteredSections = adapter.sections;
        }
        // Changes to each section's tools are applied on the UI thread in publishResults.
        List<Runnable> updates = new ArrayList<>();

        // An empty query restores every section together with each section's full tool list.
        if (query.isEmpty()) {
            for (SectionGroup section : adapter.sections) {
                updates.add(() -> section.tools = section.allTools);
            }
            filteredSections = adapter.sections;
        } else {
            ArrayList<SectionGroup> filteredList = new ArrayList<>();
            // For the query "videos", a section titled "Videos" is kept whole. For "vid", the
            // title does not match, so each tool is tested instead.
            for (SectionGroup section : adapter.sections) {
                // A query matching the section title keeps the whole section
                if (section.title.equalsIgnoreCase(charSequence.toString())) {
                    updates.add(() -> section.tools = section.allTools);
                    filteredList.add(section);
                } else {
                    ArrayList<CounsellingTool> toolList = new ArrayList<>();
                    for (CounsellingTool tool : section.allTools) {
                        // A tool is kept when its title, description or type contains the query,
                        // ignoring case. For example, the query "inh" keeps a tool titled "Using
                        // an Inhaler" through its lowercased title.
                        if (tool.getTitle().toLowerCase().contains(query.toLowerCase())
                                || tool.getTitle().contains(charSequence)
                                || tool.getDescription().toLowerCase().contains(query.toLowerCase())
                                || tool.getDescription().contains(charSequence)
                                || tool.getType().toLowerCase().contains(query.toLowerCase())
                                || tool.getType().contains(charSequence)) {
                            toolList.add(tool);
                        }
                    }
                    // A section with no matching tool is dropped from the visible list, and its
                    // tools field is left unchanged.
                    if (!toolList.isEmpty()) {
                        updates.add(() -> section.tools = toolList);
                        filteredList.add(section);
                    }
                }
            }
            filteredSections = filteredList;
        }

        FilterResults results = new FilterResults();
        // A two-element array carries both results: index 0 is the section list and index 1 the
        // deferred updates, and publishResults unpacks them by position.
        results.values = new Object[]{filteredSections, updates};
        results.count = filteredSections.size();
        return results;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults results) {
        Object[] values = (Object[]) results.values;
        // Each section's tools field is reassigned before the list is swapped, so the rebind
        // triggered below sees the filtered tool lists.
        for (Runnable update : (List<Runnable>) values[1]) {
            update.run();
        }
        adapter.filteredSections = (ArrayList<SectionGroup>) values[0];

        if (adapter.filteredSections.isEmpty()) {
            // The adapter's listener must be a CounsellingToolsFragment; any other implementation
            // fails this cast.
            CounsellingToolsFragment fragment = (CounsellingToolsFragment) adapter.listener;
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            CounsellingToolsFragment fragment = (CounsellingToolsFragment) adapter.listener;
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }
}
