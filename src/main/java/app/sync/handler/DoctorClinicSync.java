/*
 * Download-only handler for doctor clinic links: the acknowledgement and per-entity hooks are
 * empty, download hands the payload and WeDoctorClinic to processDownload, and saveAll stores the
 * resulting Clinic rows.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.ClinicRepo;
import app.data.repository.DoctorRepository;

import com.torrarex.cipla.breathefree.data.local.model.Clinic;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeDoctorClinic;

import java.util.List;

public class DoctorClinicSync extends EntitySyncHandler<Clinic, WeDoctorClinic> {
    public DoctorClinicSync() {
        super("doctorClinic");
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity obj) {

    }

    @Override
    public void onAcknowledgeError(WeBaseEntity obj) {

    }

    @Override
    public void updateLocal(long id, @NonNull WeDoctorClinic remote) {

    }

    @Override
    public void onEntityReceived(Clinic entity) {

    }

    @Override
    public void saveAll(List<Clinic> elements) {
        ClinicRepo.getInstance().clinicDao.insertOrReplaceInTx(elements);
        // Clears the doctor DAO's cached entities after the clinics are written, so later doctor
        // reads come from the database and can see the new clinic data.
        DoctorRepository.getInstance().doctorDao.detachAll();
    }

    @Override
    public void download(String data) {
        processDownload(data, WeDoctorClinic.class);
     }

}
