/*
 * Renders the home dashboard's option cards and turns a card tap into navigation. The adapter-wide
 * viewType picks the layout and text sizes for every row. onBindViewHolder draws each
 * ChoiceOption, tints it by its enabled flag and stores the option as the card's tag. The holder's
 * onClick reads that tag back and switches on the label to log an event and open a screen, show a
 * dialog or show a message. It does this through the listener, which it casts to HomeFragment.
 */
package app.home.dashboard.workspace;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.ui.attendance.AttendanceActivity;
import com.torrarex.cipla.breathefree.ui.dashboard.DashboardActivity;
import com.torrarex.cipla.breathefree.ui.report.OnlineReportActivity;
import com.torrarex.cipla.breathefree.ui.summaryhistory.SummaryHistoryActivity;
import com.torrarex.cipla.breathefree.ui.trainingmeeting.TrainingMeetingActivity;
import com.torrarex.cipla.breathefree.ui.transit.TransitActivity;

import app.analytics.FirebaseEventTracker;
import app.data.repository.UserRepository;
import app.home.dashboard.HomeFragment;
import app.beltavia.dialog.BeltaViaDialog;
import app.ui.options.ChoiceOption;

import app.util2.DateUtils;

import data.local.dao.UserDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class WorkspaceAdapter extends RecyclerView.Adapter {

    public WorkspaceClickListener listener;

    /**
     * Must be assigned before the list asks for its size; getItemCount reads it without a check.
     */
    public List<ChoiceOption> items;
    public int viewType;
    /**
     * HomeFragment passes 1 for the primary grid and 2 for the secondary one; any value other than
     * 1 gets the secondary layout.
     */
    public int primaryType = 1;

    public WorkspaceAdapter(Context context, WorkspaceClickListener listener, int viewType) {
        this.listener = listener;
        this.viewType = viewType;
    }

    /**
     * Declares no methods; onClick still casts the listener to HomeFragment, so any other
     * implementation fails with a ClassCastException on a tap.
     */
    public interface WorkspaceClickListener {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
        View rootView;
        // The choice uses the adapter's viewType, not the itemViewType argument, so all rows of
        // one adapter share a layout.
        if (viewType == primaryType) {
            rootView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.rv_line_item_dashboard_workspace, viewGroup, false);
        } else {
            rootView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.rv_line_item_dashboard_sec_workspace, viewGroup, false);
        }
        return new WorkspaceViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        WorkspaceViewHolder viewHolder = (WorkspaceViewHolder) holder;
        ChoiceOption data = items.get(i);

        // code is used as a drawable resource id and label as the displayed text.
        viewHolder.icon.setImageResource(data.code);

        viewHolder.title.setText(data.label);

        // Every bind sets one of the two colors, so a recycled holder never keeps the previous
        // row's tint.
        if (data.enabled) {
            viewHolder.icon.setColorFilter(viewHolder.activeColor);
            viewHolder.title.setTextColor(viewHolder.activeColor);
        } else {
            viewHolder.icon.setColorFilter(viewHolder.inactiveColor);
            viewHolder.title.setTextColor(viewHolder.inactiveColor);
        }

        // The tag is how onClick learns which option a recycled card currently shows.
        viewHolder.card.setTag(data);
    }

    /**
     * Inner, not static, so it reads the adapter's viewType, primaryType and listener directly.
     */
    public class WorkspaceViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener {

        public AppCompatImageView icon;
        public TextView title;
        public CardView card;

        public int activeColor;
        public int inactiveColor;

        public WorkspaceViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_module_icon);
            title = itemView.findViewById(R.id.txt_module_title);
            card = itemView.findViewById(R.id.cv_root);

            // setTextSize with a plain number uses sp units: 12 in portrait-only configurations
            // for both grids, otherwise 22 for primary cards and 18 for secondary ones.
            if (viewType == primaryType) {
                if (itemView.getResources().getBoolean(R.bool.PORTRAIT_ONLY)) {
                    title.setTextSize(12);
                } else {
                    title.setTextSize(22);
                }
            } else {
                if (itemView.getResources().getBoolean(R.bool.PORTRAIT_ONLY)) {
                    title.setTextSize(12);
                } else {
                    title.setTextSize(18);
                }
            }

            // Resolved once per holder and reused on every bind.
            activeColor = ContextCompat.getColor(icon.getContext(), R.color.colorActiveDashboardModule);
            inactiveColor = ContextCompat.getColor(icon.getContext(), R.color.colorInactiveDashboardModule);

            card.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ChoiceOption option = (ChoiceOption) v.getTag();
            if (v.getId() == R.id.cv_root) {

                // The listener is the fragment itself, giving access to its presenter, host
                // activity and message helpers.
                HomeFragment fragment = (HomeFragment) listener;

                // Exact string matching against the labels built in HomeFragment; for example
                // "Training Modules" has no case and reaches the default branch.
                switch (option.label) {

                    case "New Activity": {
                        // The presenter's running-activity flag is only logged here; the same card
                        // is shown either way.
                        boolean isRunningActivity = fragment.getPresenter().isRunningActivity();
                        FirebaseEventTracker.getInstance().onActivityCardClick(isRunningActivity);

                        BottomNavigationView bottomNavigationView = fragment.requireActivity().findViewById(R.id.bottomNavigationView);
                        MenuItem menuItem =
                                bottomNavigationView.getMenu().findItem(R.id.activity);
                        menuItem.setChecked(true);

                        // Assumes the host is a DashboardActivity with a bottomNavigationView
                        // holding an activity item; the tab is checked first so the bar matches
                        // the fragment being shown.
                        DashboardActivity dashboardActivity = (DashboardActivity) fragment.requireActivity();
                        dashboardActivity.showActivityFragment();

                        break;
                    }

                    case "Meeting/Training":
                        FirebaseEventTracker.getInstance().onMeetingTrainingCardClick();
                        fragment.startActivity(new Intent(fragment.requireActivity(), TrainingMeetingActivity.class));
                        break;

                    case "Transit":
                        FirebaseEventTracker.getInstance().onTransitCardClick();
                        fragment.startActivity(new Intent(fragment.requireActivity(), TransitActivity.class));
                        break;

                    case "Summary History":
                        FirebaseEventTracker.getInstance().onSummaryCardClick();
                        fragment.startActivity(new Intent(fragment.requireActivity(), SummaryHistoryActivity.class));
                        break;

                    case "Joint Field Work":

                        FirebaseEventTracker.getInstance().onJoinWorkCardClick();
                        // The fragment is the dialog listener, so a chosen buddy comes back to
                        // HomeFragment.addBeltaViaBuddy.
                        BeltaViaDialog beltaViaDialog = new BeltaViaDialog(fragment.requireContext(), fragment);

                        // users that can be picked as joint work buddies
                        UserDao userDao = UserRepository.getInstance().dao;
                        QueryBuilder queryBuilder = userDao.queryBuilder();
                        // Separate arguments to where are ANDed: the user must be active, have a
                        // null auth token and not be flagged as a quickly added buddy.
                        queryBuilder.where(
                                UserDao.Properties.Active.eq(true),
                                UserDao.Properties.AuthToken.isNull(),
                                UserDao.Properties.QuicklyAddedBuddy.notEq(true));
                        // The second where is ANDed with the first, and the or admits any of the
                        // three educator types; for example, an active part_time_educator with a
                        // null token is listed, but not if a token is stored.
                        queryBuilder.where(queryBuilder.or(UserDao.Properties.Type.eq("full_time_educator"),
                                UserDao.Properties.Type.eq("part_time_educator"),
                                UserDao.Properties.Type.eq("other_educator")));

                        // The query runs synchronously on the click, and its result is handed to
                        // the dialog after it is shown.
                        List<User> allAvailableWorkBuddies = queryBuilder.list();
                        beltaViaDialog.showDialog();
                        beltaViaDialog.setAttendees(allAvailableWorkBuddies);
                        break;

                    case "Leave/Holiday":
                        FirebaseEventTracker.getInstance().onLeaveHolidayCardClick();
                        fragment.startActivity(new Intent(fragment.requireActivity(), AttendanceActivity.class));
                        break;

                    case "Reports":
                        FirebaseEventTracker.getInstance().onReportCardClick();
                        // Only opens the online report screen when a network is available, passing
                        // "Report" as the title extra; otherwise it shows the no-internet message.
                        if (DateUtils.isNetworkAvailable(fragment.requireActivity())) {
                            Context context = fragment.requireActivity();
                            context.startActivity(new Intent(context, OnlineReportActivity.class)
                                    .putExtra("title", "Report"));
                        } else {
                            fragment.showMessageRes(R.string.snackbar_internet_unavailable);
                        }
                        break;

                    // Reached by any label without a case, such as "My Uploads".
                    default:
                        fragment.showSnackbar("Coming soon...", R.color.colorWhite);
                        break;
                }
            }
        }
    }


}
