package app.sync.handler;

import app.util2.DateUtils;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.sync.mapper.EntityMapper;
import app.metrics.ListParameterizedType;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared download flow: parse JSON into server entities, map each to a local entity, then save
 * them in one batch.
 */
public abstract class EntitySyncHandler<L extends TableEntity, W extends WeBaseEntity> extends BaseSyncHandler<L, W> {

    public EntityMapper<L, W> repository;

    public EntitySyncHandler(String key) {
        // The mapper is chosen by the handler's sync key.
        this.repository = DateUtils.createEntityMapper(key);
    }

    public void processDownload(String jsonData, Class<W> clazz) {
        List<W> items = (List<W>) DateUtils.getInstance().fromJson(jsonData, new ListParameterizedType<>(clazz));
        // A null or empty parse saves nothing and calls no hooks.
        if (items != null && !items.isEmpty()) {
            L local;
            List<L> locals = new ArrayList<>();
            for (W weEntity : items) {
                // preProcess sees every item, including ones the mapper later drops as null.
                preProcess(weEntity);
                local = mapEntity(repository, weEntity);
                if (local != null) {
                    locals.add(local);
                    onEntityReceived(local);
                    onEntityPaired(local, weEntity);
                }
            }
            // saveAll always runs after every hook has seen its item.
            saveAll(locals);
        }
    }

    public L mapEntity(EntityMapper<L, W> entityMapper, W weEntity) {
        return entityMapper.toLocalEntity(weEntity);
    }

    /**
     * Operate on each downloaded {@link WeBaseEntity} before it is mapped.
     * <p>
     * Convert the {@link WeBaseEntity} to {@link TableEntity}, if necessary.
     * <p>
     * Add the {@link TableEntity} in the defined collection
     */
    public void preProcess(W remote) {
    }

    /**
     * Called with each {@link TableEntity} mapped from a downloaded entity.
     */
    public abstract void onEntityReceived(L local);

    /**
     * If remote and local entity needs to be paired before saving after the map operation.
     */
    public void onEntityPaired(L local, W remote) {

    }

    /**
     * create a collection of {@link TableEntity} for saving through {@link #saveAll(List)}
     * save or update to local repositories.
     */
    public abstract void saveAll(List<L> locals);

    /**
     * Parse (All entities) from the given json and perform save operations on it.
     */
    public abstract void download(String jsonData);
}
