/*
 * List adapter for users that can be narrowed by a search string. allAttendees holds the full list
 * and filteredAttendees the shown subset, and every count, item and row lookup reads the filtered
 * one. The filter matches first name, last name or username case-insensitively and swaps in the
 * result when published.
 */
package app.beltavia.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.User;

import java.util.ArrayList;
import java.util.List;

public class AttendeeAdapter extends BaseAdapter implements Filterable {

    /**
     * The filter reads this list but never changes it.
     */
    public List<User> allAttendees = new ArrayList<>();
    /**
     * Starts empty, so no rows show until a filter result is published or the field is assigned.
     */
    public List<User> filteredAttendees = new ArrayList<>();

    @Override
    public int getCount() {
        return filteredAttendees.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredAttendees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return filteredAttendees.get(position).getId();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses a recycled row and its cached ViewHolder when one is given, inflating and tagging
        // a new row only when convertView is null.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.rv_item_bubble_buddy_list, null);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.txt_name);
            holder.codeView = convertView.findViewById(R.id.txt_code);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        User attendee = filteredAttendees.get(position);
        holder.nameView.setText(attendee.getFullName());
        // A user with no username shows "--" in the code field.
        if (attendee.getUsername() != null) {
            holder.codeView.setText(attendee.getUsername());
        } else {
            holder.codeView.setText("--");
        }

        return convertView;
    }

    public class ViewHolder {
        public TextView nameView;
        public TextView codeView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public Filter.FilterResults performFiltering(CharSequence constraint) {
                List<User> filtered;
                if (constraint == null || constraint.length() == 0) {
                    // An empty or null constraint publishes allAttendees itself, not a copy.
                    filtered = allAttendees;
                } else {
                    // Each field is lower-cased in the match too, so "ANN" matches "Anna".
                    String filterString = constraint.toString().toLowerCase();
                    filtered = notifyAttendeesChanged(filterString);
                }

                FilterResults result = new FilterResults();
                result.values = filtered;
                return result;
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // A chosen user appears in the text box as its first name. Any other value appears
                // as an empty string.
                if (resultValue instanceof User)
                    return ((User) resultValue).getFirstName();
                return "";
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list and redraws it.
                filteredAttendees = (List<User>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    private List<User> notifyAttendeesChanged(String filterString) {
        List<User> filtered = new ArrayList<>();
        for (User attendee : allAttendees) {
            // First name is read without a null check, so every attendee needs one. A null last
            // name or username is simply skipped.
            if (attendee.getFirstName().toLowerCase().contains(filterString)
                    || (attendee.getLastName() != null && attendee.getLastName().toLowerCase().contains(filterString))
                    || (attendee.getUsername() != null && attendee.getUsername().toLowerCase().contains(filterString))) {
                filtered.add(attendee);
            }
        }
        return filtered;
    }

}
