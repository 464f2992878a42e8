/*
 * Base for the sync handlers. It fixes the three acknowledgement hooks each subclass fills in and
 * shares the path that sends dependent rows again. resendDependencies reads a list of dependency
 * errors, loads the referenced local row by client id, and passes it to resend, which enqueues it
 * on the sync queue.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeDependencyFieldError;
import com.torrarex.neebalsync.IncorrectDataException;

import app.data.repository.ActivityRepository;
import app.data.repository.PatientRepository;
import app.data.repository.SyncQueue;
import app.metrics.LogUtils;

import java.util.List;

public abstract class BaseSyncHandler<L extends TableEntity, W extends WeBaseEntity> {

    public abstract void onAcknowledgeError(WeBaseEntity weAckErrorEntity);

    public abstract void onAcknowledgeSuccess(WeBaseEntity weAckSuccessEntity);

    public abstract void updateLocal(long id, @NonNull W remote);

    public final void resendDependencies(List<WeDependencyFieldError> dependencyErrorList) {
        long entityId;
        for (WeDependencyFieldError dependencyFieldError : dependencyErrorList) {
            entityId = dependencyFieldError.getClientId();
            // Only two codes act: 4001 reloads a patient and queues it under "patient", and 4015
            // does the same for an activity under "activity"; any other code is skipped without a
            // log. Example: code 4001 with client id 42 resends the patient loaded by key 42.
            switch (dependencyFieldError.getCode()) {
                case 4001:
                    Patient patient = (Patient) PatientRepository.getInstance().dao.load(entityId);
                    resend(patient, "patient");
                    break;
                case 4015:
                    resend(ActivityRepository.getInstance().findById(entityId), "activity");
                    break;
            }
        }
    }

    public final void resend(TableEntity entity, String syncKey) {
        // A lookup that found nothing is ignored. A queue failure is logged with the sync key, and
        // resendDependencies carries on with the next error.
        if (entity != null) {
            try {
                SyncQueue.enqueue(entity, syncKey);
            } catch (IncorrectDataException exception) {
                LogUtils.logError("BaseAcknowledgement", "sendToServer: Error in resending the dependent entity: \nsync key:" + syncKey, exception);
            }
        }
    }
}
