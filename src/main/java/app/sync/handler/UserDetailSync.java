/*
 * Syncs the user detail record under userDetail. A success acknowledgement stores the remote id
 * through UserRemoteIdSetter, and an error acknowledgement reloads the user by client id and
 * enqueues it again. Downloads are parsed into WeUser by processDownload and saved in one
 * transaction. updateLocal is empty, and onEntityReceived only builds a message string.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.SyncQueue;
import app.data.repository.UserRepository;
import app.metrics.LogUtils;

import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeUser;
import com.torrarex.neebalsync.IncorrectDataException;

import java.util.List;

public class UserDetailSync extends EntitySyncHandler<User,WeUser> {
    public UserDetailSync(){
        super("userDetail");
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity obj) {
        UserRepository.getInstance().sync(obj, UserRemoteIdSetter.INSTANCE);
    }

    @Override
    public void onAcknowledgeError(WeBaseEntity user) {
        UserRepository repository = UserRepository.getInstance();
        long clientId = user.getClientId();
        // Treats the acknowledgement's client id as the local primary key.
        User localUser = (User) repository.dao.load(clientId);
        try {
            SyncQueue.enqueue(localUser,"userDetail");
        } catch (IncorrectDataException e) {
            LogUtils.logDebug(UserDetailSync.class.getName(), e.getMessage());
        }
    }

    @Override
    public void updateLocal(long id, @NonNull WeUser remote) {
    }

    @Override
    public void onEntityReceived(User entity) {
     new StringBuilder().append("addOrUpdateElementInDb: ").append(entity.getId()).append(" auth token: ").append(entity.getAuthToken())
             .toString();
    }

    @Override
    public void saveAll(List<User> elements) {

        // Uses the same user DAO as EducatorSync, so rows with matching keys from either handler
        // replace each other.
        UserRepository.getInstance().dao.insertOrReplaceInTx(elements);
    }

    @Override
    public void download(String data) {
   processDownload(data,WeUser.class);
    }
}
