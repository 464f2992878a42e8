/*
 * Converts an Activity row to and from the server's WeActivity model for the sync engine, which
 * calls toLocalEntity on download, toRemoteEntity on upload and writeEntity to label the queued
 * element. A download updates an existing row found by remote id, or fills a new one. It links the
 * user, geography and location only when they are stored locally. An upload builds the full
 * document, delegating the clinic, counselling and out-of-clinic parts to ActivityConverter and
 * the summary to ActivitySummaryMapper.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.Geography;
import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.SummaryDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeActivity;
import com.torrarex.cipla.breathefree.data.remote.model.WeActivityDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeCounsellingCenterSummaryDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeDoctorClinicSummaryDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeEmployeeDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeGeographyDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeOutOfClinicSummaryDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WePincodeLocationDocument;

import app.data.repository.ActivityRepository;
import app.data.repository.GeographyRepository;
import app.data.repository.LocationRepository;
import app.data.repository.UserRepository;
import app.sync4.SyncElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts activities between the local table entity and the remote sync model, in both
 * directions. Downloads map the activity's own fields; ActivitySyncHandler links the clinic,
 * counselling and out-of-clinic parts and the summary once they are saved.
 */
public class ActivityMapper extends EntityMapper {

    /**
     * Each mapper instance holds its own converter and summary mapper; neither is shared between
     * instances.
     */
    public ActivityConverter activityConverter = new ActivityConverter();
    public ActivitySummaryMapper summaryMapper = new ActivitySummaryMapper();

