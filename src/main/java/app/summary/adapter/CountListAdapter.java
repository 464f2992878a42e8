/*
 * Shows a list of name and value pairs, one shared count row per entry, with the name as title and
 * the value as count text. Items are diffed by NameValueData equality for both identity and
 * contents.
 */
package app.summary.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.NameValueData;

import app.util.LayoutUtils;

import java.util.Objects;

public class CountListAdapter extends ListAdapter<NameValueData, CountListAdapter.CountListViewHolder> {


    public CountListAdapter() {
        super(diffCallback);
    }

    public static final DiffUtil.ItemCallback<NameValueData> diffCallback = new DiffUtil.ItemCallback<NameValueData>() {
        @Override
        public boolean areItemsTheSame(@NonNull NameValueData oldItem,
                                       @NonNull NameValueData newItem) {
            // With one equality test for both checks, DiffUtil reports any change to a pair as a
            // removal plus an insertion, never as an in-place content change.
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull NameValueData oldItem,
                                          @NonNull NameValueData newItem) {
            // NOTE: if you use equals, your object must properly override Object#equals()
            return Objects.equals(oldItem, newItem);
        }
    };

    @Override
    public void onBindViewHolder(@NonNull CountListViewHolder holder, int position) {
        // Each bind takes the item at this position from the currently submitted list.
        NameValueData myData = getItem(position);
        holder.title.setText(myData.getName());
        // Converts the value to text with String.valueOf before display.
        holder.count.setText(String.valueOf(myData.getValue()));
    }

    @NonNull
    @Override
    public CountListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row shares the summary count layout, and the view type argument is not consulted.
        View layoutView = LayoutUtils.inflate(parent, R.layout.rv_item_summary_count, parent, false);

        CountListViewHolder countViewHolder = new CountListViewHolder(layoutView);
        return countViewHolder;
    }

    public class CountListViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView count;

        /**
         * Finds the title and count views once per holder.
         */
        public CountListViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            count = itemView.findViewById(R.id.txt_count);
        }
    }

}
