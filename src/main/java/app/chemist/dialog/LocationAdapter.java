/*
 * Supplies pincode suggestions for an AutoCompleteTextView from a fixed list of locations.
 * locations holds the full set and filteredLocations the rows currently shown; getCount, getItem,
 * getItemId and getView all read the filtered list. The Filter builds a new filtered list from
 * locations, and publishResults swaps it in and redraws. Each row view also carries its Location
 * under a tag key, so a click handler can read the picked location.
 */
package app.chemist.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends BaseAdapter implements Filterable {

    public List<Location> locations;
    public List<Location> filteredLocations;

    public LocationAdapter() {
        this.locations = new ArrayList<>();
        this.filteredLocations = new ArrayList<>();
    }

    /**
     * Copies the given items into both lists, so later changes to the caller's list don't show
     * here; before any filtering, both lists hold the same items.
     */
    public void setLocations(List<Location> locations) {
        this.locations.clear();
        this.filteredLocations.clear();

        this.locations.addAll(locations);
        this.filteredLocations.addAll(locations);
    }

    @Override
    public int getCount() {
        return filteredLocations.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                if (resultValue instanceof Location)
                    return ((Location) resultValue).getPincode();

                return "";
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                List<Location> filtered;

                if (constraint == null || constraint.length() == 0) {
                    // Copies locations into a new list, so filteredLocations and locations
                    // stay separate lists.
                    filtered = new ArrayList<>(locations);
                } else {
                    // Matching is a case-insensitive substring test on the pincode, so "40"
                    // matches both 400001 and 110040.
                    filtered = getLocations(constraint.toString().toLowerCase());
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;

                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread, replacing the shown list before notifyDataSetChanged
                // redraws it.
                filteredLocations = (List<Location>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    private List<Location> getLocations(String pincode) {
        List<Location> filtered = new ArrayList<>();

        for (Location location : locations) {
            if (location.getPincode().toLowerCase().contains(pincode))
                filtered.add(location);
        }

        return filtered;
    }

    @Override
    public Object getItem(int position) {
        return filteredLocations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return filteredLocations.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocationViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent; the LocationViewHolder stored as the plain tag lets
            // recycled rows skip the findViewById calls.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rv_item_bubble_buddy_list, null);

            viewHolder = new LocationViewHolder();
            // The pincode goes into the view with id txt_name and the location name into txt_code.
            viewHolder.pincodeText = convertView.findViewById(R.id.txt_name);
            viewHolder.locationNameText = convertView.findViewById(R.id.txt_code);

            convertView.setTag(viewHolder);
        } else
            viewHolder = (LocationViewHolder) convertView.getTag();

        Location location = filteredLocations.get(position);

        viewHolder.pincodeText.setText(location.getPincode());
        viewHolder.locationNameText.setText(location.getLocationName());
        // Re-tagged on every call so a recycled row always reports the location it currently
        // shows.
        convertView.setTag(R.id.location_tag_key, location);

        return convertView;
    }

    public class LocationViewHolder {
        public TextView pincodeText;
        public TextView locationNameText;
    }
}
