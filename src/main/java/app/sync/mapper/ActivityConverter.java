/*
 * Maps the three kinds of activity detail between the local greenDAO entities and the remote sync
 * documents. Downloads (toLocal*) build fresh entities and look up linked doctors, centres and
 * chemists by remote id. When a doctor or centre is not held locally, it is rebuilt from the
 * document's own fields. A missing chemist is left unlinked. Uploads (toRemote*) copy the local
 * fields and related documents out and send remote ids, not local ones. toLocalDoctor and
 * toRemoteDoctor are shared by the clinic and out-of-clinic paths.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingCenter;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingCenterActivity;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.DoctorClinicActivity;
import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicActivity;
import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicChemistDocumentBridge;
import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicDoctorDocumentBridge;
import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicOtherDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeChemistDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeClinicActivity;
import com.torrarex.cipla.breathefree.data.remote.model.WeCounsellingActivity;
import com.torrarex.cipla.breathefree.data.remote.model.WeDoctorDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeOutOfClinicActivity;
import com.torrarex.cipla.breathefree.data.remote.model.WeOutOfClinicOtherDocument;

import app.data.repository.ChemistRepository;
import app.data.repository.CounsellingCenterRepo;
import app.data.repository.DoctorRepository;

import data.local.dao.ChemistDao;
import data.local.dao.CounsellingCenterDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the clinic, counselling and out-of-clinic parts of an activity between the local
 * entities and the remote documents, in both directions. Nothing is saved here; linked doctors,
 * chemists and centres are only looked up by their remote ids.
 */
public class ActivityConverter {

    public DoctorClinicActivity toLocalClinic(WeClinicActivity remote) {
        DoctorClinicActivity clinicActivity = new DoctorClinicActivity();
        clinicActivity.setRemoteId(remote.getServerId());
        // A null or false active flag from the server both map to false.
        clinicActivity.setActive(Boolean.TRUE.equals(remote.getActive()));
        // A document without a version is treated as version 1.
        clinicActivity.setVersion(remote.getVersion() == null ? 1 : remote.getVersion());
        clinicActivity.setClinicRemoteId(remote.getDoctorClinicId());
        clinicActivity.setNameOfClinic(remote.getNameOfClinic());
        clinicActivity.setClinicVenueType(remote.getClinicVenueType());
        // toLocalDoctor returns null only for a null document. A doctor it has just built has no
        // local id yet, so setDoctorId may receive null.
        Doctor doctor = toLocalDoctor(remote.getDoctor());
        clinicActivity.setDoctorDocument(doctor);
        if (doctor != null) {
            clinicActivity.setDoctorId(doctor.getId());
        }
        return clinicActivity;
    }

    public CounsellingCenterActivity toLocalCounselling(WeCounsellingActivity remote) {
        CounsellingCenterActivity counsellingActivity = new CounsellingCenterActivity();
        counsellingActivity.setRemoteId(remote.getServerId());
        counsellingActivity.setActive(Boolean.TRUE.equals(remote.getActive()));
        counsellingActivity.setVersion(remote.getVersion() == null ? 1 : remote.getVersion());
        CounsellingCenter center = null;
        if (remote.getCounsellingCenterId() != null) {
            // greenDAO's unique() returns null when no row matches, which falls through to the
            // rebuilt centre below.
            center = CounsellingCenterRepo.getInstance().counsellingCenterDao.queryBuilder()
                    .where(CounsellingCenterDao.Properties.RemoteId.eq(remote.getCounsellingCenterId()))
                    .unique();
        }
        // A centre not held locally is kept as a document built from the remote fields.
        if (center == null) {
            center = new CounsellingCenter();
            center.setRemoteId(remote.getCounsellingCenterId());
            center.setCenterName(remote.getCounsellingCenterName());
            center.setCenterCode(remote.getCode());
            center.setVenueRemoteId(remote.getVenueId());
            center.setVenueType(remote.getVenueType());
        }
        // For a centre rebuilt from remote fields, getId() is null because it has not been saved,
        // so only the attached document carries its data.
        counsellingActivity.setCounsellingCenterId(center.getId());
        counsellingActivity.setCounsellingCenterDocument(center);
        return counsellingActivity;
    }

