/*
 * Displays name and value pairs as RecyclerView rows from the shared count layout, with the name
 * as title and the value converted to text as the count. Diffing compares whole NameValueData
 * objects with equals for both the identity check and the contents check.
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

public class NameValueAdapter extends ListAdapter<NameValueData, NameValueAdapter.NameValueViewHolder> {


    public NameValueAdapter() {
        super(diffCallback);
    }

    public static final DiffUtil.ItemCallback<NameValueData> diffCallback = new DiffUtil.ItemCallback<NameValueData>() {
        @Override
        public boolean areItemsTheSame(@NonNull NameValueData oldItem,
                                       @NonNull NameValueData newItem) {
            // Because both checks agree, DiffUtil treats a changed pair as a different item and
            // animates it as removed and inserted.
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
    public void onBindViewHolder(@NonNull NameValueViewHolder holder, int position) {
        // The item comes from the list most recently submitted through ListAdapter.
        NameValueData nameValue = getItem(position);
        holder.title.setText(nameValue.getName());
        // String.valueOf gives the display text of the value.
        holder.count.setText(String.valueOf(nameValue.getValue()));
    }

    @NonNull
    @Override
    public NameValueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the shared summary count layout.
        View layoutView = LayoutUtils.inflate(parent, R.layout.rv_item_summary_count, parent, false);

        NameValueViewHolder nameValueViewHolder = new NameValueViewHolder(layoutView);
        return nameValueViewHolder;
    }

    public class NameValueViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView count;

        /**
         * Binds the title and count views once per holder, so later binds only set text.
         */
        public NameValueViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            count = itemView.findViewById(R.id.txt_count);
        }
    }
}
