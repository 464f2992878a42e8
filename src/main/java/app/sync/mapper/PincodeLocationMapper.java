/*
 * Converts pincode locations between server form and local Location rows. The remote location maps
 * to the local location name, and the pincode, code and active flag are copied as they are. An
 * incoming record updates the Location with the same remote id, or a new one; locationToRemote
 * builds the upload form.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WePincodeLocation;

import app.data.repository.LocationRepository;
import app.sync4.SyncElement;

public class PincodeLocationMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity e) {
        WePincodeLocation remote = (WePincodeLocation) e;
        Location local;

            // The lookup ignores the active flag, so a deactivated location with this remote id is
            // reused and its flag overwritten from the server.
            local = LocationRepository.getInstance().findByRemoteId(remote.getServerId());
        if (local == null) {
            local = new Location();
        }
        local.setActive(remote.getActive());
        local.setRemoteId(remote.getServerId());
        local.setPincode(remote.getPincode());
        local.setLocationName(remote.getLocation());
        local.setCode(remote.getCode());

        return local;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity e) {
        return locationToRemote((Location) e);
    }

    @Override
    public void writeEntity(SyncElement syncElement, TableEntity entity) {
        Location location = (Location) entity;
    }

    /**
     * Expects a non-null location. The local primary key is sent as the client id and the stored
     * remote id as the server id.
     */
    public WePincodeLocation locationToRemote(Location local) {
        WePincodeLocation remote = new WePincodeLocation();
        remote.setClientId(local.getId());
        remote.setServerId(local.getRemoteId());
        remote.setActive(local.getActive());
        remote.setPincode(local.getPincode());
        remote.setLocation(local.getLocationName());
        remote.setCode(local.getCode());

        return remote;
    }

}
