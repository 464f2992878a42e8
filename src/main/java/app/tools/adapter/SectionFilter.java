package app.tools.adapter;

import android.view.View;
import android.widget.Filter;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingTool;

import app.dashboard.counsellingtools.CounsellingToolsFragment;
import app.tools.model.SectionGroup;

import java.util.ArrayList;

/**
 * Filters sections by a query and narrows each section's tools in place by changing
 * SectionGroup.tools.
 */
public class SectionFilter extends Filter {

    public final SectionAdapter adapter;

    public SectionFilter(SectionAdapter sectionAdapter) {
        super();
        adapter = sectionAdapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        String query = charSequence.toString();
        if (adapter.filteredSections == null) {
            adapter.filteredSections = adapter.sections;
        }

        // An empty query restores every section's full tool list and shows all sections.
        if (query.isEmpty()) {
            for (SectionGroup section : adapter.sections) {
                section.tools = section.allTools;
            }
            adapter.filteredSections = adapter.sections;
        } else {
            ArrayList<SectionGroup> filteredList = new ArrayList<>();
            for (SectionGroup section : adapter.sections) {
                // A query matching the section title keeps the whole section
                if (section.title.equalsIgnoreCase(charSequence.toString())) {
                    section.tools = section.allTools;
                    filteredList.add(section);
                } else {
                    ArrayList<CounsellingTool> toolList = new ArrayList<>();
                    for (CounsellingTool tool : section.allTools) {
                        // A tool matches when the query is a substring of its title, description
                        // or type, ignoring case.
                        if (tool.getTitle().toLowerCase().contains(query.toLowerCase())
                                || tool.getTitle().contains(charSequence)
                                || tool.getDescription().toLowerCase().contains(query.toLowerCase())
                                || tool.getDescription().contains(charSequence)
                                || tool.getType().toLowerCase().contains(query.toLowerCase())
                                || tool.getType().contains(charSequence)) {
                            toolList.add(tool);
                        }
                    }
                    // Sections with no matching tools are left out; their tools field keeps its
                    // earlier value until a later filter sets it.
                    if (!toolList.isEmpty()) {
                        section.tools = toolList;
                        filteredList.add(section);
                    }
                }
            }
            adapter.filteredSections = filteredList;
        }

        FilterResults results = new FilterResults();
        results.values = adapter.filteredSections;
        results.count = adapter.filteredSections.size();
        return results;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults results) {
        adapter.filteredSections = (ArrayList<SectionGroup>) results.values;

        // On an empty result the list is hidden and the adapter is not notified, so stale rows
        // stay behind the empty view.
        if (adapter.filteredSections.isEmpty()) {
            // The listener must be a CounsellingToolsFragment, or this cast throws.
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
