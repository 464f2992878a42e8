/*
 * RecyclerView adapter listing out-of-clinic items by initials and name. Each bind attaches a new
 * OutOfClinicClickListener holding the holder and item, and that listener reaches back through
 * getAdapter for `listener` and `visitTimes`. `outOfClinicItems` is left null by the constructor
 * and must be assigned before the RecyclerView asks for a count.
 */
package app.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;

import app.util2.DateUtils;

import java.util.List;

public class OutOfClinicAdapter extends RecyclerView.Adapter {

  public List<OutOfClinicItem> outOfClinicItems;
  public final OutOfClinicSelectListener listener;
  /**
   * Keyed by item timestamp, with an initial capacity of 10; the click listener reads it.
   */
  public final LongSparseArray<Long> visitTimes;

  public interface OutOfClinicSelectListener {

  }

  public OutOfClinicAdapter(OutOfClinicSelectListener listener) {
    this.listener = listener;
    visitTimes = new LongSparseArray<>(10);
  }

  @Override
  public int getItemCount() {
    return outOfClinicItems.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    OutOfClinicViewHolder viewHolder = (OutOfClinicViewHolder) holder;
    OutOfClinicItem item = outOfClinicItems.get(i);
    // A new listener is created on each bind so that a recycled holder clicks the item it
    // currently shows.
    viewHolder.itemView.setOnClickListener(new OutOfClinicClickListener(viewHolder, item));
    viewHolder.initialsView.setText(DateUtils.getInitialsFromName(item.name));
    viewHolder.nameView.setText(item.name);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_out_of_clinic, viewGroup, false);
    return new OutOfClinicViewHolder(view);
  }

  /**
   * Redraws the row at the given position, the one to show as chosen.
   */
  public void selectPosition(int position) {
    notifyItemChanged(position);
  }

  public class OutOfClinicViewHolder extends RecyclerView.ViewHolder {
    public final TextView initialsView;
    public final TextView nameView;

    public OutOfClinicViewHolder(View itemView) {
      super(itemView);
      initialsView = itemView.findViewById(R.id.txt_initials);
      nameView = itemView.findViewById(R.id.txt_out_of_clinic_name);
    }

    /**
     * Lets the top-level click listener class reach the enclosing adapter, which it cannot name as
     * OutOfClinicAdapter.this.
     */
    OutOfClinicAdapter getAdapter() {
      return OutOfClinicAdapter.this;
    }
  }
}
