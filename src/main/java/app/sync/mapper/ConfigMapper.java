/*
 * Maps key/value configuration entries between the remote config model and the local Config
 * entity.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Config;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeConfigMaster;

import app.sync4.SyncElement;

public class ConfigMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity weBaseEntity) {
        WeConfigMaster weConfigMaster = (WeConfigMaster) weBaseEntity;
        // A fresh Config is built from the server id, key and value every time. Unlike the other
        // mappers here, there is no lookup of a stored row.
        Config config = new Config(weConfigMaster.getServerId(), weConfigMaster.getKey(), weConfigMaster.getValue());
        return config;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity tableEntity) {
        Config config = (Config) tableEntity;

        WeConfigMaster weConfigMaster = new WeConfigMaster();
        // The local id goes out as the server id. No client id or version is set on the remote
        // entry.
        weConfigMaster.setServerId(config.getId());
        weConfigMaster.setKey(config.getKey());
        weConfigMaster.setValue(config.getValue());
        return weConfigMaster;
    }

    @Override
    public void writeEntity(SyncElement e, TableEntity tableEntity) {
        Config config = (Config) tableEntity;
    }
}
