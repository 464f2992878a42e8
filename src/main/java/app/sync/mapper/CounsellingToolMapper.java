/*
 * Converts counselling tools between the remote sync model and the local entity, including the
 * attached media and category. A download has a side effect: the tool's media record is written to
 * the local media table through the DAO before the tool is returned, so the tool can link to a
 * stored media row. The category is only looked up, never created. An upload builds nested media
 * and category objects from the linked local rows and leaves either one null when its link is
 * absent.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingTool;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingToolCategory;
import com.torrarex.cipla.breathefree.data.local.model.Media;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeCounsellingTool;
import com.torrarex.cipla.breathefree.data.remote.model.WeCounsellingToolCategory;
import com.torrarex.cipla.breathefree.data.remote.model.WeMedia;

import app.data.repository.CounsellingToolCategoryRepo;
import app.data.repository.CounsellingToolRepository;
import app.data.repository.MediaRepository;
import app.sync4.SyncElement;

public class CounsellingToolMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity weBaseEntity) {
        WeCounsellingTool weCounsellingTool = (WeCounsellingTool) weBaseEntity;

        // The lookup sees inactive tools too, so a tool downloaded again updates its stored row.
        CounsellingTool counsellingTool = CounsellingToolRepository.getInstance().findByRemoteId(weCounsellingTool.getServerId());
        if (counsellingTool == null) {
            counsellingTool = new CounsellingTool();
        }

        // A download without media yields null instead of a tool. This check runs before any
        // write, so no media row is stored, and the tool row found above is left unchanged.
        if (weCounsellingTool.getWeMedia() == null) {
            return null;
        }

        // The media is matched by its own server id and updated in place, or created when no
        // stored row has that id.
        Media media = MediaRepository.getInstance().findByRemoteId(weCounsellingTool.getWeMedia().getServerId());
        if (media == null) {
            media = new Media();
        }
        media.setRemoteId(weCounsellingTool.getWeMedia().getServerId());
        media.setSize(weCounsellingTool.getWeMedia().getSize());
        media.setPath(weCounsellingTool.getWeMedia().getPath());
        media.setMimeType(weCounsellingTool.getWeMedia().getMimeType());
        media.setActive(weCounsellingTool.getWeMedia().getActive());

        // insertOrReplace stores the media before the tool is built. The tool is then linked to
        // the row read back by remote id, not to the object just saved.
        MediaRepository.getInstance().mediaDao.insertOrReplace(media);
        counsellingTool.setMedia(MediaRepository.getInstance().findByRemoteId(media.getRemoteId()));
        counsellingTool.setTitle(weCounsellingTool.getTitle());
        counsellingTool.setDescription(weCounsellingTool.getDescription());
        counsellingTool.setCreatedOn(weCounsellingTool.getCreatedOn());
        counsellingTool.setRemoteId(weCounsellingTool.getServerId());
        counsellingTool.setActive(weCounsellingTool.getActive());
        counsellingTool.setType(weCounsellingTool.getType());
        counsellingTool.setStatus(weCounsellingTool.getStatus());
        counsellingTool.setFileName(weCounsellingTool.getFileName());
        // The category is resolved with findActiveByRemoteId instead of the plain lookup used for
        // the tool and the media, and it is never created here. The nested category must be
        // present in the download, because it is read without a null check.
        counsellingTool.setCounsellingToolCategory(CounsellingToolCategoryRepo.getInstance().
                findActiveByRemoteId(weCounsellingTool.getWeCounsellingToolCategory().getServerId()));

        return counsellingTool;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity tableEntity) {
        CounsellingTool counsellingTool = (CounsellingTool) tableEntity;
        // A null input returns null, since the cast above lets null through.
        if (counsellingTool == null) {
            return null;
        }

        WeCounsellingTool weCounsellingTool = new WeCounsellingTool();

        weCounsellingTool.setTitle(counsellingTool.getTitle());
        weCounsellingTool.setDescription(counsellingTool.getDescription());
        weCounsellingTool.setCreatedOn(counsellingTool.getCreatedOn());
        weCounsellingTool.setActive(counsellingTool.getActive());
        weCounsellingTool.setServerId(counsellingTool.getRemoteId());
        weCounsellingTool.setClientId(counsellingTool.getId());
        weCounsellingTool.setType(counsellingTool.getType());
        weCounsellingTool.setStatus(counsellingTool.getStatus());
        weCounsellingTool.setFileName(counsellingTool.getFileName());

        // Category and media are optional on upload. Each nested object is built only when its
        // local link exists, and null is sent otherwise.
        CounsellingToolCategory counsellingToolCategory = counsellingTool.getCounsellingToolCategory();
        WeCounsellingToolCategory weCounsellingToolCategory = null;

        if (counsellingToolCategory != null) {
            // These are the same fields that CounsellingToolCategoryMapper.toRemote copies, built
            // inline here.
            weCounsellingToolCategory = new WeCounsellingToolCategory();
            weCounsellingToolCategory.setCategory(counsellingToolCategory.getCategory());
            weCounsellingToolCategory.setCode(counsellingToolCategory.getCode());
            weCounsellingToolCategory.setSequence(counsellingToolCategory.getSequence());
            weCounsellingToolCategory.setActive(counsellingToolCategory.getActive());
            weCounsellingToolCategory.setClientId(counsellingToolCategory.getId());
            weCounsellingToolCategory.setServerId(counsellingToolCategory.getRemoteId());
        }

        weCounsellingTool.setWeCounsellingToolCategory(weCounsellingToolCategory);

        Media media = counsellingTool.getMedia();
        WeMedia weMedia = null;

        if (media != null) {
            weMedia = new WeMedia();

            weMedia.setClientId(media.getId());
            weMedia.setServerId(media.getRemoteId());
            weMedia.setActive(media.getActive());
            weMedia.setMimeType(media.getMimeType());
            weMedia.setPath(media.getPath());
            weMedia.setSize(media.getSize());
        }

        weCounsellingTool.setWeMedia(weMedia);

        return weCounsellingTool;
    }

    @Override
    public void writeEntity(SyncElement element, TableEntity tableEntity) {
        CounsellingTool entity = (CounsellingTool) tableEntity;
        element.localDbId = entity.getId();
        // The fixed description labels the element as a counselling tool.
        element.elementDescription = "counsellingTool";
    }
}
