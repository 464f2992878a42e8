/*
 * Maps a patient visit to a per-doctor item for KeyedAggregator, copying the doctor's name,
 * speciality and ids so visits can be counted per doctor.
 */
package app.activity.summary;

import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.DoctorWithPatientCountData;

public final class DoctorCountMapper implements app.activity.summary.ActivitySummaryBuilder.Extractor {
    public final ActivitySummaryBuilder builder;

    public DoctorCountMapper(ActivitySummaryBuilder activitySummaryBuilder) {
        this.builder = activitySummaryBuilder;
    }

    @Override
    public final Object extract(Object obj) {
        PatientVisit patientVisit = (PatientVisit) obj;
        // A visit without a doctor document yields null, so the aggregator skips it.
        if (patientVisit.getDoctorDocument() == null) {
            return null;
        }
        DoctorWithPatientCountData doctorWithPatientCountData = new DoctorWithPatientCountData();
        doctorWithPatientCountData.setDoctorName(patientVisit.getDoctorDocument().getFullName());
        doctorWithPatientCountData.setDoctorSpeciality(patientVisit.getDoctorDocument().getSpeciality());
        // The local id comes from the visit, the remote id from the doctor document.
        doctorWithPatientCountData.setDoctorLocalId(patientVisit.getDoctorId());
        doctorWithPatientCountData.setDoctorRemoteId(patientVisit.getDoctorDocument().getRemoteId());
        return doctorWithPatientCountData;
    }
}
