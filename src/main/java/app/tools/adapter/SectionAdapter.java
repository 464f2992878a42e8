/*
 * Shows one header row per SectionGroup, each with its own nested vertical list of that section's
 * tools. Each bind builds a fresh ToolListAdapter over section.tools, so the nested list shows
 * whatever SectionFilter last assigned to that field. Counting and binding use filteredSections,
 * while sections holds the full set that the filter searches.
 */
package app.tools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;

import app.dashboard.counsellingtools.CounsellingToolMarker;
import app.tools.model.SectionGroup;
import app.util.LayoutUtils;

import java.util.ArrayList;

public class SectionAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * The complete set of sections; SectionFilter iterates this list in both its empty and
     * non-empty query branches.
     */
    public ArrayList<SectionGroup> sections;
    /**
     * The sections currently displayed. It starts empty here and is replaced as a whole by
     * SectionFilter.publishResults.
     */
    public ArrayList<SectionGroup> filteredSections;
    public Context context;
    public CounsellingToolMarker listener;

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView recyclerView;

        public SectionViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txt_section_header);
            recyclerView = view.findViewById(R.id.rv_item_recycler_view);
        }
    }

    public SectionAdapter(Context context, CounsellingToolMarker listener) {
        this.context = context;
        this.listener = listener;
        sections = new ArrayList<>();
        filteredSections = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return filteredSections.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionViewHolder sectionHolder = (SectionViewHolder) holder;
        SectionGroup section = filteredSections.get(position);
        // A new layout manager and a new tool adapter are created on every bind, so a recycled
        // holder never keeps the previous section's tools.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // ToolListAdapter casts this context to its download listener, so the context given to
        // this adapter must implement DownloadRequestListener.
        ToolListAdapter itemListAdapter = new ToolListAdapter(context, section.tools);
        sectionHolder.titleView.setText(section.title);
        sectionHolder.recyclerView.setLayoutManager(layoutManager);
        sectionHolder.recyclerView.setAdapter(itemListAdapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutUtils.inflate(parent, R.layout.custom_tool_section_header_layout, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return new SectionFilter(this);
    }
}
