package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

/**
 * Entities must be TableEntity so SyncHelper can look them up and save them generically.
 */
public interface Repository<E extends TableEntity> {

    @Nullable
    E findById(long id);

    void save(E entity);

    boolean sync(WeBaseEntity entity, Repository.RemoteIdSetter<E> remoteIdSetter);

    /**
     * Writes the server-assigned id into the entity before the repository persists it.
     */
    interface RemoteIdSetter<E> {
        void setRemoteId(E entity, long remoteId);
    }

}
