/*
 * Backs a filterable list of chemists. Callers fill `chemists`, the Filter narrows it into
 * `filteredChemists`, and count, items, ids and rows all read only `filteredChemists`. Android
 * runs performFiltering on a worker thread and publishResults on the UI thread, so the displayed
 * list is swapped only on the UI thread. Only Location values convert to text (their pincode); any
 * other result, including a Chemist, converts to an empty string.
 */
package app.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.data.local.model.Location;

import java.util.ArrayList;
import java.util.List;

public class ChemistAdapter extends BaseAdapter implements Filterable {

  /**
   * `chemists` is the full source and `filteredChemists` is what is shown; both start empty, so
   * filling `chemists` shows nothing until a filter pass publishes.
   */
  public List<Chemist> chemists;
  public List<Chemist> filteredChemists;
  public String contentDescription;

  public ChemistAdapter(String contentDescription) {
    chemists = new ArrayList<>();
    filteredChemists = new ArrayList<>();
    this.contentDescription = contentDescription;
  }
  @Override
  public int getCount() {
    return filteredChemists.size();
  }

  @Override
  public Filter getFilter() {
    return new Filter() {
      @Override
      public CharSequence convertResultToString(Object resultValue) {
        if (resultValue instanceof Location) {
          return ((Location) resultValue).getPincode();
        }
        return "";
      }

      @Override
      public FilterResults performFiltering(CharSequence chemistName) {
        List<Chemist> filtered;
        // A null or empty query publishes the `chemists` list object itself, not a copy, so later
        // edits to `chemists` also appear in what is displayed.
        if (chemistName == null || chemistName.length() == 0) {
          filtered = chemists;
        } else {
          // The query is lowercased once here and each name is lowercased in filter, so "APO"
          // matches "Apollo Pharmacy" through "apo" in "apollo pharmacy".
          filtered = ChemistAdapter.this.filter(chemistName.toString().toLowerCase());
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = filtered;
        return filterResults;
      }

      @Override
      public void publishResults(CharSequence constraint, FilterResults results) {
        // Replaces the list reference wholesale and then redraws every row from the new list.
        filteredChemists = (List<Chemist>) results.values;
        notifyDataSetChanged();
      }
    };
  }
  /**
   * Keeps source order, matches substrings anywhere in the name, and needs every chemist name to
   * be non-null.
   */
  private List<Chemist> filter(String text) {
    List<Chemist> temp = new ArrayList<>();
    for (Chemist chemist : chemists) {
      if (chemist.getName().toLowerCase().contains(text)) {
        temp.add(chemist);
      }
    }
    return temp;
  }


  @Override
  public Object getItem(int i) {
    return (Chemist) filteredChemists.get(i);
  }

  @Override
  public long getItemId(int i) {
    return filteredChemists.get(i).getId();
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    ChemistViewHolder holder;
    if (view == null) {
      // Inflating with a null root drops the row root's layout params from XML; holder lookups run
      // once per new row, and recycled rows reuse them via the tag.
      view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_bubble_chemist_buddy_list,
          null);
      holder = new ChemistViewHolder();
      holder.codeView = view.findViewById(R.id.txt_code);
      holder.nameView = view.findViewById(R.id.txt_name);
      view.setTag(holder);
    } else {
      holder = (ChemistViewHolder) view.getTag();
    }
    Chemist chemist = filteredChemists.get(i);
    holder.codeView.setText(chemist.getCode());
    holder.nameView.setText(chemist.getName());
    // The keyed tag sits beside the holder in the default tag slot, so code holding the row can
    // read its Chemist back with getTag(R.id.chemist_tag_key).
    view.setTag(R.id.chemist_tag_key,chemist);
    // Every row gets the same description passed to the constructor.
    view.setContentDescription(contentDescription);
    return view;
  }

  public class ChemistViewHolder {
    public TextView codeView;
    public TextView nameView;
  }
}
