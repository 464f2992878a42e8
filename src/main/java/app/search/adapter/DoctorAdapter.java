/*
 * Backs a filterable list of doctors. Callers fill `doctors`, the Filter narrows it into
 * `filteredDoctors` by MSL code, and count, items, ids and rows read only `filteredDoctors`.
 * Filtering runs on a worker thread and publishing on the UI thread, as Android's Filter does.
 * Only Location values convert to text (their pincode); a Doctor converts to an empty string.
 */
package app.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.Location;

import java.util.ArrayList;
import java.util.List;

public class DoctorAdapter extends BaseAdapter implements Filterable {

  /**
   * Both lists start empty, so nothing shows until a filter pass publishes `filteredDoctors`.
   */
  public List<Doctor> doctors;
  public List<Doctor> filteredDoctors;

  public DoctorAdapter() {
    doctors = new ArrayList<>();
    filteredDoctors = new ArrayList<>();
  }

  @Override
  public int getCount() {
    return filteredDoctors.size();
  }

  @Override
  public Filter getFilter() {
    return new Filter() {
      @Override
      public CharSequence convertResultToString(Object resultValue) {
        if (resultValue instanceof Location) {
          return ((Location) resultValue).getPincode();
        }
        return "";
      }

      @Override
      public FilterResults performFiltering(CharSequence charSequence) {
        List<Doctor> filtered;
        // An empty or null query publishes the `doctors` list object itself, not a copy.
        if (charSequence == null || charSequence.length() == 0) {
          filtered = doctors;
        } else {
          // The query is lowercased once here; filter lowercases each code before the substring
          // test.
          filtered = DoctorAdapter.this.filter(charSequence.toString().toLowerCase());
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = filtered;
        return filterResults;
      }

      @Override
      public void publishResults(CharSequence constraint, FilterResults results) {
        // Swaps in the published list and redraws all rows.
        filteredDoctors = (List<Doctor>) results.values;
        notifyDataSetChanged();
      }
    };
  }

  private List<Doctor> filter(String text) {
    List<Doctor> temp = new ArrayList<>();
    for (Doctor doctor : doctors) {
      // Matches on MSL code, not name, anywhere in the code, e.g. "ab1" matches "AB12"; keeps
      // source order and needs every code non-null.
      if (doctor.getMslCode().toLowerCase().contains(text)) {
        temp.add(doctor);
      }
    }
    return temp;
  }
  @Override
  public Object getItem(int i) {
    return (Doctor) filteredDoctors.get(i);
  }

  @Override
  public long getItemId(int i) {
    return filteredDoctors.get(i).getId();
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    DoctorViewHolder holder;
    if (view == null) {
      // A null root drops the row's XML layout params; holder lookups happen only for new rows.
      view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_bubble_doctor_list,
          null);
      holder = new DoctorViewHolder();
      holder.codeView = view.findViewById(R.id.txt_code);
      holder.nameView = view.findViewById(R.id.txt_name);
      holder.specialityView = view.findViewById(R.id.txt_speciality);
      view.setTag(holder);
    } else {
      holder = (DoctorViewHolder) view.getTag();
    }
    Doctor doctor = filteredDoctors.get(i);
    holder.codeView.setText(doctor.getMslCode());
    holder.nameView.setText(doctor.getFullName());
    holder.specialityView.setText(doctor.getSpeciality());
    // Stores the Doctor under its own key so it coexists with the holder in the default tag slot.
    view.setTag(R.id.doctor_tag_key,doctor);
    return view;
  }

  public class DoctorViewHolder {
    public TextView codeView;
    public TextView nameView;
    public TextView specialityView;
  }
}
