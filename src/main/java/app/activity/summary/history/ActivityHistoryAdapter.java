/*
 * Shows recorded activities in a RecyclerView, one row per entry of the activities list. Each row
 * is inflated in onCreateViewHolder and filled by ActivityViewHolder.bind. Bind also gives the row
 * an OpenSummaryListener, which reaches back through the holder to this adapter's HistoryNavigator
 * when the row is tapped.
 */
package app.activity.summary.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Activity;

import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ActivityHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty; getItemCount and onBindViewHolder read it directly, so callers that change it
     * must also notify the adapter.
     */
    public List<Activity> activities;
    public HistoryNavigator listener;

    public ActivityHistoryAdapter(HistoryNavigator listener) {
        this.activities = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    /**
     * The cast holds because onCreateViewHolder creates an ActivityViewHolder for every view type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ActivityViewHolder) holder).bind(activities.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_summary_history,
                parent, false);
        return new ActivityViewHolder(view);
    }

    public class ActivityViewHolder extends RecyclerView.ViewHolder {
        public TextView typeText;
        public TextView dateText;
        public TextView durationText;
        public TextView deviceText;

        public ActivityViewHolder(View itemView) {
            super(itemView);

            typeText = itemView.findViewById(R.id.txt_activity_type);
            dateText = itemView.findViewById(R.id.txt_date);
            durationText = itemView.findViewById(R.id.txt_duration);
            deviceText = itemView.findViewById(R.id.txt_device);
        }

        ActivityHistoryAdapter getAdapter() {
            return ActivityHistoryAdapter.this;
        }

        void bind(Activity activity) {
            // With a doctor clinic, the type field shows the doctor's name and the device field
            // shows the clinic name.
            if (activity.getDoctorClinic() != null) {
                typeText.setText(activity.getDoctorClinic().getDoctorDocument().getFullName());
                deviceText.setText(activity.getDoctorClinic().getNameOfClinic());
            } else {
                // Maps the stored type code to a label; any other code shows " - ".
                typeText.setText(activity.getType().equals("clinic") ?
                        "Clinic" : (activity.getType().equals("out_of_clinic") ?
                        "Out of Clinic" : (activity.getType().equals("counselling") ?
                        "Counselling" : " - ")));
                deviceText.setText(activity.getDeviceUsed());
            }

            long activityDate = activity.getActivityDateInMs();
            dateText.setText(DateUtils.formatDate(activityDate));

            long startTime = activity.getStartTimeInMs();
            long endTime = activity.getEndTimeInMs();

            // Duration is end minus start in milliseconds; for 5,400,000 ms, hours is 1 and
            // minutes is 90 % 60 = 30, giving "01:30".
            long duration = endTime - startTime;
            long hours = TimeUnit.MILLISECONDS.toHours(duration);
            long totalHours = TimeUnit.MILLISECONDS.toMinutes(duration)
                    / TimeUnit.HOURS.toMinutes(1);
            long minutes = (duration / 60000) % 60;

            // hours % 24 wraps longer durations, so 25 hours 30 minutes also shows as "01:30".
            String durationString = String.format(Locale.getDefault(), "%02d:%02d",
                    hours % 24, minutes);
            durationText.setText(durationString);

            // Set on every bind so a recycled row opens the activity it now shows, not the one it
            // held before.
            itemView.setOnClickListener(new OpenSummaryListener(this, activity));
        }
    }

    /**
     * Has no methods; OpenSummaryListener casts it to SummaryHistoryActivity to start the summary
     * screen.
     */
    public interface HistoryNavigator {
    }
}
