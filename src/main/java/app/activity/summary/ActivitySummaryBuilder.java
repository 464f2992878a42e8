/*
 * Builds the totals of an activity summary. processPrescriptions walks a list of prescriptions,
 * adds each amount to running business totals and feeds each prescription to keyed aggregators
 * that group products, teams and device changes. fillSummary then copies those totals and the
 * aggregators' item lists into an ActivitySummary. Each aggregator pairs an Extractor, which maps
 * a source object to a group item, with an Accumulator, which folds a value into that item, and
 * the mapper and incrementer classes in this package supply those pairs. Repeated
 * processPrescriptions calls keep adding to the same totals.
 */
package app.activity.summary;

import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.ActivitySummary;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.NonConsentVisit;
import com.torrarex.cipla.breathefree.data.local.model.Option;
import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.data.local.model.Prescription;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.ChangeOfDeviceJson;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.Attendee;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.DoctorWithPatientCountData;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.NameValueData;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.PatientDoctorInfo;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.TeamBusiness;

import java.util.ArrayList;
import java.util.List;

import app.util2.DateUtils;

public class ActivitySummaryBuilder {
    public interface Accumulator<C, I> {
        void accept(C c, I i);
    }

    /**
     * Maps a source object to the group item it belongs to; returning null makes KeyedAggregator
     * ignore that source.
     */
    public interface Extractor<S, C> {
        C extract(S s);
    }

    /** Groups extracted items and accumulates a value into the matching item. */
    public static class KeyedAggregator<S, C, I> {
        public Accumulator<C, I> accumulator;
        public Extractor<S, C> extractor;
        public List<C> items;

        public KeyedAggregator(Extractor<S, C> extractor, Accumulator<C, I> accumulator) {
            this.extractor = extractor;
            this.accumulator = accumulator;
            this.items = new ArrayList();
        }

        /**
         * Finds the group by equality, not identity: contains and indexOf use the item type's
         * equals. A freshly extracted item merges with an earlier one only if equals treats them
         * as equal; otherwise every call adds a new item. Items keep first-seen order, so two
         * prescriptions mapped to equal items with quantities 2 and 3 leave one item that received
         * both values.
         */
        public void add(S s, I i) {
            C extract = this.extractor.extract(s);
            if (extract != null) {
                if (!this.items.contains(extract)) {
                    this.items.add(extract);
                }
                // The value goes into the stored first-seen instance, not the fresh one, so that
                // instance receives every value for its group.
                this.accumulator.accept(this.items.get(this.items.indexOf(extract)), i);
            }
        }
    }

    public List<Attendee> attendees;
    public Activity activity;
    public double ciplaBusinessAmount;
    public KeyedAggregator<Prescription, NameValueData, Integer> ciplaProductCounts;
    public KeyedAggregator<Prescription, NameValueData, Integer> deviceChangesCounts;
    public String rating;
    public KeyedAggregator<PatientVisit, DoctorWithPatientCountData, Integer> doctorPatientCounts;
    public List<Doctor> doctors;
    public NonConsentVisit nonConsentVisit;
    public int newPatientCount;
    public int oldPatientCount;
    public double nonCiplaBusinessAmount;
    public KeyedAggregator<Prescription, NameValueData, Integer> nonCiplaProductCounts;
    public List<PatientDoctorInfo> patientDoctorInfos;
    public KeyedAggregator<Option, NameValueData, Integer> patientTypeCounts;
    public int screenedPatientCount;
    public String summaryType;
    public KeyedAggregator<PatientVisit, NameValueData, Integer> specialityCounts;
    public KeyedAggregator<Prescription, TeamBusiness, Double> teamBusinesses;
    /**
     * Sum of all change-of-device counts across processed prescriptions of either ownership.
     */
    public int totalDeviceChanges;
    public int totalDoctorCount;
    public int totalPatientCount;
    /**
     * Sum of every processed amount; each amount also lands in exactly one of the two ownership
     * sums, so those sums add up to this one, up to floating-point rounding.
     */
    public double totalBusinessAmount;
    public int suspectedPatientCount;

    /**
     * Sets up what the other constructor does, plus the doctor lists and the speciality and
     * doctor-patient aggregators, which group PatientVisit objects.
     */
    public ActivitySummaryBuilder(Activity activity) {
        this.totalDeviceChanges = 0;
        this.activity = activity;
        this.doctors = new ArrayList();
        this.patientDoctorInfos = new ArrayList();
        initAggregators();
        this.specialityCounts = new KeyedAggregator(new SpecialityNameMapper(this), new NameValueIncrementer(this));
        this.doctorPatientCounts = new KeyedAggregator(new DoctorCountMapper(this), new DoctorPatientIncrementer(this));
    }

    /**
     * Leaves doctors, patientDoctorInfos, specialityCounts and doctorPatientCounts null, so code
     * holding a builder made this way must not use them.
     */
    public ActivitySummaryBuilder(NonConsentVisit nonConsentVisit) {
        this.totalDeviceChanges = 0;
        this.nonConsentVisit = nonConsentVisit;
        initAggregators();
    }

    /**
     * Gives both constructors a fresh attendee list and aggregators; calling it again discards
     * everything gathered so far. The three product aggregators each get their own mapper but
     * group the same way, by product name.
     */
    public final void initAggregators() {
        this.attendees = new ArrayList();
        this.patientTypeCounts = new KeyedAggregator(new OptionNameMapper(this), new NameValueIncrementer(this));
        this.ciplaProductCounts = new KeyedAggregator(new ProductNameMapper(this), new NameValueIncrementer(this));
        this.nonCiplaProductCounts = new KeyedAggregator(new ProductNameMapper(this), new NameValueIncrementer(this));
        this.deviceChangesCounts = new KeyedAggregator(new ProductNameMapper(this), new NameValueIncrementer(this));
        this.teamBusinesses = new KeyedAggregator(new TeamBusinessMapper(this), new TeamBusinessAmountAppender(this));
    }

