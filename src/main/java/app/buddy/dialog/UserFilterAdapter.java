/*
 * Backs a list or dropdown of users that narrows as text is typed. Two lists are kept: allUsers
 * holds every user, and visibleUsers holds the shown subset that every read (count, item, id, row
 * view) goes to. The Filter from getFilter computes a subset on a worker thread through filter(),
 * and publishResults swaps it into visibleUsers and redraws. Only a filter pass moves data from
 * allUsers into visibleUsers, so the list shows nothing until one has run.
 */
package app.buddy.dialog;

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

public class UserFilterAdapter extends BaseAdapter implements Filterable {

    public List<User> allUsers;
    public List<User> visibleUsers;

    public UserFilterAdapter() {
        this.allUsers = new ArrayList<>();
        this.visibleUsers = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return visibleUsers.size();
    }

    @Override
    public Object getItem(int i) {
        return visibleUsers.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are the users' own ids, not their positions in the shown list.
        return visibleUsers.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Recycled rows keep their ViewHolder in the view tag, so findViewById runs only when a
        // row is first inflated.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_bubble_buddy_list, null);
            holder = new ViewHolder();
            holder.nameText = view.findViewById(R.id.txt_name);
            holder.codeText = view.findViewById(R.id.txt_code);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        User user = visibleUsers.get(i);
        holder.nameText.setText(user.getFullName());
        // A user without a username shows "--" in the code field rather than a blank.
        if (user.getUsername() != null) {
            holder.codeText.setText(user.getUsername());
        } else {
            holder.codeText.setText("--");
        }
        return view;
    }

    public class ViewHolder {
        public TextView nameText;
        public TextView codeText;
    }

    /**
     * Case-insensitive substring match on first name, last name or username. For example, keyword
     * "An" becomes "an" and matches first name "Anita" or username "dan01". Null last names and
     * usernames are skipped.
     */
    private List<User> filter(String keyword) {
        ArrayList<User> list = new ArrayList<>();
        keyword = keyword.toLowerCase();

        for (User user : this.allUsers) {
            if (user.getFirstName().toLowerCase().contains(keyword) ||
                    (user.getLastName() != null && user.getLastName().toLowerCase().contains(keyword)) ||
                    (user.getUsername() != null && user.getUsername().toLowerCase().contains(keyword))) {
                list.add(user);
            }
        }

        return list;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Sets the text put into the input when a suggestion is picked, which is the first
                // name only.
                if(resultValue instanceof User) {
                    User user = (User) resultValue;
                    return user.getFirstName();
                }
                return "";
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                List<User> filteredUsers;
                // An empty or null constraint returns allUsers itself, not a copy, so afterwards
                // visibleUsers and allUsers are the same list object.
                if (constraint == null || constraint.length() == 0) {
                    filteredUsers = allUsers;
                } else {
                    filteredUsers = UserFilterAdapter.this.filter(constraint.toString());
                }

                FilterResults results = new Filter.FilterResults();
                results.values = filteredUsers;
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                visibleUsers = (List<User>) results.values;
                notifyDataSetChanged();
            }
        };
    }

}
