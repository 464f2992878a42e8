/*
 * Loads one activity by id, takes its stored summary and maps the summary type plus the detailed
 * flag to a numeric code. The load methods then read counts and lists from that summary, wrap
 * scalar values in small holder classes and push them to the attached view. A view must therefore
 * be attached before any of them runs. The code also decides which optional sections appear.
 */
package app.summary;

import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.ActivitySummary;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.DoctorWithPatientCountData;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.NameValueData;
import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;

import app.data.repository.ActivityRepository;

import java.util.List;

public class ActivitySummaryPresenter<V extends ActivitySummaryView> extends MvpBasePresenter<V> {
    public Activity activity;
    public ActivitySummary activitySummary;
    /**
     * Stays 0 when the type matches none of the three strings, and loadPatientCounts then shows no
     * screened counts.
     */
    public int summaryType;

    public ActivitySummaryPresenter(Long activityId, boolean detailed) {
        activity = ActivityRepository.getInstance().findById(activityId);
        if (activity == null) {
            // The screen calls showNoActivity once the view is attached.
            // Returning leaves activitySummary null; the load methods must not be called after
            // this branch.
            return;
        }

        // Summary type codes: clinic 1/2, counselling 5/6, out of clinic 7/8 (the higher one is the detailed view)
        activitySummary = activity.getActivitySummary();
        // The literal is the receiver, so a null type simply matches nothing instead of throwing;
        // for example out_of_clinic with detailed true gives 8.
        if ("clinic".equals(activitySummary.getType())) {
            summaryType = (detailed ? 2 : 1);
        } else if ("counselling".equals(activitySummary.getType())) {
            summaryType = (detailed ? 6 : 5);
        } else if ("out_of_clinic".equals(activitySummary.getType())) {
            summaryType = (detailed ? 8 : 7);
        }
    }

    /**
     * Passes the stored attendee list to the view unchanged.
     */
    public final void loadAttendees() {
        view.showAttendees(activitySummary.getAttendees());
    }

    /**
     * The view gets the patient counts first, then the totals section, then the per-type list,
     * with the screened block last when it applies.
     */
    public final void loadPatientCounts() {
        view.showPatientCounts(
                new PatientCounts(activitySummary.getTotalPatientCount(), activitySummary.getOldPatientCount(), activitySummary.getNewPatientCount()));
        view.showPatientTotals();
        view.showPatientTypeCounts(activitySummary.getPatientTypeCounts());

        // Clinic and counselling summaries skip this block, as do summaries left at code 0.
        if (summaryType == 7 || summaryType == 8) {
            view.showScreenedCounts(new ScreenedCounts(activitySummary.getScreenedPatientCount(), activitySummary.getSuspectedPatientCount()));
        }
    }

    /**
     * Sends both product lists together, then the device-change total with its per-device
     * breakdown.
     */
    public final void loadProductCounts() {
        view.showProductCounts(
                new ProductCounts(activitySummary.getCiplaProductCounts(), activitySummary.getNonCiplaProductCounts()));
        view.showDeviceChanges(
                new DeviceChanges(activitySummary.getTotalDeviceChanges(), activitySummary.getDeviceChangesCounts()));
    }

    /**
     * Holder bundling total, old and new patient counts for one view call.
     */
    public static class PatientCounts {
        public int totalCount;
        public int oldCount;
        public int newCount;

        public PatientCounts(int total, int oldCount, int newCount) {
            this.totalCount = total;
            this.oldCount = oldCount;
            this.newCount = newCount;
        }
    }

    /**
     * Holder for the screened and suspected counts, shown only on out-of-clinic summaries.
     */
    public static class ScreenedCounts {
        public int screened;
        public int suspected;

        public ScreenedCounts(int screened, int suspected) {
            this.screened = screened;
            this.suspected = suspected;
        }
    }

    public static class ProductCounts {
        public List<NameValueData> cipla;
        public List<NameValueData> nonCipla;

        public ProductCounts(List<NameValueData> cipla, List<NameValueData> nonCipla) {
            this.cipla = cipla;
            this.nonCipla = nonCipla;
        }
    }

    public static class DeviceChanges {
        public List<NameValueData> changes;

        public DeviceChanges(int totalCount, List<NameValueData> changes) {
            this.changes = changes;
        }
    }

    public static class DoctorCounts {
        public int newPatientCount;
        public int oldPatientCount;
        public List<DoctorWithPatientCountData> doctors;

        /**
         * Takes the old count before the new one, the reverse of the field order above.
         */
        public DoctorCounts(int oldCount, int newCount, List<DoctorWithPatientCountData> doctors) {
            this.oldPatientCount = oldCount;
            this.newPatientCount = newCount;
            this.doctors = doctors;
        }
    }

    public static class Ratios {
        public double firstRatio;
        public double secondRatio;

        public Ratios(double totalCount, double firstRatio, double secondRatio) {
            this.firstRatio = firstRatio;
            this.secondRatio = secondRatio;
        }
    }
}