    /**
     * Returns how many prescriptions were processed, 0 for an empty list; the list must not be
     * null because isEmpty is called on it. Each total from DateUtils.getPrescriptionTotal goes to
     * the grand total and its team group, then is routed by the ownership flag.
     */
    public final int processPrescriptions(List<Prescription> list) {
        int count = 0;
        int result = 0;
        if (!list.isEmpty()) {
            for (Prescription prescription : list) {
                count++;
                double amount = DateUtils.getPrescriptionTotal(prescription);
                this.totalBusinessAmount += amount;
                // Recomputes the amount rather than reusing it; both calls must agree for team
                // totals to match totalBusinessAmount.
                this.teamBusinesses.add(prescription, Double.valueOf(DateUtils.getPrescriptionTotal(prescription)));
                // A null quantity makes intValue throw NullPointerException, which is caught so
                // the product is still counted with quantity 0.
                int quantity = 0;
                try {
                    quantity = prescription.getQuantity().intValue();
                } catch (NullPointerException ignored) {
                }
                // A null ownership flag counts as false, so such prescriptions go to the non-owned
                // amount and product counts.
                if (prescription.getIsCiplaOwnedCompany() == null || !prescription.getIsCiplaOwnedCompany().booleanValue()) {
                    this.nonCiplaBusinessAmount += amount;
                    this.nonCiplaProductCounts.add(prescription, Integer.valueOf(quantity));
                    // Changes are recorded only when the flag is true; a true flag with a null or
                    // empty list still adds the product with value 0. Entries are summed, e.g.
                    // counts 2 and 3 give 5, added to both totalDeviceChanges and the product's
                    // item.
                    if (prescription.getFoundDeviceChange() != null && prescription.getFoundDeviceChange().booleanValue()) {
                        int deviceChanges;
                        if (prescription.getChangeOfDeviceList() == null || prescription.getChangeOfDeviceList().isEmpty()) {
                            deviceChanges = 0;
                        } else {
                            deviceChanges = 0;
                            for (ChangeOfDeviceJson changeOfDeviceJson : prescription.getChangeOfDeviceList()) {
                                this.totalDeviceChanges += changeOfDeviceJson.getCount();
                                deviceChanges += changeOfDeviceJson.getCount();
                            }
                        }
                        // Both ownership branches feed this one aggregator, so a product's device
                        // changes are grouped regardless of ownership.
                        this.deviceChangesCounts.add(prescription, Integer.valueOf(deviceChanges));
                    }
                } else {
                    // Mirrors the branch above for owned prescriptions, with the same quantity and
                    // device-change handling.
                    this.ciplaBusinessAmount += amount;
                    this.ciplaProductCounts.add(prescription, Integer.valueOf(quantity));
                    if (prescription.getFoundDeviceChange() != null && prescription.getFoundDeviceChange().booleanValue()) {
                        int deviceChanges;
                        if (prescription.getChangeOfDeviceList() == null || prescription.getChangeOfDeviceList().isEmpty()) {
                            deviceChanges = 0;
                        } else {
                            deviceChanges = 0;
                            for (ChangeOfDeviceJson changeOfDeviceJson : prescription.getChangeOfDeviceList()) {
                                this.totalDeviceChanges += changeOfDeviceJson.getCount();
                                deviceChanges += changeOfDeviceJson.getCount();
                            }
                        }
                        this.deviceChangesCounts.add(prescription, Integer.valueOf(deviceChanges));
                    }
                }
            }
            result = count;
        }
        return result;
    }

    /**
     * Copies whatever the builder holds at this moment, so prescriptions must be processed first.
     * The summary's type must be non-null because equals is called on it.
     */
    public final void fillSummary(ActivitySummary activitySummary) {
        activitySummary.setTotalPatientCount(this.totalPatientCount);
        activitySummary.setNewPatientCount(this.newPatientCount);
        activitySummary.setOldPatientCount(this.oldPatientCount);
        activitySummary.setTotalDeviceChanges(this.totalDeviceChanges);
        activitySummary.setTotalBusinessAmount(this.totalBusinessAmount);
        activitySummary.setCiplaBusinessAmount(this.ciplaBusinessAmount);
        activitySummary.setNonCiplaBusinessAmount(this.nonCiplaBusinessAmount);
        activitySummary.setRating(this.rating);
        activitySummary.setPatientTypeCounts(this.patientTypeCounts.items);
        activitySummary.setTeamBusinesses(this.teamBusinesses.items);
        activitySummary.setCiplaProductCounts(this.ciplaProductCounts.items);
        activitySummary.setNonCiplaProductCounts(this.nonCiplaProductCounts.items);
        activitySummary.setDeviceChangesCounts(this.deviceChangesCounts.items);
        activitySummary.setAttendees(this.attendees);
        // Only out_of_clinic summaries get the suspected, screened and doctor counts; for any
        // other type those setters are not called.
        if (activitySummary.getType().equals("out_of_clinic")) {
            activitySummary.setSuspectedPatientCount(this.suspectedPatientCount);
            activitySummary.setScreenedPatientCount(this.screenedPatientCount);
            activitySummary.setTotalDoctorCount(this.totalDoctorCount);
        }
    }
}
