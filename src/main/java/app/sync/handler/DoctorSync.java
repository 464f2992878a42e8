/*
 * Download-only handler for doctors: acknowledgements, update-local and per-entity hooks do
 * nothing, download parses the payload into WeDoctor through processDownload, and saveAll writes
 * the doctors.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.DoctorRepository;

import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeDoctor;

import java.util.List;

public class DoctorSync extends EntitySyncHandler<Doctor, WeDoctor> {
    public DoctorSync(){
        super("doctor");
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity obj) {

    }

    @Override
    public void onAcknowledgeError(WeBaseEntity obj) {

    }

    @Override
    public void updateLocal(long id, @NonNull WeDoctor remote) {

    }

    @Override
    public void onEntityReceived(Doctor entity) {

    }

    @Override
    public void saveAll(List<Doctor> elements) {
        // Rows with an existing key are replaced wholesale, all within one transaction.
        DoctorRepository.getInstance().doctorDao.insertOrReplaceInTx(elements);
    }


    @Override
    public void download(String data) {
        processDownload(data, WeDoctor.class);
     }
}
