/*
 * Sync handler that maps remote doctor speciality records onto the local Speciality model.
 * download forwards the content with WeDoctorSpeciality to the base processDownload, and saveAll
 * persists the resulting batch; the entity, update and acknowledgement hooks are empty.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.SpecialityRepository;
import com.torrarex.cipla.breathefree.data.local.model.Speciality;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeDoctorSpeciality;

import java.util.List;

public class DoctorSpecialitySync extends EntitySyncHandler<Speciality, WeDoctorSpeciality> {

    public DoctorSpecialitySync() {
        super("doctorSpeciality");
    }

    @Override
    public void updateLocal(long entityId, @NonNull WeDoctorSpeciality data) {
    }

    @Override
    public void onEntityReceived(Speciality entity) {

    }

    @Override
    public void saveAll(List<Speciality> newData) {
        // This repository exposes its DAO as specialityDao rather than dao; the batch is inserted
        // or replaced in a single transaction.
        SpecialityRepository.getInstance().specialityDao.insertOrReplaceInTx(newData);
    }

    @Override
    public void download(String content) {
        processDownload(content, WeDoctorSpeciality.class);
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity acknowledgement) {

    }

    @Override
    public void onAcknowledgeError(WeBaseEntity acknowledgement) {

    }
}
