/*
 * Builds the home dashboard: two grids of option cards, a primary grid of five and a secondary
 * grid of four, each fed by its own WorkspaceAdapter with this fragment as the click listener.
 * setupViews takes the inflated layout and wires the views, layout managers and option lists. Card
 * clicks come back through this fragment's presenter, host activity and snackbar helpers. A picked
 * joint-work buddy arrives at addBeltaViaBuddy, which passes it to the presenter.
 */
package app.home.dashboard;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.User;

import app.location.ui.BaseFragment;
import app.location.ui.LayoutMvpView;
import app.dashboard.LogoutPresenter;
import app.beltavia.dialog.BeltaViaDialog;
import app.home.dashboard.workspace.WorkspaceAdapter;
import app.ui.options.ChoiceOption;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class HomeFragment extends BaseFragment<LogoutPresenter> implements
        LayoutMvpView<LogoutPresenter>, WorkspaceAdapter.WorkspaceClickListener, BeltaViaDialog.BeltaViaDialogListener {

    public static final String TAG = HomeFragment.class.getSimpleName();
    public RecyclerView workspaceList;
    public RecyclerView secWorkspaceList;
    /**
     * Anchor for every snackbar shown here; it is assigned only in setupViews.
     */
    public View rootView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void setupViews(View view) {
        rootView = view.findViewById(R.id.cl_home);
        workspaceList = view.findViewById(R.id.rv_workspace);
        secWorkspaceList = view.findViewById(R.id.rv_sec_workspace);

        // Three columns when PORTRAIT_ONLY is true and five otherwise, so the five primary cards
        // wrap to rows of 3 and 2 in the first case.
        if (getResources().getBoolean(R.bool.PORTRAIT_ONLY)) {
            workspaceList.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        } else {
            workspaceList.setLayoutManager(new GridLayoutManager(requireActivity(), 5));
        }
        // View type 1 equals the adapter's primaryType, which selects the larger card layout and
        // text sizes; the secondary adapter passes 2.
        WorkspaceAdapter workspaceAdapter = new WorkspaceAdapter(requireActivity(), this, 1);

        List<ChoiceOption> workspaceOptions = new ArrayList<>();
        // The adapter's click switch matches these exact label strings, so a renamed label falls
        // to its 'Coming soon...' default.
        workspaceOptions.add(new ChoiceOption(R.drawable.ic_dashboard_activity_green, "New Activity"));
        workspaceOptions.add(new ChoiceOption(R.drawable.ic_meeting_training, "Meeting/Training"));
        workspaceOptions.add(new ChoiceOption(R.drawable.ic_transit, "Transit"));
        workspaceOptions.add(new ChoiceOption(R.drawable.ic_joint_work, "Joint Field Work"));
        workspaceOptions.add(new ChoiceOption(R.drawable.ic_leave_holiday, "Leave/Holiday"));

        // getItemCount reads items, so the list is set before setAdapter attaches the adapter.
        workspaceAdapter.items = workspaceOptions;
        workspaceList.setAdapter(workspaceAdapter);

        if (getResources().getBoolean(R.bool.PORTRAIT_ONLY)) {
            secWorkspaceList.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        } else {
            secWorkspaceList.setLayoutManager(new GridLayoutManager(requireActivity(), 5));
        }
        WorkspaceAdapter secWorkspaceAdapter = new WorkspaceAdapter(requireActivity(), this, 2);

        List<ChoiceOption> secWorkspaceOptions = new ArrayList<>();
        // The third argument sets enabled, which picks the active or inactive tint; Training
        // Modules and My Uploads have no click case.
        secWorkspaceOptions.add(new ChoiceOption(R.drawable.ic_summary_history, "Summary History", true));
        secWorkspaceOptions.add(new ChoiceOption(R.drawable.ic_reports, "Reports", true));
        secWorkspaceOptions.add(new ChoiceOption(R.drawable.ic_training, "Training Modules", false));
        secWorkspaceOptions.add(new ChoiceOption(R.drawable.ic_my_uploads, "My Uploads", false));

        secWorkspaceAdapter.items = secWorkspaceOptions;
        secWorkspaceList.setAdapter(secWorkspaceAdapter);
    }

    /**
     * Left empty, so presenter calls to show or hide these states change nothing on this screen.
     */
    @Override
    public void showEmptyState() {

    }

    @Override
    public void hideEmptyState() {

    }

    @Override
    public void hideProgress() {

    }

    public void addBeltaViaBuddy(long id, @Nullable User user) {

        getPresenter().createBeltaVia(id, user);
        // The success message is shown once createBeltaVia returns, without checking any result.
        showSnackbar(R.string.message_joint_work_success);
    }

    /**
     * Reads the string through rootView, so setupViews must have run before this call.
     */
    public final void showSnackbar(int messageData) {

        // An indefinite snackbar stays until its OK action is pressed.
        Snackbar mSnackbar = Snackbar.make(rootView, rootView.getResources().getText(messageData), Snackbar.LENGTH_INDEFINITE);
        // The listener holds this same snackbar, so pressing OK dismisses it.
        mSnackbar.setAction("OK", new SnackbarDismissListener(mSnackbar));
        mSnackbar.show();
    }
}
