/*
 * Converts doctor specialities between the server model and the local entity. Incoming data
 * updates the speciality matched by remote id, or a new one, and copies the name and code.
 * Outgoing data carries the active flag, remote id and name.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Speciality;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeDoctorSpeciality;

import app.data.repository.SpecialityRepository;
import app.sync4.SyncElement;

/**
 * Maps doctor specialities; writeEntity sets no key.
 */
public class SpecialityMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity weModel) {
        WeDoctorSpeciality weEntity = (WeDoctorSpeciality) weModel;
        // A speciality already stored under the same remote id is reused, so a repeated sync
        // updates it rather than adding another.
        Speciality entity = SpecialityRepository.getInstance().findByRemoteId(weEntity.getServerId());
        if (entity == null)
            entity = new Speciality();
        // The local speciality is marked active on every sync, whatever active state the payload
        // has.
        entity.setActive(true);
        entity.setRemoteId(weEntity.getServerId());
        entity.setName(weEntity.getName());
        entity.setCode(weEntity.getCode());
        return entity;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity localEntity) {
        Speciality entity = (Speciality) localEntity;
        // The code is not sent back and no client id is set.
        WeDoctorSpeciality weEntity = new WeDoctorSpeciality();
        weEntity.setActive(entity.getActive());
        weEntity.setServerId(entity.getRemoteId());
        weEntity.setName(entity.getName());
        return weEntity;
    }

    @Override
    public void writeEntity(SyncElement element, TableEntity localEntity) {
        Speciality entity = (Speciality) localEntity;
    }
}
