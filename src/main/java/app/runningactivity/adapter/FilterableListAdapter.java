/*
 * Backs a ListView, GridView or AutoCompleteTextView with a generic list that typed text can
 * narrow. setItems fills allItems, the full list, and visibleItems, the rows shown. The Filter
 * rebuilds visibleItems from allItems using the ItemMatcher, and the ItemMapper supplies each
 * row's label and id. Android's Filter computes the results off the UI thread and publishes them
 * on it.
 */
package app.runningactivity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.torrarex.cipla.breathefree.R;

import java.util.ArrayList;
import java.util.List;

/*
 * BaseAdapter implementation to be used with ListView or Gridview,
 * and auto-completed filter data
 * */
public class FilterableListAdapter<E> extends BaseAdapter implements Filterable {
    public ItemMapper<E> mapper;
    public ItemMatcher<E> matcher;
    public List<E> allItems;
    public List<E> visibleItems;

    public FilterableListAdapter(ItemMapper<E> mapper, ItemMatcher<E> matcher) {
        this.mapper = mapper;
        this.matcher = matcher;
        this.allItems = new ArrayList<>();
        this.visibleItems = new ArrayList<>();
    }

    /**
     * Both lists receive the same elements but stay separate ArrayLists, and no change
     * notification is sent here.
     */
    public void setItems(List<E> items) {
        allItems.clear();
        visibleItems.clear();
        allItems.addAll(items);
        visibleItems.addAll(items);
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Filter getFilter() {
        // Each call creates a new Filter.
        Filter filter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                try {
                    // noinspection unchecked
                    E item = (E) resultValue;
                    return mapper.getLabel(item);
                } catch (Exception ex) {
                    return "";
                }
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                List<E> itemsToDisplay;
                // Apply filter
                if (constraint != null && constraint.length() != 0) {
                    itemsToDisplay = FilterableListAdapter.this.filter(constraint.toString().toLowerCase());
                } else {
                    // A copy of allItems, so visibleItems never shares a list with allItems.
                    itemsToDisplay = new ArrayList<>(allItems);
                }

                // Prepare result
                FilterResults result = new FilterResults();
                result.values = itemsToDisplay;
                return result;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // noinspection unchecked
                visibleItems = (List<E>) results.values;
                notifyDataSetChanged();
            }
        };
        return filter;
    }

    @Override
    public E getItem(int position) {
        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions refer to the filtered list, not allItems, so the id belongs to the visible
        // row.
        E item = visibleItems.get(position);
        return mapper.getId(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        // A row is inflated only when no recycled view is offered. Its ItemHolder is kept in the
        // tag so reused rows skip findViewById.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.auto_txt_item_product, null, false);

            holder = new ItemHolder();
            holder.label = convertView.findViewById(R.id.txt_product_name);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        E item = visibleItems.get(position);
        holder.label.setText(mapper.getLabel(item));

        return convertView;
    }

    public class ItemHolder {
        public TextView label;
    }

    /**
     * Keeps the order of allItems and adds each item the matcher accepts. An empty result makes
     * the list show no rows.
     */
    private List<E> filter(String constraint) {
        List<E> filteredItems = new ArrayList<>();
        for (E item : allItems) {
            if (matcher.matches(item, constraint)) {
                filteredItems.add(item);
            }
        }
        return filteredItems;
    }

    public interface ItemMapper<E> {
        String getLabel(E item);

        long getId(E item);
    }

    @FunctionalInterface
    public interface ItemMatcher<E> {
        boolean matches(E item, String constraint);
    }
}
