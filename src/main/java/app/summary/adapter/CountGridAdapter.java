/*
 * Binds name and value pairs into RecyclerView rows built from the shared summary count layout,
 * with the name as title and the value as count text. Its diffing, binding and layout are the same
 * as in the list-style count adapters; only the class and holder types differ.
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

public class CountGridAdapter extends ListAdapter<NameValueData, CountGridAdapter.CountGridViewHolder> {


    public CountGridAdapter() {
        super(diffCallback);
    }

    public static final DiffUtil.ItemCallback<NameValueData> diffCallback = new DiffUtil.ItemCallback<NameValueData>() {
        @Override
        public boolean areItemsTheSame(@NonNull NameValueData oldItem,
                                       @NonNull NameValueData newItem) {
            // Same-item and same-contents checks both compare whole objects, so a changed pair is
            // removed and a new one inserted rather than updated in place.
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
    public void onBindViewHolder(@NonNull CountGridViewHolder holder, int position) {
        NameValueData countCategory = getItem(position);
        holder.title.setText(countCategory.getName());
        // The value goes through String.valueOf, so whatever type it has is shown as its text
        // form.
        holder.count.setText(String.valueOf(countCategory.getValue()));
    }

    @NonNull
    @Override
    public CountGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the single-row count layout that holds txt_title and txt_count.
        View layoutView = LayoutUtils.inflate(parent, R.layout.rv_item_summary_count, parent, false);

        CountGridViewHolder countViewHolder = new CountGridViewHolder(layoutView);
        return countViewHolder;
    }

    public class CountGridViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView count;

        /**
         * Resolves both text views once per holder; rebinding reuses them.
         */
        public CountGridViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            count = itemView.findViewById(R.id.txt_count);
        }
    }

}
