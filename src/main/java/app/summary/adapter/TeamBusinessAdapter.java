/*
 * Lists team business amounts in a RecyclerView, one count row each, with the team name as title
 * and the amount as the count. The amount is formatted with grouping separators and two decimals.
 * Items are diffed by TeamBusiness equality for both checks.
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
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.TeamBusiness;

import app.util.LayoutUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Objects;

public class TeamBusinessAdapter extends ListAdapter<TeamBusiness, TeamBusinessAdapter.TeamBusinessViewHolder> {


    public TeamBusinessAdapter() {
        super(diffCallback);
    }

    public static final DiffUtil.ItemCallback<TeamBusiness> diffCallback = new DiffUtil.ItemCallback<TeamBusiness>() {
        @Override
        public boolean areItemsTheSame(@NonNull TeamBusiness oldItem,
                                       @NonNull TeamBusiness newItem) {
            // One equality test serves both checks, so any change that equals detects arrives as a
            // removal plus an insertion rather than a rebind.
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull TeamBusiness oldItem,
                                          @NonNull TeamBusiness newItem) {
            // NOTE: if you use equals, your object must properly override Object#equals()
            return Objects.equals(oldItem, newItem);
        }
    };

    @Override
    public void onBindViewHolder(@NonNull TeamBusinessViewHolder holder, int position) {
        TeamBusiness teamBusiness = getItem(position);
        holder.title.setText(teamBusiness.getTeamName());
        // Formats through the holder's own formatter, which is created once and reused for every
        // bind of that holder.
        holder.count.setText(holder.amountFormat.format(teamBusiness.getAmount()));
    }

    @NonNull
    @Override
    public TeamBusinessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the shared count row layout, with the amount text going into txt_count.
        View layoutView = LayoutUtils.inflate(parent, R.layout.rv_item_summary_count, parent, false);

        TeamBusinessViewHolder teamBusinessViewHolder = new TeamBusinessViewHolder(layoutView);
        return teamBusinessViewHolder;
    }

    public class TeamBusinessViewHolder extends RecyclerView.ViewHolder {
        /**
         * The pattern always gives two decimals and groups the integer part; for example 1234.5
         * formats as "1,234.50" and 0 as "0.00", with separator characters taken from the default
         * locale.
         */
        public NumberFormat amountFormat = new DecimalFormat("#,##,##0.00");

        public TextView title;
        public TextView count;

        public TeamBusinessViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            count = itemView.findViewById(R.id.txt_count);
        }
    }
}
