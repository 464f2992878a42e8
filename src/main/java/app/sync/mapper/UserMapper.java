/*
 * Converts the user profile between the remote sync model and the local User entity, including its
 * list of geographies and the educator type, which is stored locally as an internal type label. A
 * download writes into the user that findByAuthToken returns, or into a new one, rather than into
 * a row matched by remote id. Uploads go through the public toRemote.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Geography;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeGeography;
import com.torrarex.cipla.breathefree.data.remote.model.WeUser;

import app.data.repository.GeographyRepository;
import app.data.repository.UserRepository;
import app.sync4.SyncElement;

import java.util.ArrayList;
import java.util.List;

public class UserMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity weBaseEntity) {
        WeUser weUser = (WeUser) weBaseEntity;

        // This lookup ignores the incoming server id. The downloaded profile overwrites the user
        // that findByAuthToken returns, and that user's remote id is replaced by the server's.
        User user = UserRepository.getInstance().findByAuthToken();
        if (user == null) {
            user = new User();
        }

        user.setActive(weUser.getActive());
        user.setFirstName(weUser.getFirstName());
        user.setRemoteId(weUser.getServerId());
        user.setMiddleName(weUser.getMiddleName());
        // The remote code is stored both as code and as username, and toRemote sends the username
        // back as code.
        user.setCode(weUser.getCode());
        user.setLastName(weUser.getLastName());
        user.setContactNo(weUser.getMobileNo());
        user.setEmail(weUser.getEmail());
        user.setUsername(weUser.getCode());
        user.setGender(weUser.getGender());
        user.setBirthDate(weUser.getDateOfBirth());

        // Any educator type other than the two known labels is treated as part time. A null type
        // is switched on as an empty string, since a switch on a null String raises an exception.
        switch(weUser.getEducatorType() == null ? "" : weUser.getEducatorType()) {
            case "Full Time":
                user.setType("full_time_educator");
                break;
            case "Part Time":
                user.setType("part_time_educator");
                break;
            default:
                user.setType("part_time_educator");
        }

        // Each remote geography is merged into the stored row with the same remote id, or into a
        // new one, and the built list replaces the user's geographies. These geography rows are
        // not saved here. A null remote list gives an empty list, not null.
        List<WeGeography> weGeographies = weUser.getGeographies();
        List<Geography> geographies = new ArrayList<>();

        if (weGeographies != null) {
            Geography geography;

            for (WeGeography item : weGeographies) {
                geography = GeographyRepository.getInstance().findByRemoteId(item.getServerId());
                if (geography == null) {
                    geography = new Geography();
                }

                geography.setActive(item.getActive());
                geography.setRemoteId(item.getServerId());
                geography.setName(item.getName());
                geography.setCode(item.getCode());
                geography.setType(item.getGeoType());
                geographies.add(geography);
            }
        }

        user.setGeographies(geographies);
        // Only the image path is kept. A download with no profile image sets the stored path to
        // null.
        user.setProfilePic(weUser.getProfileImage() == null ? null : weUser.getProfileImage().getPath());

        // password is not being set.

        return user;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity tableEntity) {
        return toRemote((User) tableEntity);
    }

    @Override
    public void writeEntity(SyncElement element, TableEntity tableEntity) {
        User entity = (User) tableEntity;
        element.localDbId = entity.getId();
    }

    /**
     * Builds the remote user from a local one, the reverse of toLocalEntity. The profile picture
     * and the local code field are not sent.
     */
    public WeUser toRemote(User user) {
        WeUser weUser = new WeUser();

        weUser.setClientId(user.getId());
        weUser.setServerId(user.getRemoteId());
        weUser.setActive(user.getActive());
        weUser.setVersion(user.getVersion());
        weUser.setFirstName(user.getFirstName());
        weUser.setMiddleName(user.getMiddleName());
        weUser.setLastName(user.getLastName());
        weUser.setGender(user.getGender());
        weUser.setMobileNo(user.getContactNo());
        weUser.setEmail(user.getEmail());
        weUser.setCode(user.getUsername());
        weUser.setDateOfBirth(user.getBirthDate());

        // The local type must not be null, because a switch on a null String throws. Any label
        // other than the two educator types, such as the employee mapper's type, is sent as Part
        // Time.
        switch(user.getType()) {
            case "full_time_educator":
                weUser.setEducatorType("Full Time");
                break;
            case "part_time_educator":
                weUser.setEducatorType("Part Time");
                break;
            default:
                weUser.setEducatorType("Part Time");
        }

        List<Geography> geographies = user.getGeographies();

        if (geographies != null) {
            WeGeography weGeography;
            List<WeGeography> weGeographies = new ArrayList<>();

            // Each geography carries only its ids and active flag, while name, code and geo type
            // stay local. A null local list leaves the remote geographies unset.
            for (Geography item : geographies) {
                weGeography = new WeGeography();
                weGeography.setClientId(item.getId());
                weGeography.setServerId(item.getRemoteId());
                weGeography.setActive(item.getActive());

                weGeographies.add(weGeography);
            }

            weUser.setGeographies(weGeographies);
        }
        return weUser;
    }
}
