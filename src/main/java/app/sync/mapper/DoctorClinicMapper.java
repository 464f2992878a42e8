/*
 * Converts clinics between the server's doctor-clinic model and the local Clinic entity. Incoming
 * data updates the clinic with the same remote id, or a new one. Location, geography and doctor
 * are each resolved through their repositories by remote id, and the venue type is copied.
 * Outgoing data sends the ids and the name, plus a geography rebuilt from the stored row when the
 * clinic has one.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Clinic;
import com.torrarex.cipla.breathefree.data.local.model.Geography;
import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeDoctorClinic;
import com.torrarex.cipla.breathefree.data.remote.model.WeGeography;

import app.data.repository.ClinicRepo;
import app.data.repository.DoctorRepository;
import app.data.repository.GeographyRepository;
import app.data.repository.LocationRepository;
import app.sync4.SyncElement;

public class DoctorClinicMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity weModel) {
        WeDoctorClinic weEntity = (WeDoctorClinic) weModel;
        // Matching by remote id makes a re-sent clinic update its row instead of creating a
        // duplicate.
        Clinic entity = ClinicRepo.getInstance().findByRemoteId(weEntity.getServerId());
        if (entity == null)
            entity = new Clinic();
        entity.setRemoteId(weEntity.getServerId());
        entity.setActive(weEntity.getActive());
        entity.setName(weEntity.getClinicName());

        // Each link is resolved only when the payload carries it, so an absent reference leaves
        // the clinic's current link untouched. A remote id with no local match stores whatever the
        // repository returns.
        WeBaseEntity weLocation = weEntity.getPinCodeLocation();
        if (weLocation != null) {
            Location location = LocationRepository.getInstance().findByRemoteId(weLocation.getServerId());
            entity.setLocation(location);
        }
        WeBaseEntity weGeography = weEntity.getGeography();
        if (weGeography != null) {
            entity.setGeography(GeographyRepository.getInstance().findByRemoteId(weGeography.getServerId()));
        }
        WeBaseEntity weDoctor = weEntity.getDoctor();
        if (weDoctor != null) {
            entity.setDoctor(DoctorRepository.getInstance().findByRemoteId(weDoctor.getServerId()));
        }
        // The venue object is read without a null check, so every incoming clinic must include it.
        entity.setClinicVenue(weEntity.getDoctorClinicVenue().getVenueType());
        return entity;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity localEntity) {
        Clinic entity = (Clinic) localEntity;
        // Only the client id, remote id, name and optional geography go out. Location, doctor,
        // venue and active flag are not sent.
        WeDoctorClinic weEntity = new WeDoctorClinic();
        weEntity.setClientId(entity.getId());
        weEntity.setServerId(entity.getRemoteId());
        weEntity.setClinicName(entity.getName());

        // The geography is reloaded by local id instead of using the attached object, so the
        // row must exist; a clinic without a geography is sent without one.
        if (entity.getGeography() != null) {
            Geography geography = GeographyRepository.getInstance().loadGeography(entity.getGeography().getId());
            WeGeography weGeography = new WeGeography();
            weGeography.setClientId(geography.getId());
            weGeography.setServerId(geography.getRemoteId());
            weGeography.setActive(geography.getActive());
            weGeography.setName(geography.getName());
            weGeography.setCode(geography.getCode());
            weGeography.setGeoType(geography.getType());
            weEntity.setGeography(weGeography);
        }

        return weEntity;
    }

    @Override
    public void writeEntity(SyncElement element, TableEntity localEntity) {
        Clinic entity = (Clinic) localEntity;
    }
}
