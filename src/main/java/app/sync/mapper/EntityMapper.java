/*
 * Abstract two-way mapping between a local entity L and a remote entity W, plus writing L into a
 * SyncElement.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.sync4.SyncElement;

public abstract class EntityMapper<L extends TableEntity, W extends WeBaseEntity> {
    public abstract L toLocalEntity(W entity);

    public abstract W toRemoteEntity(L entity);

    public abstract void writeEntity(SyncElement syncElement, L entity);
}
