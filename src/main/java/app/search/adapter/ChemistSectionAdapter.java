/*
 * Paged RecyclerView adapter for chemists that can open with one header row embedding a second
 * adapter of recent chemists. The two-argument constructor asks PagedAdapter for one extra leading
 * item and stores the recent adapter; the one-argument constructor asks for none. Chemist rows
 * read `items` shifted by `extraItemCount`, and each row's views carry their Chemist as a tag. A
 * tap on a row's root goes to the listener, which must be a SearchActivity.
 */
package app.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.ui.search.SearchActivity;

import app.paging.PagedAdapter;
import app.util2.DateUtils;

public class ChemistSectionAdapter extends PagedAdapter<Chemist, RecyclerView.ViewHolder> {

  public ChemistSelectListener listener;
  /**
   * Stays null with the one-argument constructor; the header binds whatever adapter is stored
   * here.
   */
  public ChemistSectionAdapter recentAdapter = null;

  public interface ChemistSelectListener {

  }

  public ChemistSectionAdapter(int hasRecentHeader, @NonNull ChemistSelectListener listener) {
    // if no recent header, no extra item
    super(0);
    this.listener = listener;
  }

  public ChemistSectionAdapter(int hasRecentHeader, ChemistSectionAdapter adapter,
      @NonNull ChemistSelectListener listener) {
    // one extra item for the header listing the recent chemists
    super(1);
    recentAdapter = adapter;
    this.listener = listener;
  }

  @Override
  public int getItemViewType(int position) {
    // Type 0 (header) appears only at position 0 and only when an extra item exists; every other
    // position is type 1.
    if (hasExtraItem() && position == 0) {
      return 0;
    }
    return 1;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any non-zero type gets a chemist row; inflating against parent with attachToRoot false keeps
    // XML layout params without attaching twice.
    if (viewType != 0) {
      return new ChemistViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_line_item_chemist, parent, false));
    }
    return new RecentChemistHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_header_recent_chemist, parent, false));

  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    if (holder instanceof ChemistViewHolder) {
      ChemistViewHolder viewHolder = (ChemistViewHolder) holder;
      // Positions are shifted past the header, e.g. with a header position 3 shows items.get(2);
      // without one position 3 shows items.get(3).
      Chemist chemist = items.get(position - extraItemCount);

      // All four views carry the chemist, so whichever view onClick receives can read it back from
      // its tag.
      viewHolder.initialsView.setTag(chemist);
      viewHolder.clinicNameView.setTag(chemist);
      viewHolder.chemistCodeView.setTag(chemist);
      viewHolder.rootLayout.setTag(chemist);

      viewHolder.initialsView.setText(DateUtils.getInitialsFromName(chemist.getName()));
      viewHolder.clinicNameView.setText(chemist.getName());
      viewHolder.chemistCodeView.setText(chemist.getCode());

      // The holder is its own listener, so no listener object is allocated per bind.
      viewHolder.rootLayout.setOnClickListener(viewHolder);

    } else if (holder instanceof RecentChemistHeaderViewHolder) {
      RecentChemistHeaderViewHolder viewHolder = (RecentChemistHeaderViewHolder) holder;
      ChemistSectionAdapter adapter = recentAdapter;
      viewHolder.bind(adapter);
    }
  }

  public class RecentChemistHeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public RecyclerView recentList;

    public RecentChemistHeaderViewHolder(View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.txt_recent_chemist_title);
      recentList = itemView.findViewById(R.id.rv_recent_chemist);
      // The layout manager is set once at creation, so rebinding only swaps the adapter.
      recentList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    void bind(PagedAdapter<Chemist, RecyclerView.ViewHolder> adapter) {
      // An empty recent adapter hides both the title and the list; a non-empty one shows the list
      // and attaches the adapter to it.
      if (adapter.getItemCount() > 0) {
        recentList.setVisibility(View.VISIBLE);
        recentList.setAdapter(adapter);
      } else {
        titleView.setVisibility(View.GONE);
        recentList.setVisibility(View.GONE);
      }
    }
  }

  public class ChemistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView initialsView;
    public TextView clinicNameView;
    public TextView chemistCodeView;
    public ConstraintLayout rootLayout;

    public ChemistViewHolder(View itemView) {
      super(itemView);
      initialsView = itemView.findViewById(R.id.txt_initials);
      clinicNameView = itemView.findViewById(R.id.txt_clinic_name);
      chemistCodeView = itemView.findViewById(R.id.txt_chemist_code_value);

      rootLayout = itemView.findViewById(R.id.cl_root);
    }

    @Override
    public void onClick(View view){
      Chemist tag = (Chemist) view.getTag();

      switch (view.getId()){
        // Only the root layout id is handled; the listener must be a SearchActivity or the cast
        // throws ClassCastException.
        case R.id.cl_root: ((SearchActivity) listener).selectChemist(tag);
          break;
      }
    }
  }

}
