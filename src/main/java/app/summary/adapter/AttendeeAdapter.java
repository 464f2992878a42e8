/*
 * Shows attendees in a RecyclerView, one count-style row each, with the name as title and the
 * attendee code in the second text view. Submitted lists are diffed by attendee name alone, and
 * rows are inflated from the shared summary count layout.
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
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.Attendee;

import app.util.LayoutUtils;

import java.util.Objects;

public class AttendeeAdapter extends ListAdapter<Attendee, AttendeeAdapter.AttendeeViewHolder> {


    public AttendeeAdapter() {
        super(diffCallback);
    }

    public static final DiffUtil.ItemCallback<Attendee> diffCallback = new DiffUtil.ItemCallback<Attendee>() {
        @Override
        public boolean areItemsTheSame(@NonNull Attendee oldItem,
                                       @NonNull Attendee newItem) {
            // Two attendees with the same name count as the same row, and two null names match
            // each other.
            return Objects.equals(oldItem.getAttendeeName(), newItem.getAttendeeName());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Attendee oldItem,
                                          @NonNull Attendee newItem) {
            // Contents compare only the name too, so a list update that changes just the code is
            // treated as unchanged.
            return Objects.equals(oldItem.getAttendeeName(), newItem.getAttendeeName());
        }
    };

    @Override
    public void onBindViewHolder(@NonNull AttendeeViewHolder holder, int position) {
        Attendee attendee = getItem(position);
        holder.title.setText(attendee.getAttendeeName());
        // A null code is shown as empty text.
        holder.count.setText(attendee.getAttendeeCode() == null ? "" : attendee.getAttendeeCode());
    }

    @NonNull
    @Override
    public AttendeeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the count row layout that provides the txt_title and txt_count views found
        // below.
        View layoutView = LayoutUtils.inflate(parent, R.layout.rv_item_summary_count, parent, false);

        AttendeeViewHolder attendeeViewHolder = new AttendeeViewHolder(layoutView);
        return attendeeViewHolder;
    }

    public class AttendeeViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView count;

        /**
         * Looks both views up once when the holder is created, so binding only sets text.
         */
        public AttendeeViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            count = itemView.findViewById(R.id.txt_count);
        }
    }
}
