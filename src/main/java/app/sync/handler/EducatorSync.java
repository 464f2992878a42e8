/*
 * Download-only handler that stores educator records as local User rows: the acknowledgement,
 * update-local and per-entity hooks are empty, download sends the payload through processDownload
 * with WeEducator, and saveAll writes the rows into the user table.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.UserRepository;

import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeEducator;

import java.util.List;

public class EducatorSync extends EntitySyncHandler<User, WeEducator> {

    public EducatorSync() {
        super("educator");
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity obj) {

    }

    @Override
    public void onAcknowledgeError(WeBaseEntity obj) {

    }

    @Override
    public void updateLocal(long id, @NonNull WeEducator remote) {

    }

    @Override
    public void onEntityReceived(User entity) {

    }

    @Override
    public void saveAll(List<User> elements) {
        // Uses the same user DAO as UserDetailSync, so an educator with the same key as an
        // existing user replaces that row.
        UserRepository.getInstance().dao.insertOrReplaceInTx(elements);
    }

    @Override
    public void download(String data) {
        processDownload(data, WeEducator.class);
    }
}
