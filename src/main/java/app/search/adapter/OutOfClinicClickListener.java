/*
 * Handles a tap on an out-of-clinic row. It marks the presenter as out-of-clinic, records the
 * item's name as the activity type, adds OutOfClinicLocationFragment into the search container,
 * and hides both app bars. The adapter's listener must be an OutOfClinicDashboardFragment whose
 * presenter is an ActivityCreationPresenter.
 */
package app.search.adapter;

import android.view.View;

import com.torrarex.cipla.breathefree.R;

import app.selectactivity.ActivityCreationPresenter;
import app.ui.outofclinic.OutOfClinicDashboardFragment;
import app.ui.outofclinic.OutOfClinicLocationFragment;
import app.util2.DateUtils;

public final class OutOfClinicClickListener implements View.OnClickListener {

  public final OutOfClinicAdapter.OutOfClinicViewHolder viewHolder;
  public final OutOfClinicItem item;

  @Override
  public final void onClick(View view){
    OutOfClinicAdapter.OutOfClinicViewHolder viewHolder = this.viewHolder;
    OutOfClinicItem item = this.item;
    OutOfClinicAdapter adapter = viewHolder.getAdapter();
    OutOfClinicAdapter.OutOfClinicSelectListener listener = adapter.listener;
    // the looked-up visit time is not used further
    long lastVisitTime = adapter.visitTimes.get(item.timestamp, System.currentTimeMillis());
    // Both casts throw ClassCastException if the listener or its presenter is of another type.
    OutOfClinicDashboardFragment fragment = (OutOfClinicDashboardFragment) listener;
    ((ActivityCreationPresenter) fragment.getPresenter()).outOfClinicSelected = true;
    ((ActivityCreationPresenter) fragment.getPresenter()).activityType = item.name;
    // The new location fragment gets the same presenter, so the two flags just set travel with it.
    DateUtils.addFragment(
        OutOfClinicLocationFragment.newInstance(fragment.getPresenter()),
        fragment.requireActivity().getSupportFragmentManager(),
        R.id.frm_search_container,
        null);
    // Both bars are looked up on the host activity and hidden after the fragment is added.
    fragment.requireActivity().findViewById(R.id.appbar).setVisibility(View.GONE);
    fragment.requireActivity().findViewById(R.id.appbar_bottom).setVisibility(View.GONE);
  }

  public OutOfClinicClickListener(OutOfClinicAdapter.OutOfClinicViewHolder viewHolder, OutOfClinicItem item){
    this.viewHolder = viewHolder;
    this.item = item;
  }
}
