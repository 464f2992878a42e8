/*
 * Converts geography records between server and local form field by field, with the remote geoType
 * mapped to the local type. An incoming record updates the local geography with the same remote
 * id, or creates one when none exists. geographyToRemote builds the upload form from a local row.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Geography;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeGeography;

import app.data.repository.GeographyRepository;
import app.sync4.SyncElement;

public class GeographyMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity e) {
        return geographyToLocal((WeGeography) e);
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity e) {
        return geographyToRemote((Geography) e);
    }

    @Override
    public void writeEntity(SyncElement syncElement, TableEntity entity) {
        Geography geography = (Geography) entity;
    }

    public Geography geographyToLocal(WeGeography remote) {
        Geography local;

        // Matching on the remote id means repeated downloads of one geography update a single row
        // instead of adding copies.
        local = GeographyRepository.getInstance().findByRemoteId(remote.getServerId());
        if (local == null) {
            local = new Geography();
        }

        local.setActive(remote.getActive());
        local.setRemoteId(remote.getServerId());
        local.setName(remote.getName());
        local.setCode(remote.getCode());
        local.setType(remote.getGeoType());


        return local;
    }

    /**
     * Expects a non-null geography, since its fields are read directly. The local primary key goes
     * out as the client id and the stored remote id as the server id.
     */
    public WeGeography geographyToRemote(Geography local) {
        WeGeography remote = new WeGeography();
        remote.setClientId(local.getId());
        remote.setServerId(local.getRemoteId());
        remote.setActive(local.getActive());
        remote.setName(local.getName());
        remote.setCode(local.getCode());
        remote.setGeoType(local.getType());

        return remote;
    }


}