    @Override
    public TableEntity toLocalEntity(WeBaseEntity remoteEntity) {
        // The engine must pass a WeActivity here; any other subclass of WeBaseEntity fails the
        // cast with a ClassCastException.
        WeActivity weActivity = (WeActivity) remoteEntity;
        WeActivityDocument document = weActivity.getActivity();

        // Reuse the stored activity with the same remote id, if there is one.
        Activity activity = ActivityRepository.getInstance().findByRemoteId(weActivity.getServerId());
        if (activity == null) {
            // A new Activity has no local id until the caller saves it.
            activity = new Activity();
        }
        activity.setRemoteId(weActivity.getServerId());
        // A null active flag is stored as false.
        activity.setActive(Boolean.TRUE.equals(weActivity.getActive()));
        activity.setType(document.getType());
        // Activity date and start time are overwritten only when the server sends them, so a
        // stored value survives a download that omits them. End time, coordinates and the
        // remaining fields are copied even when null.
        if (document.getDateOfActivity() != null) {
            activity.setActivityDateInMs(document.getDateOfActivity());
        }
        if (document.getStartDateTime() != null) {
            activity.setStartTimeInMs(document.getStartDateTime());
        }
        activity.setEndTimeInMs(document.getEndDateTime());
        activity.setStartLatitude(document.getStartLatitude());
        activity.setStartLongitude(document.getStartLongitude());
        activity.setEndLatitude(document.getEndLatitude());
        activity.setEndLongitude(document.getEndLongitude());
        activity.setDeviceUsed(document.getDeviceType());
        activity.setPatientCount(document.getTotalPatient());
        activity.setReasonToEndActivity(document.getReasonToEndActivity());

        // Employee, geography and location are linked only when they are held locally.
        if (document.getEmployee() != null && document.getEmployee().getEmployeeId() != null) {
            // A user that is not stored locally leaves any existing user link on a reused activity
            // unchanged; the same holds for geography and location below.
            User user = UserRepository.getInstance().findByRemoteId(document.getEmployee().getEmployeeId());
            if (user != null) {
                activity.setUserId(user.getId());
                activity.setUserDocument(user);
            }
        }
        if (document.getGeography() != null && document.getGeography().getGeoId() != null) {
            Geography geography = GeographyRepository.getInstance().findByRemoteId(document.getGeography().getGeoId());
            if (geography != null) {
                activity.setGeographyId(geography.getId());
                activity.setGeographyDocument(geography);
            }
        }
        if (document.getLocation() != null && document.getLocation().getId() != null) {
            Location location = LocationRepository.getInstance().findByRemoteId(document.getLocation().getId());
            if (location != null) {
                activity.setLocationId(location.getId());
                activity.setLocationDocument(location);
            }
        }
        return activity;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity localEntity) {
        Activity activity = (Activity) localEntity;

        WeActivity weActivity = new WeActivity();
        // The client id is the local row id, so the acknowledgement can be matched back to it.
        weActivity.setClientId(activity.getId());
        weActivity.setServerId(activity.getRemoteId());
        // Only the sync header carries active and version; the activity document itself carries
        // neither.
        weActivity.setActive(activity.getActive());
        weActivity.setVersion(activity.getVersion());

        WeActivityDocument document = new WeActivityDocument();
        document.setType(activity.getType());
        document.setDateOfActivity(activity.getActivityDateInMs());
        document.setStartDateTime(activity.getStartTimeInMs());
        document.setEndDateTime(activity.getEndTimeInMs());
        document.setStartLatitude(activity.getStartLatitude());
        document.setStartLongitude(activity.getStartLongitude());
        document.setEndLatitude(activity.getEndLatitude());
        document.setEndLongitude(activity.getEndLongitude());
        document.setDeviceType(activity.getDeviceUsed());
        document.setTotalPatient(activity.getPatientCount());
        document.setReasonToEndActivity(activity.getReasonToEndActivity());
        // A missing user document becomes a null employee in the upload.
        document.setEmployee(toEmployeeDocument(activity.getUserDocument()));

        // A null attendee list leaves the field unset, while an empty list is sent as an empty
        // list.
        if (activity.getAttendees() != null) {
            List<WeEmployeeDocument> attendees = new ArrayList<>();
            for (User attendee : activity.getAttendees()) {
                attendees.add(toEmployeeDocument(attendee));
            }
            document.setAttendiesList(attendees);
        }

        Geography geography = activity.getGeographyDocument();
        if (geography != null) {
            // The geography is sent by its remote id alone.
            WeGeographyDocument geographyDocument = new WeGeographyDocument();
            geographyDocument.setGeoId(geography.getRemoteId());
            document.setGeography(geographyDocument);
        }
        Location location = activity.getLocationDocument();
        if (location != null) {
            // The location carries its remote id together with its pincode and name.
            WePincodeLocationDocument locationDocument = new WePincodeLocationDocument();
            locationDocument.setId(location.getRemoteId());
            locationDocument.setPincode(location.getPincode());
            locationDocument.setLocation(location.getLocationName());
            document.setLocation(locationDocument);
        }

        // Each of the three detail parts is converted and attached only when the activity has it;
        // an activity may carry any combination of them.
        if (activity.getDoctorClinic() != null) {
            document.setClinicActivity(activityConverter.toRemoteClinic(activity.getDoctorClinic()));
        }
        if (activity.getCounsellingCenterActivity() != null) {
            document.setCounsellingCenterActivity(activityConverter.toRemoteCounselling(activity.getCounsellingCenterActivity()));
        }
        if (activity.getOutOfClinicActivity() != null) {
            document.setOutOfClinicActivity(activityConverter.toRemoteOutOfClinic(activity.getOutOfClinicActivity()));
        }

        // The summary document's class follows the summary type, which picks its field here.
        if (activity.getActivitySummary() != null) {
            // A summary whose document is of none of the three checked classes is mapped but not
            // attached to the upload.
            SummaryDocument summaryDocument = (SummaryDocument) summaryMapper.toRemoteEntity(activity.getActivitySummary());
            if (summaryDocument instanceof WeDoctorClinicSummaryDocument) {
                document.setDoctorClinicSummaryDocument((WeDoctorClinicSummaryDocument) summaryDocument);
            } else if (summaryDocument instanceof WeOutOfClinicSummaryDocument) {
                document.setOutOfClinicSummaryDocument((WeOutOfClinicSummaryDocument) summaryDocument);
            } else if (summaryDocument instanceof WeCounsellingCenterSummaryDocument) {
                document.setCounsellingCenterSummaryDocument((WeCounsellingCenterSummaryDocument) summaryDocument);
            }
        }

        weActivity.setActivity(document);
        return weActivity;
    }

    @Override
    public void writeEntity(SyncElement syncElement, TableEntity localEntity) {
        Activity activity = (Activity) localEntity;
        // The local row id lets the engine find the row again when the server acknowledges this
        // element.
        syncElement.localDbId = activity.getId();
        syncElement.elementDescription = "activity";
    }

    /**
     * A null user gives null, so an activity without an employee or attendee still uploads.
     */
    private WeEmployeeDocument toEmployeeDocument(User user) {
        if (user == null) {
            return null;
        }
        WeEmployeeDocument employeeDocument = new WeEmployeeDocument();
        employeeDocument.setEmployeeId(user.getRemoteId());
        employeeDocument.setFirstName(user.getFirstName());
        employeeDocument.setMiddleName(user.getMiddleName());
        employeeDocument.setLastName(user.getLastName());
        employeeDocument.setGender(user.getGender());
        employeeDocument.setType(user.getType());
        employeeDocument.setCode(user.getCode());
        return employeeDocument;
    }
}
