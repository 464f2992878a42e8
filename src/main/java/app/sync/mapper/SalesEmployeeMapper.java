/*
 * Maps sales employees between server form and local User rows. An incoming employee updates the
 * user with the same remote id, or a new one, and is typed "sales_team_employee" in every case. An
 * outgoing employee is built from the same user fields, with the local username sent back as the
 * code.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeSalesEmployee;

import app.data.repository.UserRepository;
import app.sync4.SyncElement;

public class SalesEmployeeMapper extends EntityMapper {


    @Override
    public TableEntity toLocalEntity(WeBaseEntity e) {
        WeSalesEmployee remote = (WeSalesEmployee) e;

        // The lookup covers all users, so a user first stored by another mapper under this remote
        // id becomes a sales employee here.
        User local = UserRepository.getInstance().findByRemoteId(remote.getServerId());
        if (local == null) {
            local = new User();
        }
        local.setActive(remote.getActive());
        local.setRemoteId(remote.getServerId());
        local.setFirstName(remote.getFirstName());
        local.setMiddleName(remote.getMiddleName());
        local.setLastName(remote.getLastName());
        // The server code is kept as the username and returned as the code in toRemoteEntity, so
        // the value survives a round trip.
        local.setUsername(remote.getCode());
        local.setGender(remote.getGender());
        local.setBirthDate(remote.getDateOfBirth());
        local.setType("sales_team_employee");

        return local;

    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity e) {
        User local = (User) e;

        WeSalesEmployee remote = new WeSalesEmployee();
        remote.setClientId(local.getId());
        remote.setServerId(local.getRemoteId());
        remote.setActive(local.getActive());
        // The version is sent out but is not read in toLocalEntity.
        remote.setVersion(local.getVersion());
        remote.setFirstName(local.getFirstName());
        remote.setMiddleName(local.getMiddleName());
        remote.setLastName(local.getLastName());
        remote.setGender(local.getGender());
        remote.setCode(local.getUsername());
        remote.setDateOfBirth(local.getBirthDate());

        return remote;
    }

    @Override
    public void writeEntity(SyncElement syncElement, TableEntity entity) {
        // Only the local id is recorded; the element's description is left as it was.
        syncElement.localDbId =  ((User)entity).getId();
    }

}
