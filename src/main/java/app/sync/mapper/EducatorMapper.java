/*
 * Maps educators between server form and local User rows. An incoming record updates the user with
 * the same remote id, or a new one, and its educator type label becomes a local user type code.
 * educatorToRemote does the reverse translation for uploads. The two switches pair "Full Time"
 * with "full_time_educator" and "Part Time" with "part_time_educator", and each falls back to the
 * full-time value.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeEducator;

import app.data.repository.UserRepository;
import app.sync4.SyncElement;

public class EducatorMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity e) {
        WeEducator remote = (WeEducator) e;
        User local;

        // The lookup searches all users, not only educators, so a matching user of another type
        // has its type replaced below.
        local = UserRepository.getInstance().findByRemoteId(remote.getServerId());
        if (local == null) {
            local = new User();
        }
        local.setActive(remote.getActive());
        local.setFirstName(remote.getFirstName());
        local.setRemoteId(remote.getServerId());
        local.setMiddleName(remote.getMiddleName());
        local.setLastName(remote.getLastName());
        local.setGender(remote.getGender());
        local.setContactNo(remote.getMobileNo());
        local.setEmail(remote.getEmail());
        // The server code becomes the local username. educatorToRemote sends the local code back
        // as the code, not the username.
        local.setUsername(remote.getCode());
        local.setBirthDate(remote.getDateOfBirth());
        String educatorType = remote.getEducatorType() == null ? "" : remote.getEducatorType();
        // A null educator type is switched on as an empty string, because a switch on a String
        // calls hashCode on it.
        switch (educatorType) {
            case "Full Time": {
                local.setType("full_time_educator");
                break;
            }
            case "Part Time": {
                local.setType("part_time_educator");
                break;
            }
            // Any other label falls back to full time, including the empty string that comes from
            // a null type. For example, "Contract" is stored as "full_time_educator".
            default: {
                local.setType("full_time_educator");
            }
        }
        return local;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity e) {
        return educatorToRemote((User) e);
    }

    @Override
    public void writeEntity(SyncElement syncElement, TableEntity entity) {
        // Only the local id is recorded; no element description is set for educators.
        syncElement.localDbId = ((User)entity).getId();
    }

    /**
     * Reverse of toLocalEntity. An unknown local type is sent as "Full Time", and a null type throws.
     */
    public WeEducator educatorToRemote(User local) {
        WeEducator remote = new WeEducator();
        remote.setClientId(local.getId());
        remote.setServerId(local.getRemoteId());
        remote.setActive(local.getActive());
        // The version is sent out, but toLocalEntity never reads it back.
        remote.setVersion(local.getVersion());
        remote.setFirstName(local.getFirstName());
        // The code comes from the local code field, while toLocalEntity stores the incoming code
        // as the username.
        remote.setCode(local.getCode());
        remote.setMiddleName(local.getMiddleName());
        remote.setLastName(local.getLastName());
        remote.setGender(local.getGender());
        remote.setMobileNo(local.getContactNo());
        remote.setEmail(local.getEmail());
        remote.setDateOfBirth(local.getBirthDate());
        String type = local.getType();
        switch (type) {
            case "full_time_educator": {
                remote.setEducatorType("Full Time");
                break;
            }
            case "part_time_educator": {
                remote.setEducatorType("Part Time");
                break;
            }
            default: {
                remote.setEducatorType("Full Time");
            }
        }
        return remote;
    }

}