    /**
     * Only the first doctor of the list and the single chemist are linked; the doctor and chemist
     * bridges and the "Others" document are not rebuilt from a download.
     */
    public OutOfClinicActivity toLocalOutOfClinic(WeOutOfClinicActivity remote) {
        OutOfClinicActivity outOfClinicActivity = new OutOfClinicActivity();
        outOfClinicActivity.setType(remote.getType());
        outOfClinicActivity.setName(remote.getName());
        outOfClinicActivity.setLocationType(remote.getLocationType());
        outOfClinicActivity.setHospitalName(remote.getHospitalName());
        outOfClinicActivity.setHospitalType(remote.getHospitalType());
        outOfClinicActivity.setIsHospitalInvolved(Boolean.TRUE.equals(remote.getHospitalInvolved()));
        outOfClinicActivity.setYatraType(remote.getYatraType());
        outOfClinicActivity.setTownName(remote.getTownName());
        // Both a null list and an empty list leave the doctor unlinked. When the list holds
        // several doctors, entries after index 0 are ignored.
        if (remote.getDoctors() != null && !remote.getDoctors().isEmpty()) {
            Doctor doctor = toLocalDoctor(remote.getDoctors().get(0));
            outOfClinicActivity.setDoctorDocument(doctor);
            if (doctor != null && doctor.getId() != null) {
                outOfClinicActivity.setDoctorId(doctor.getId());
            }
        }
        // The nested chemist object takes precedence. When it is present, its id is used even if
        // null, and the top-level chemistId is then not consulted.
        Long chemistId = remote.getChemist() != null ? remote.getChemist().getChemistId() : remote.getChemistId();
        if (chemistId != null) {
            Chemist chemist = ChemistRepository.getInstance().chemistDao.queryBuilder()
                    .where(ChemistDao.Properties.RemoteId.eq(chemistId))
                    .unique();
            // Unlike centres and doctors, an unknown chemist is not rebuilt, so the activity keeps
            // no chemist at all.
            if (chemist != null) {
                outOfClinicActivity.setChemistDocument(chemist);
                outOfClinicActivity.setChemistId(chemist.getId());
            }
        }
        return outOfClinicActivity;
    }

    public WeClinicActivity toRemoteClinic(DoctorClinicActivity local) {
        WeClinicActivity remote = new WeClinicActivity();
        // The local row id goes out as the client id, and the stored remote id (null before the
        // first upload) goes out as the server id.
        remote.setClientId(local.getId());
        remote.setServerId(local.getRemoteId());
        remote.setActive(local.getActive());
        remote.setVersion(local.getVersion());
        remote.setDoctorClinicId(local.getClinicRemoteId());
        remote.setNameOfClinic(local.getNameOfClinic());
        remote.setClinicVenueType(local.getClinicVenueType());
        // A null doctor document becomes a null remote doctor through toRemoteDoctor.
        remote.setDoctor(toRemoteDoctor(local.getDoctorDocument()));
        return remote;
    }

    public WeCounsellingActivity toRemoteCounselling(CounsellingCenterActivity local) {
        WeCounsellingActivity remote = new WeCounsellingActivity();
        remote.setClientId(local.getId());
        remote.setServerId(local.getRemoteId());
        remote.setActive(local.getActive());
        remote.setVersion(local.getVersion());
        CounsellingCenter center = local.getCounsellingCenterDocument();
        // Without a centre document, every centre field of the upload stays unset.
        if (center != null) {
            remote.setCounsellingCenterId(center.getRemoteId());
            remote.setCounsellingCenterName(center.getCenterName());
            remote.setCode(center.getCenterCode());
            remote.setVenueId(center.getVenueRemoteId());
            remote.setVenueType(center.getVenueType());
        }
        return remote;
    }

