/*
 * Renders a list of name and value pairs as count rows in a RecyclerView, with the name as title
 * and the value as text. Diffing hands whole items to Objects.equals, which delegates to
 * NameValueData's equals.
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

public class CountAdapter extends ListAdapter<NameValueData, CountAdapter.CountViewHolder> {


    public CountAdapter() {
        super(diffCallback);
    }

    public static final DiffUtil.ItemCallback<NameValueData> diffCallback = new DiffUtil.ItemCallback<NameValueData>() {
        @Override
        public boolean areItemsTheSame(@NonNull NameValueData oldItem,
                                       @NonNull NameValueData newItem) {
            // Identity and contents use the same test, so DiffUtil never finds a same item with
            // changed contents and reports differences only as removals and insertions.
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
    public void onBindViewHolder(@NonNull CountViewHolder holder, int position) {
        // getItem reads from the list most recently submitted to the adapter.
        NameValueData myData = getItem(position);
        holder.title.setText(myData.getName());
        // String.valueOf turns the value into its text form before it reaches the TextView.
        holder.count.setText(String.valueOf(myData.getValue()));
    }

    @NonNull
    @Override
    public CountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same count row layout as the attendee adapter and the other count adapters.
        View layoutView = LayoutUtils.inflate(parent, R.layout.rv_item_summary_count, parent, false);

        CountViewHolder countViewHolder = new CountViewHolder(layoutView);
        return countViewHolder;
    }

    public class CountViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView count;

        /**
         * Caches the title and count views so each bind only sets text.
         */
        public CountViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            count = itemView.findViewById(R.id.txt_count);
        }
    }

}
