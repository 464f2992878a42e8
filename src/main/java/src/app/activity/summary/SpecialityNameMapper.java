package app.activity.summary;

import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.NameValueData;

/**
 * Groups visits by doctor speciality; a visit without a doctor document throws here instead of
 * being skipped.
 */
public final class SpecialityNameMapper implements app.activity.summary.ActivitySummaryBuilder.Extractor {
    public final ActivitySummaryBuilder builder;

    public SpecialityNameMapper(ActivitySummaryBuilder activitySummaryBuilder) {
        this.builder = activitySummaryBuilder;
    }

    @Override
    public final Object extract(Object obj) {
        return new NameValueData(((PatientVisit) obj).getDoctorDocument().getSpeciality());
    }
}
