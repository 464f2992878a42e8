/*
 * Converts chemist types between the server model and the local entity. Incoming types update the
 * row found by remote id, or fill a new one, with the active flag, code and name. The public
 * toRemote builds the outgoing object, and toRemoteEntity only casts and delegates to it.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.ChemistType;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeChemistType;

import app.data.repository.ChemistTypeRepo;
import app.sync4.SyncElement;

public class ChemistTypeMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity weModel) {
        WeChemistType weEntity = (WeChemistType) weModel;
        // Matching by remote id keeps a repeated sync from adding a second row for the same type.
        ChemistType entity = ChemistTypeRepo.getInstance().getByRemoteId(weEntity.getServerId());
        if (entity == null)
            entity = new ChemistType();
        entity.setActive(weEntity.getActive());
        entity.setRemoteId(weEntity.getServerId());
        entity.setCode(weEntity.getCode());
        entity.setName(weEntity.getName());
        return entity;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity localEntity) {
        return toRemote((ChemistType) localEntity);
    }

    @Override
    public void writeEntity(SyncElement element, TableEntity localEntity) {
        ChemistType entity = (ChemistType) localEntity;
        element.localDbId = entity.getId();
        element.elementDescription = "chemistType";
    }

    /**
     * No client id is set here. The active flag is fixed to true rather than copied from the
     * entity.
     */
    public WeChemistType toRemote(ChemistType entity) {
        WeChemistType weEntity = new WeChemistType();
        Boolean active = true;
        weEntity.setActive(active);
        weEntity.setServerId(entity.getRemoteId());
        weEntity.setCode(entity.getCode());
        weEntity.setName(entity.getName());
        return weEntity;
    }
}
