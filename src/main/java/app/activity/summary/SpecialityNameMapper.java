/*
 * Maps a patient visit to a named counter labelled with its doctor's speciality, for the builder's
 * speciality aggregator.
 */
package app.activity.summary;

import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.NameValueData;

/**
 * Groups visits by doctor speciality; a visit without a doctor document is skipped.
 */
public final class SpecialityNameMapper implements app.activity.summary.ActivitySummaryBuilder.Extractor {
    public final ActivitySummaryBuilder builder;

    public SpecialityNameMapper(ActivitySummaryBuilder activitySummaryBuilder) {
        this.builder = activitySummaryBuilder;
    }

    @Override
    public final Object extract(Object obj) {
        PatientVisit visit = (PatientVisit) obj;
        if (visit.getDoctorDocument() == null) {
            return null;
        }
        // Each call creates a new item; merging it with an earlier item for the same speciality
        // relies on the item type's equals.
        return new NameValueData(visit.getDoctorDocument().getSpeciality());
    }
}
