/*
 * Empty marker interface; the counselling tools fragment implements it.
 */
package app.dashboard.counsellingtools;

public interface CounsellingToolMarker {
}
