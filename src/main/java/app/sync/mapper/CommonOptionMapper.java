/*
 * Converts key-value option records between the server model and the local entity. Incoming
 * options update the row with the same remote id, or a new one, with active flag, key, value and
 * order. Outgoing options copy those same fields plus the version. writeEntity keys the sync
 * element by the local row id under a fixed description.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.CommonOption;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeCommonOption;

import app.data.repository.CommonOptionRepo;
import app.sync4.SyncElement;

public class CommonOptionMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity weModel) {
        WeCommonOption weCommonOption = (WeCommonOption) weModel;
        // The lookup by remote id makes a repeated sync update the existing option rather than
        // duplicate it. A null result starts a new, unsaved entity.
        CommonOption entity = CommonOptionRepo.getInstance().findByRemoteId(weCommonOption.getServerId());
        if (entity == null)
            entity = new CommonOption();
        entity.setActive(weCommonOption.getActive());
        entity.setRemoteId(weCommonOption.getServerId());
        entity.setKey(weCommonOption.getKey());
        entity.setValue(weCommonOption.getValue());
        entity.setOrder(weCommonOption.getOrder());
        return entity;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity localEntity) {
        // Every field is copied as it is, with no null checks. The local id is not sent as a
        // client id.
        CommonOption entity = (CommonOption) localEntity;
        WeCommonOption weEntity = new WeCommonOption();
        weEntity.setKey(entity.getKey());
        weEntity.setValue(entity.getValue());
        weEntity.setOrder(entity.getOrder());
        weEntity.setServerId(entity.getRemoteId());
        weEntity.setActive(entity.getActive());
        // Version is sent outgoing but never read back in toLocalEntity.
        weEntity.setVersion(entity.getVersion());
        return weEntity;
    }

    @Override
    public void writeEntity(SyncElement element, TableEntity localEntity) {
        CommonOption entity = (CommonOption) localEntity;
        // The local id lets the sync element be tied back to this row.
        element.localDbId = entity.getId();
        element.elementDescription = "commonOption";
    }
}
