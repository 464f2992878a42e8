/*
 * Converts patients between the local Patient and the remote WePatient; PatientConsentConverter
 * also calls toRemotePatient directly. toLocalPatient reuses the active stored patient with the
 * same code, resolves geography through GeographyRepository and rebuilds the birth date from
 * milliseconds or from day, month and year fields. toRemotePatient sends the patient with the
 * signed-in user as its only educator and splits the birth date into Calendar fields.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Geography;
import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeEducator;
import com.torrarex.cipla.breathefree.data.remote.model.WeGeography;
import com.torrarex.cipla.breathefree.data.remote.model.WePatient;

import app.data.repository.GeographyRepository;
import app.data.repository.PatientRepository;
import app.data.repository.UserRepository;
import app.sync4.SyncElement;

import data.local.dao.PatientDao;

import java.util.ArrayList;
import java.util.Calendar;

public class PatientConverter extends EntityMapper {

  @Override
  public TableEntity toLocalEntity(WeBaseEntity remoteEntity) {
    return toLocalPatient((WePatient) remoteEntity);
  }

  @Override
  public WeBaseEntity toRemoteEntity(TableEntity entity) {
    Patient patient = (Patient) entity;
    return toRemotePatient(patient);
  }

  @Override
  public void writeEntity(SyncElement syncElement, TableEntity tableEntity) {
    Patient patient = (Patient) tableEntity;
    syncElement.localDbId = patient.getId();
    syncElement.elementDescription = "patient";
  }

  public Patient toLocalPatient(WePatient weEPatient) {
    if (weEPatient == null) return null;
    // Reuse the active stored patient with the same code, if there is one.
    String code = weEPatient.getCode();
    PatientDao patientDao = PatientRepository.getInstance().dao;
    // The match is on code plus active, not on remote id, so an inactive stored patient with the
    // same code is not reused and a new Patient is built instead.
    Patient patientDocument =
        patientDao
            .queryBuilder()
            .where(
                PatientDao.Properties.Active.eq(Boolean.TRUE),
                PatientDao.Properties.Code.eq(code))
            .unique();
    if (patientDocument == null) {
      patientDocument = new Patient();
    }
    // Active comes from the server and can switch a reused patient to inactive, after which the
    // code lookup above no longer finds it.
    patientDocument.setActive(weEPatient.getActive());
    patientDocument.setRemoteId(weEPatient.getServerId());
    patientDocument.setOccupation(weEPatient.getOccupation());
    patientDocument.setSmokingHistory(weEPatient.getSmokingHistory());
    patientDocument.setFirstName(weEPatient.getFirstName());
    patientDocument.setLastName(weEPatient.getLastName());
    patientDocument.setGender(weEPatient.getGender());
    patientDocument.setCode(weEPatient.getCode());
    // Last visited date is kept as creation time, and toRemotePatient sends creation time back as
    // last visited date.
    patientDocument.setCreationTimeInMs(weEPatient.getLastVisitedDate());
    patientDocument.setContactNo(weEPatient.getMobileNumber());
    patientDocument.setMobileNumberOwner(weEPatient.getMobileNumberOwner());
    patientDocument.setPhoneType(weEPatient.getPhoneType());
    patientDocument.setLandlineNo(weEPatient.getLandlineNumber());
    // A missing dummy flag counts as false.
    patientDocument.setIsDummyPatient(weEPatient.getDummy() != null ? weEPatient.getDummy() : false);

    if (weEPatient.getGeography() != null) {
      // A geography with no stored match sets null; a missing remote geography leaves the current
      // one unchanged.
      patientDocument.setGeography(
          GeographyRepository.getInstance()
              .findByRemoteId(weEPatient.getGeography().getServerId()));
    }

    // getInstance starts at the current time, so a birth date built from fields keeps the current
    // hour, minute, second and millisecond.
    Calendar calendar = Calendar.getInstance();

    // Milliseconds win whenever non-zero, so a birth date exactly at the epoch counts as absent
    // and falls to the field branches.
    if (weEPatient.getBirthDate() != 0) {
      patientDocument.setBirthDate(weEPatient.getBirthDate());
    } else if (weEPatient.getBirthMonth() != 0 || weEPatient.getBirthYear() != 0) {
      calendar.set(Calendar.DAY_OF_MONTH, weEPatient.getBirthDayOfMonth());
      calendar.set(Calendar.MONTH, weEPatient.getBirthMonth());
      calendar.set(Calendar.YEAR, weEPatient.getBirthYear());
      patientDocument.setBirthDate(calendar.getTimeInMillis());
    } else {
      calendar.set(Calendar.DAY_OF_MONTH, weEPatient.getBirthDayOfMonth());
      calendar.set(Calendar.MONTH, weEPatient.getMonth());
      calendar.set(Calendar.YEAR, weEPatient.getYear());
      patientDocument.setBirthDate(calendar.getTimeInMillis());
    }

    return patientDocument;
  }

  public com.torrarex.cipla.breathefree.data.remote.model.WePatient toRemotePatient(
      Patient localPatient) {
    if (localPatient == null) return null;
    var wePatient = new com.torrarex.cipla.breathefree.data.remote.model.WePatient();
    wePatient.setFirstName(localPatient.getFirstName());
    wePatient.setLastName(localPatient.getLastName());
    wePatient.setCode(localPatient.getCode());
    wePatient.setGender(localPatient.getGender());
    // Always sent as active, whatever the local flag says.
    wePatient.setActive(true);
    wePatient.setLastVisitedDate(localPatient.getCreationTimeInMs());
    wePatient.setClientId(localPatient.getId());
    wePatient.setServerId(localPatient.getRemoteId());
    wePatient.setDummy(localPatient.getIsDummyPatient());

    var associatedEducatorList = new ArrayList<WeEducator>();

    // The educator list always holds exactly one entry, the user found by auth token.
    User user = UserRepository.getInstance().findByAuthToken();
    associatedEducatorList.add(new EducatorMapper().educatorToRemote(user));

    wePatient.setAssociatedEducatorList(associatedEducatorList);
    if (localPatient.getGeography() != null) {
      Geography geography = localPatient.getGeography();
      var weGeography = new WeGeography();
      weGeography.setClientId(geography.getId());
      weGeography.setServerId(geography.getRemoteId());
      weGeography.setActive(geography.getActive());
      weGeography.setName(geography.getName());
      weGeography.setCode(geography.getCode());
      weGeography.setGeoType(geography.getType());
      wePatient.setGeography(weGeography);
    }
    wePatient.setOccupation(localPatient.getOccupation());
    wePatient.setSmokingHistory(localPatient.getSmokingHistory());
    wePatient.setLandlineNumber(localPatient.getLandlineNo());
    wePatient.setMobileNumber(localPatient.getContactNo());
    wePatient.setMobileNumberOwner(localPatient.getMobileNumberOwner());
    wePatient.setPhoneType(localPatient.getPhoneType());

    // Fields are split in the device's default time zone, and month goes out 0-based, matching how
    // toLocalPatient reads it back.
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(localPatient.getBirthDate());

    wePatient.setBirthDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
    wePatient.setBirthMonth(calendar.get(Calendar.MONTH));
    wePatient.setBirthYear(calendar.get(Calendar.YEAR));
    // Month and year repeat birth month and birth year, and the millisecond value is sent too, so
    // toLocalPatient takes its first branch whenever that value is non-zero.
    wePatient.setMonth(calendar.get(Calendar.MONTH));
    wePatient.setYear(calendar.get(Calendar.YEAR));
    wePatient.setBirthDate(localPatient.getBirthDate());
    return wePatient;
  }
}
