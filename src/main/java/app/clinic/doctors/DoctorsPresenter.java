/*
 * Abstract presenter, generic over its view type, whose subclasses must supply the doctor and
 * location lists; it adds no behaviour itself.
 */
package app.clinic.doctors;

import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;

import app.location.ui.MvpView;

import java.util.List;

public abstract class DoctorsPresenter<V> extends MvpBasePresenter<V> {
  public abstract List<Doctor> getDoctors();

  public abstract List<Location> getLocations();
}
