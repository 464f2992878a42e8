/*
 * Shows four fixed out-of-clinic options in a single-column list: Camp, Canopy, Yatra and Others,
 * with ids 1 to 4. The list goes through an OutOfClinicAdapter that reports selections to this
 * fragment. getLayoutId requires the presenter to be set first.
 */
package app.ui.outofclinic;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torrarex.cipla.breathefree.R;

import app.search.adapter.OutOfClinicAdapter;
import app.search.adapter.OutOfClinicItem;
import app.location.ui.BaseFragment;
import app.location.ui.LayoutMvpView;
import app.selectactivity.ActivityCreationPresenter;

import java.util.ArrayList;
import java.util.Objects;

public class OutOfClinicDashboardFragment extends BaseFragment<ActivityCreationPresenter> implements LayoutMvpView<ActivityCreationPresenter>, OutOfClinicAdapter.OutOfClinicSelectListener {
    public static final String TAG = OutOfClinicDashboardFragment.class.getSimpleName();
    public RecyclerView optionsList;

    @Override
    public int getLayoutId() {
        // The presenter must already be attached when the layout id is requested, or this throws
        // NullPointerException.
        Objects.requireNonNull(getPresenter());
        return R.layout.fragment_out_of_clinic_dashboard;
    }

    @Override
    public void hideEmptyState() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void setupViews(View view) {
        this.optionsList = view.findViewById(R.id.rv_select_out_of_clinic_options);
        ViewCompat.setNestedScrollingEnabled(this.optionsList, false);
        ArrayList<OutOfClinicItem> arrayList = new ArrayList<>();
        // The ids 1 to 4 follow the display order, and all four items pass true as their third
        // argument.
        arrayList.add(new OutOfClinicItem(1, "Camp", true));
        arrayList.add(new OutOfClinicItem(2, "Canopy", true));
        arrayList.add(new OutOfClinicItem(3, "Yatra", true));
        arrayList.add(new OutOfClinicItem(4, "Others", true));
        this.optionsList.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        OutOfClinicAdapter outOfClinicAdapter = new OutOfClinicAdapter(this);
        arrayList.size();
        // The item list is given to the adapter's field before setAdapter, so the first layout
        // pass already has all four options.
        outOfClinicAdapter.outOfClinicItems = arrayList;
        this.optionsList.setAdapter(outOfClinicAdapter);
        // The list built above has no null entries, so indexOf returns -1 and no option is
        // selected in advance.
        int indexOf = outOfClinicAdapter.outOfClinicItems.indexOf(null);
        if (indexOf != -1) {
            outOfClinicAdapter.selectPosition(indexOf);
        }
    }
}
