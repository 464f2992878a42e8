/*
 * Converts counselling tool categories between the remote sync model and the local entity, and
 * tags the sync element with the local id and a fixed description. A download updates any stored
 * category with the same remote id. Uploads go through the public toRemote, which returns null for
 * a null category.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingToolCategory;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeCounsellingToolCategory;

import app.data.repository.CounsellingToolCategoryRepo;
import app.sync4.SyncElement;

public class CounsellingToolCategoryMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity weBaseEntity) {
        WeCounsellingToolCategory weCounsellingToolCategory = (WeCounsellingToolCategory) weBaseEntity;

        // Inactive categories are matched too, so a category downloaded again updates its stored row.
        CounsellingToolCategory counsellingToolCategory = CounsellingToolCategoryRepo.getInstance().findByRemoteId(weCounsellingToolCategory.getServerId());
        if (counsellingToolCategory == null) {
            counsellingToolCategory = new CounsellingToolCategory();
        }

        // Every downloaded field, the remote id included, overwrites the reused row, so that row
        // takes the server's values.
        counsellingToolCategory.setRemoteId(weCounsellingToolCategory.getServerId());
        counsellingToolCategory.setActive(weCounsellingToolCategory.getActive());
        counsellingToolCategory.setCategory(weCounsellingToolCategory.getCategory());
        counsellingToolCategory.setCode(weCounsellingToolCategory.getCode());
        counsellingToolCategory.setSequence(weCounsellingToolCategory.getSequence());

        return counsellingToolCategory;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity tableEntity) {
        return toRemote((CounsellingToolCategory) tableEntity);
    }

    @Override
    public void writeEntity(SyncElement element, TableEntity tableEntity) {
        CounsellingToolCategory entity = (CounsellingToolCategory) tableEntity;
        element.localDbId = entity.getId();
        // The fixed description labels the element as this entity kind, next to its local row id.
        element.elementDescription = "counsellingToolCategory";
    }

    /**
     * Builds the remote category from a local one. A null input gives null rather than an empty
     * object, and version is not set, unlike the employee and user mappers.
     */
    public WeCounsellingToolCategory toRemote(CounsellingToolCategory counsellingToolCategory) {
        if (counsellingToolCategory == null)
            return null;

        WeCounsellingToolCategory weCounsellingToolCategory = new WeCounsellingToolCategory();

        weCounsellingToolCategory.setCategory(counsellingToolCategory.getCategory());
        weCounsellingToolCategory.setCode(counsellingToolCategory.getCode());
        weCounsellingToolCategory.setSequence(counsellingToolCategory.getSequence());
        weCounsellingToolCategory.setActive(counsellingToolCategory.getActive());
        // The local primary key goes out as client id, next to the remote id.
        weCounsellingToolCategory.setClientId(counsellingToolCategory.getId());
        weCounsellingToolCategory.setServerId(counsellingToolCategory.getRemoteId());

        return weCounsellingToolCategory;
    }

}
