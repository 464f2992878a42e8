/*
 * Maps counselling tool downloads between the local database and the remote sync form in both
 * directions, and tags sync elements with the local id. A download from the server updates the
 * active local download that has the same remote id, or a new one. It is then linked to the active
 * local counselling tool with the tool's remote id. An upload sends the tool as id-only references
 * to its category and media through getCounsellingToolRemote. It takes the employee from the user
 * found by the auth token, not from the download record.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingTool;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingToolCategory;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingToolDownload;
import com.torrarex.cipla.breathefree.data.local.model.Media;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeCounsellingTool;
import com.torrarex.cipla.breathefree.data.remote.model.WeCounsellingToolCategory;
import com.torrarex.cipla.breathefree.data.remote.model.WeCounsellingToolDownload;
import com.torrarex.cipla.breathefree.data.remote.model.WeEmployeeDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeMedia;

import app.data.repository.CounsellingToolDownloadRepo;
import app.data.repository.CounsellingToolRepository;
import app.data.repository.UserRepository;
import app.sync4.SyncElement;

import data.local.dao.CounsellingToolDownloadDao;

public class CounsellingToolDownloadMapper extends EntityMapper {


    public CounsellingToolDownloadMapper() {
        super();
    }


    @Override
    public TableEntity toLocalEntity(WeBaseEntity e) {
        WeCounsellingToolDownload remote = (WeCounsellingToolDownload) e;
        CounsellingToolDownload local;

        long remoteId = remote.getServerId();
        // The returned instance is discarded; the query below goes straight through the static dao
        // field.
        CounsellingToolDownloadRepo.getInstance();
        // active download with the given remote id
        local = CounsellingToolDownloadRepo.dao.queryBuilder()
                .where(CounsellingToolDownloadDao.Properties.Active.eq(Boolean.TRUE),
                        CounsellingToolDownloadDao.Properties.RemoteId.eq(remoteId))
                .unique();
        // When no active row matches, a fresh download is built, even if an inactive row has the
        // same remote id. The unique() call expects at most one active row per remote id.
        if (local == null) {
            local = new CounsellingToolDownload();
        }

        // The payload must carry a nested counselling tool, since its server id is read without a
        // null check. If no active local tool has that id, the download's tool is set to null.
        CounsellingTool counsellingTool = CounsellingToolRepository.getInstance().findActiveByRemoteId(remote.getCounsellingTool().getServerId());
        local.setCounsellingTool(counsellingTool);
        local.setActive(remote.getActive());
        // The remote id is set again on a found row and set for the first time on a new one.
        local.setRemoteId(remote.getServerId());
        local.setDownloadedTime(remote.getDownloadedTime());

        return local;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity e) {
        CounsellingToolDownload local = (CounsellingToolDownload) e;

        WeCounsellingToolDownload remote = null;
        if (local != null) {
            remote = new WeCounsellingToolDownload();
            remote.setCounsellingTool(getCounsellingToolRemote(local.getCounsellingTool()));

            WeEmployeeDocument employeeDocument = new WeEmployeeDocument();
            // A user must be found for the current auth token, because its fields are read without
            // a null check.
            User user = UserRepository.getInstance().findByAuthToken();
            employeeDocument.setEmployeeId(user.getRemoteId());
            employeeDocument.setFirstName(user.getFirstName());
            // The middle name is not copied into this employee document, unlike the employee
            // documents built in the other mappers.
            employeeDocument.setLastName(user.getLastName());
            employeeDocument.setGender(user.getGender());
            employeeDocument.setType(user.getType());
            employeeDocument.setCode(user.getCode());
            remote.setEmployee(employeeDocument);

            remote.setDownloadedTime(local.getDownloadedTime());
            remote.setActive(local.getActive());
            remote.setServerId(local.getRemoteId());
            remote.setClientId(local.getId());

        }

        return remote;
    }

    /**
     * Sends the tool as references only: the client and server ids of the tool, its category and
     * its media. The category and media are each null when absent, and no names or content are
     * copied.
     */
    private WeCounsellingTool getCounsellingToolRemote(CounsellingTool local) {
        WeCounsellingTool remote = null;
        if (local != null) {
            remote = new WeCounsellingTool();
            remote.setServerId(local.getRemoteId());
            remote.setClientId(local.getId());

            CounsellingToolCategory localCategory = local.getCounsellingToolCategory();
            WeCounsellingToolCategory category = null;
            if (localCategory != null) {
                category = new WeCounsellingToolCategory();
                category.setClientId(localCategory.getId());
                category.setServerId(localCategory.getRemoteId());
            }
            remote.setWeCounsellingToolCategory(category);

            Media localMedia = local.getMedia();
            WeMedia media = null;
            if (localMedia != null) {
                media = new WeMedia();
                media.setClientId(localMedia.getId());
                media.setServerId(localMedia.getRemoteId());
            }
            remote.setWeMedia(media);
        }
        return remote;
    }

    @Override
    public void writeEntity(SyncElement syncElement, TableEntity entity) {
        syncElement.localDbId = ((CounsellingToolDownload)entity).getId();
        // This element is described as "analyticsDownloadedData", not by the entity's name.
        syncElement.elementDescription = "analyticsDownloadedData";
    }


}
