/*
 * Holds an out-of-clinic item's name and timestamp; equality and hash depend on the name alone.
 */
package app.search.adapter;

public class OutOfClinicItem {
  public String name;
  public long timestamp;

  public OutOfClinicItem(int timestamp, String name, boolean outOfClinic){
    this.name = name;
    this.timestamp = timestamp;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || OutOfClinicItem.class != o.getClass()) {
      return false;
    }
    // The timestamp is ignored, and names compare ignoring case, e.g. "Camp" equals "camp".
    return name.equalsIgnoreCase(((OutOfClinicItem) o).name);
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }
}
