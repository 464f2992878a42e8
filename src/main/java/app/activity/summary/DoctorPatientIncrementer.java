/*
 * Counts visits per doctor by adding one to the grouped doctor item on each call.
 */
package app.activity.summary;

import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.DoctorWithPatientCountData;

public final class DoctorPatientIncrementer implements app.activity.summary.ActivitySummaryBuilder.Accumulator {
    public final ActivitySummaryBuilder builder;

    public DoctorPatientIncrementer(ActivitySummaryBuilder activitySummaryBuilder) {
        this.builder = activitySummaryBuilder;
    }

    /**
     * The value argument is ignored, so each visit counts once whatever number is passed.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        ((DoctorWithPatientCountData) obj).increasePatientCountByOne();
    }
}
