/*
 * Builds the upload form of a local training meeting. The result is a WeTrainingMeeting wrapping a
 * meeting document that holds the meeting fields, an optional chemist meeting and doctor meeting,
 * and the employee. The employee is taken from the user holding the current auth token.
 * getChemistDocument and getDoctorDocument reduce chemists and doctors to flat documents, with the
 * chemist's location nested as a pincode location document. writeEntity tags the sync element with
 * the meeting's local id and the description "meeting".
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.local.model.TrainingMeeting;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeChemistDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeChemistMeetingDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeDoctorDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeDoctorMeetingDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeEmployeeDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeMeetingDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WePincodeLocationDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeTrainingMeeting;

import app.data.repository.UserRepository;
import app.sync4.SyncElement;

public class TrainingMeetingMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity e) {
        WeTrainingMeeting remote = (WeTrainingMeeting) e;

        return null;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity e) {

        TrainingMeeting local = (TrainingMeeting) e;

        WeTrainingMeeting remote = new WeTrainingMeeting();

        // Every upload is marked active; no local flag is read for it.
        remote.setActive(true);
        remote.setClientId(local.getId());
        remote.setServerId(local.getRemoteId());

        WeMeetingDocument meetingDocument = new WeMeetingDocument();

        meetingDocument.setDate(local.getDate());
        meetingDocument.setComments(local.getComments());
        meetingDocument.setDuration(local.getDuration());
        meetingDocument.setLocation(local.getLocation());
        meetingDocument.setMeetingType(local.getMeetingType());
        meetingDocument.setWorkType(local.getWorkType());
        meetingDocument.setMeetingWith(local.getMeetingWith());
        meetingDocument.setDescription(local.getDescription());
        // The local start date is sent as the start date-time, separately from the plain date set
        // above.
        meetingDocument.setStartDateTime(local.getStartDate());

        //chemist meeting
        if (local.getChemist() != null) {
            // The chemist is attached to the application's DAO session before it is read, so its
            // related location can be loaded in getChemistDocument.
            local.getChemist().__setDaoSession(BreathefreeApp.getDaoSession());
            WeChemistMeetingDocument chemistMeetingDocument = new WeChemistMeetingDocument();
            // The reason comes from the meeting itself, not from the chemist.
            chemistMeetingDocument.setReason(local.getReason());
            chemistMeetingDocument.setChemist(getChemistDocument(local.getChemist()));
            meetingDocument.setChemistMeeting(chemistMeetingDocument);

        }

        //doctor meeting
        if (local.getDoctor() != null) {
            // The chemist and doctor blocks are independent: a meeting with both sends both
            // sub-documents, and a meeting with neither leaves both unset.
            local.getDoctor().__setDaoSession(BreathefreeApp.getDaoSession());
            WeDoctorMeetingDocument doctorMeetingDocument = new WeDoctorMeetingDocument();
            doctorMeetingDocument.setDoctor(getDoctorDocument(local.getDoctor()));
            meetingDocument.setDoctorMeeting(doctorMeetingDocument);

        }

        // The employee is the logged-in user, not a field of the meeting. When no user holds the
        // auth token, the employee is sent as null.
        User loggedInUser = UserRepository.getInstance().findByAuthToken();
        WeEmployeeDocument employeeDocument = null;
        if (loggedInUser != null) {
            //employee document
            employeeDocument = new WeEmployeeDocument();
            employeeDocument.setEmployeeId(loggedInUser.getRemoteId());
            employeeDocument.setFirstName(loggedInUser.getFirstName());
            employeeDocument.setMiddleName(loggedInUser.getMiddleName());
            employeeDocument.setLastName(loggedInUser.getLastName());
            employeeDocument.setGender(loggedInUser.getGender());
            employeeDocument.setType(loggedInUser.getType());
            employeeDocument.setCode(loggedInUser.getCode());
        }
        meetingDocument.setEmployee(employeeDocument);


        remote.setMeeting(meetingDocument);
        return remote;
    }

    /**
     * Returns null for a null doctor. The MSL code goes out as the doctor code and the remote id
     * as the doctor id; the middle name and contact details are not included.
     */
    private WeDoctorDocument getDoctorDocument(Doctor doctor) {
        WeDoctorDocument doctorDocument = null;
        if (doctor != null) {
            doctorDocument = new WeDoctorDocument();
            doctorDocument.setDoctorId(doctor.getRemoteId());
            doctorDocument.setDoctorCode(doctor.getMslCode());
            doctorDocument.setDoctorSpecalty(doctor.getSpeciality());
            doctorDocument.setDoctorSalutation(doctor.getSalutation());
            doctorDocument.setDoctorFirstName(doctor.getFirstName());
            doctorDocument.setDoctorLastName(doctor.getLastName());
            doctorDocument.setDoctorConsentStatus(doctor.getDoctorConsentStatus());
        }


        return doctorDocument;
    }

    /**
     * Returns null for a null chemist. A chemist without a location gets no location document at
     * all rather than an empty one.
     */
    private WeChemistDocument getChemistDocument(Chemist chemist) {
        WeChemistDocument chemistDocument = null;

        if (chemist != null) {
            chemistDocument = new WeChemistDocument();
            chemistDocument.setChemistName(chemist.getName());
            chemistDocument.setChemistId(chemist.getRemoteId());
            chemistDocument.setChemistCode(chemist.getCode());
            chemistDocument.setAddress(chemist.getFullAddress());

            //location document
            Location chemistLocation = chemist.getLocation();
            if (chemistLocation != null) {
                WePincodeLocationDocument locationDocument = new WePincodeLocationDocument();
                // The document id is the location's remote id, not its local key.
                locationDocument.setId(chemistLocation.getRemoteId());
                locationDocument.setPincode(chemistLocation.getPincode());
                locationDocument.setLocation(chemistLocation.getLocationName());
                chemistDocument.setLocation(locationDocument);
            }
        }

        return chemistDocument;
    }

    @Override
    public void writeEntity(SyncElement syncElement, TableEntity entity) {
        syncElement.localDbId = ((TrainingMeeting)entity).getId();
        syncElement.elementDescription = "meeting";
    }
}
