/*
 * Stores a sync token from the server on the current session user instead of syncing entity rows.
 * download trims the content and strips two characters from each end. If the repository finds a
 * user by auth token, it saves the result as that user's sync token. All other overrides are
 * empty.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.UserRepository;
import app.data.repository.UserSession;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import java.util.List;

public class SyncTokenSync extends EntitySyncHandler<TableEntity, WeBaseEntity> {

    public SyncTokenSync() {
        super("syncToken");
    }

    @Override
    public void download(String content) {
        try {
            // drop the two wrapping characters on each side of the token
            content = content.trim().substring(2, content.trim().length()-2);
            UserSession.getInstance();
            User sessionUser = UserRepository.getInstance().findByAuthToken();
            // With no matching user, the token is dropped without error.
            if (sessionUser != null) {
                sessionUser.setSyncToken(content);
                UserRepository.getInstance().dao.update(sessionUser);
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.getMessage();
        }
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity acknowledgement) {

    }

    @Override
    public void onAcknowledgeError(WeBaseEntity acknowledgement) {

    }

    @Override
    public void updateLocal(long entityId, @NonNull WeBaseEntity data) {

    }

    @Override
    public void onEntityReceived(TableEntity entity) {

    }

    @Override
    public void saveAll(List<TableEntity> newData) {

    }
}
