/*
 * Converts counselling centers between the remote sync model and the local entity. The nested
 * venue is flattened into two columns, and the pincode location and geography are resolved to
 * local rows by remote id. On upload the nested objects are rebuilt from those columns and the
 * linked rows. A download is merged into any stored center with the same remote id.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingCenter;
import com.torrarex.cipla.breathefree.data.local.model.Geography;
import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeCounsellingCenter;
import com.torrarex.cipla.breathefree.data.remote.model.WeCounsellingCenterVenue;
import com.torrarex.cipla.breathefree.data.remote.model.WeGeography;
import com.torrarex.cipla.breathefree.data.remote.model.WePincodeLocation;

import app.data.repository.CounsellingCenterRepo;
import app.data.repository.GeographyRepository;
import app.data.repository.LocationRepository;
import app.sync4.SyncElement;

import data.local.dao.CounsellingCenterDao;

public class CounsellingCenterMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity weBaseEntity) {
        WeCounsellingCenter weCounsellingCenter = (WeCounsellingCenter) weBaseEntity;

        // look up an existing local center by its server id
        CounsellingCenter counsellingCenter = CounsellingCenterRepo.getInstance().counsellingCenterDao.queryBuilder()
                .where(CounsellingCenterDao.Properties.RemoteId.eq(weCounsellingCenter.getServerId()))
                .unique();
        // When the query matches no row, unique() yields null and a new center is made. Otherwise
        // the stored row and its local id are reused.
        if (counsellingCenter == null) {
            counsellingCenter = new CounsellingCenter();
        }

        counsellingCenter.setActive(weCounsellingCenter.getActive());
        counsellingCenter.setRemoteId(weCounsellingCenter.getServerId());
        counsellingCenter.setCenterName(weCounsellingCenter.getName());
        counsellingCenter.setCenterCode(weCounsellingCenter.getCode());
        // The venue is not a separate local row: its type and server id are kept as plain columns
        // on the center, and toRemoteEntity rebuilds a venue object from them. The nested venue,
        // location and geography are read without null checks, so each must be present in the
        // download.
        counsellingCenter.setVenueType(weCounsellingCenter.getCounsellingCenterVenue().getVenueType());
        counsellingCenter.setVenueRemoteId(weCounsellingCenter.getCounsellingCenterVenue().getServerId());
        // Location and geography are only looked up by remote id, not created or updated here.
        // Setting these links depends on those rows having been stored first.
        counsellingCenter.setLocation(LocationRepository.getInstance().findByRemoteId(weCounsellingCenter.getPincodeLocation().getServerId()));
        counsellingCenter.setGeography(GeographyRepository.getInstance().findByRemoteId(weCounsellingCenter.getGeography().getServerId()));

        return counsellingCenter;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity tableEntity) {
        CounsellingCenter counsellingCenter = (CounsellingCenter) tableEntity;

        WeCounsellingCenter weCounsellingCenter = new WeCounsellingCenter();
        weCounsellingCenter.setActive(counsellingCenter.getActive());
        weCounsellingCenter.setVersion(counsellingCenter.getVersion());
        weCounsellingCenter.setClientId(counsellingCenter.getId());
        weCounsellingCenter.setServerId(counsellingCenter.getRemoteId());
        weCounsellingCenter.setCode(counsellingCenter.getCenterCode());
        weCounsellingCenter.setName(counsellingCenter.getCenterName());

        // The rebuilt venue carries only the two values kept on the center, its server id and its
        // type.
        WeCounsellingCenterVenue weCounsellingCenterVenue = new WeCounsellingCenterVenue();
        weCounsellingCenterVenue.setServerId(counsellingCenter.getVenueRemoteId());
        weCounsellingCenterVenue.setVenueType(counsellingCenter.getVenueType());
        weCounsellingCenter.setCounsellingCenterVenue(weCounsellingCenterVenue);

        // Both links must be set on the local center before upload, since their fields are read
        // without a null check.
        Location location = counsellingCenter.getLocation();
        WePincodeLocation wePincodeLocation = new WePincodeLocation();
        wePincodeLocation.setClientId(location.getId());
        wePincodeLocation.setServerId(location.getRemoteId());
        wePincodeLocation.setActive(location.getActive());
        wePincodeLocation.setPincode(location.getPincode());
        wePincodeLocation.setLocation(location.getLocationName());
        wePincodeLocation.setCode(location.getCode());
        weCounsellingCenter.setPincodeLocation(wePincodeLocation);

        Geography geography = counsellingCenter.getGeography();
        // The local geography's type field is sent as the remote geoType.
        WeGeography weGeography = new WeGeography();
        weGeography.setClientId(geography.getId());
        weGeography.setServerId(geography.getRemoteId());
        weGeography.setActive(geography.getActive());
        weGeography.setName(geography.getName());
        weGeography.setCode(geography.getCode());
        weGeography.setGeoType(geography.getType());
        weCounsellingCenter.setGeography(weGeography);

        return weCounsellingCenter;
    }

    @Override
    public void writeEntity(SyncElement element, TableEntity tableEntity) {
        CounsellingCenter entity = (CounsellingCenter) tableEntity;
    }
}