    public WeOutOfClinicActivity toRemoteOutOfClinic(OutOfClinicActivity local) {
        WeOutOfClinicActivity remote = new WeOutOfClinicActivity();
        remote.setType(local.getType());
        remote.setName(local.getName());
        remote.setLocationType(local.getLocationType());
        remote.setHospitalName(local.getHospitalName());
        remote.setHospitalType(local.getHospitalType());
        remote.setHospitalInvolved(local.getIsHospitalInvolved());
        remote.setYatraType(local.getYatraType());
        remote.setTownName(local.getTownName());

        // The doctors list is always set, even when empty. For example, three bridges give three
        // documents and a doctorCount of "3"; no bridges give an empty list and "0".
        List<WeDoctorDocument> doctors = new ArrayList<>();
        if (local.getOutOfClinicDoctorDocumentBridgeList() != null) {
            for (OutOfClinicDoctorDocumentBridge bridge : local.getOutOfClinicDoctorDocumentBridgeList()) {
                doctors.add(toRemoteDoctor(bridge.getDoctorDocument()));
            }
        }
        remote.setDoctors(doctors);
        remote.setDoctorCount(String.valueOf(doctors.size()));

        List<WeChemistDocument> chemists = new ArrayList<>();
        if (local.getOutOfClinicChemistDocumentBridgeList() != null) {
            for (OutOfClinicChemistDocumentBridge bridge : local.getOutOfClinicChemistDocumentBridgeList()) {
                Chemist chemist = bridge.getChemistDocument();
                WeChemistDocument chemistDocument = new WeChemistDocument();
                // The chemist is identified to the server by its remote id, and the address is the
                // comma-joined form from getFullAddress.
                chemistDocument.setChemistId(chemist.getRemoteId());
                chemistDocument.setChemistName(chemist.getName());
                chemistDocument.setChemistCode(chemist.getCode());
                chemistDocument.setAddress(chemist.getFullAddress());
                chemists.add(chemistDocument);
            }
        }
        remote.setChemists(chemists);

        OutOfClinicOtherDocument otherDocument = local.getOutOfClinicOtherDocument();
        // The "Others" details are sent only when the local activity has that document.
        if (otherDocument != null) {
            WeOutOfClinicOtherDocument remoteOther = new WeOutOfClinicOtherDocument();
            remoteOther.setActivityType(otherDocument.getActivityType());
            remoteOther.setActivityWithType(otherDocument.getActivityWithType());
            remoteOther.setActivityWithName(otherDocument.getActivityWithName());
            remoteOther.setTotalAttendee(otherDocument.getTotalAttendee());
            remoteOther.setDescription(otherDocument.getDescription());
            remoteOther.setTherapyName(otherDocument.getTherapyName());
            remote.setOutOfClinicOtherDocument(remoteOther);
        }
        return remote;
    }

    /**
     * The stored doctor with the document's remote id, or, when there is none, a new inactive
     * master doctor filled from the document, as the visit mappers build it.
     */
    public Doctor toLocalDoctor(WeDoctorDocument document) {
        if (document == null) {
            return null;
        }
        Doctor doctor = null;
        // The repository is asked only when the document carries a doctor id; a document without
        // one always yields a new unsaved doctor.
        if (document.getDoctorId() != null) {
            doctor = DoctorRepository.getInstance().findByRemoteId(document.getDoctorId());
        }
        if (doctor == null) {
            doctor = new Doctor();
            doctor.setRemoteId(document.getDoctorId());
            // The rebuilt doctor is inactive and flagged as master, and its middle name is an
            // empty string because the document has none.
            doctor.setActive(false);
            doctor.setSalutation(document.getDoctorSalutation());
            doctor.setFirstName(document.getDoctorFirstName());
            doctor.setMiddleName("");
            doctor.setLastName(document.getDoctorLastName());
            doctor.setMslCode(document.getDoctorCode());
            doctor.setIsMaster(true);
            doctor.setSpeciality(document.getDoctorSpecalty());
        }
        return doctor;
    }

    public WeDoctorDocument toRemoteDoctor(Doctor doctor) {
        if (doctor == null) {
            return null;
        }
        // The consent status is sent out, but toLocalDoctor does not read it back, so a download
        // does not restore it.
        WeDoctorDocument document = new WeDoctorDocument();
        document.setDoctorId(doctor.getRemoteId());
        document.setDoctorCode(doctor.getMslCode());
        document.setDoctorSpecalty(doctor.getSpeciality());
        document.setDoctorSalutation(doctor.getSalutation());
        document.setDoctorFirstName(doctor.getFirstName());
        document.setDoctorLastName(doctor.getLastName());
        document.setDoctorConsentStatus(doctor.getDoctorConsentStatus());
        return document;
    }
}
