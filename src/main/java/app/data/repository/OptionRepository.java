/*
 * Repository over the option DAO, reached through getInstance, which throws while the public
 * instance field is null. Options are loaded by key, saved with insert-or-replace and synced
 * through SyncHelper. isOtherOption decides whether an option is a free-text "other" choice.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Option;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import data.local.dao.OptionDao;

import java.util.Objects;

public class OptionRepository implements Repository<Option> {

    public static OptionRepository instance;
    public OptionDao optionDao;

    public OptionRepository(DaoSession daoSession) {
        this.optionDao = daoSession.optionDao;
    }

    public static OptionRepository getInstance() {
        if (instance == null) {
            throw new RuntimeException("repo not initialized");
        }
        return instance;
    }

    @Nullable
    @Override
    public Option findById(long id) {
        // Gives null when no row has this key.
        return optionDao.load(id);
    }

    @Override
    public void save(Option tableEntity) {
        Option option = (Option) tableEntity;
        optionDao.insertOrReplace(option);
    }

    public boolean isOtherOption(Option option) {
        // True when the trimmed display text is "other" or "others" in any case, or when the
        // action value is exactly "other". For example, " Others " matches, while an action value
        // of "Other" alone does not. The display text must be non-null, because trim is called on
        // it; a null action value is handled by Objects.equals.
        return option.getDisplayText().trim().equalsIgnoreCase("other")
                || option.getDisplayText().trim().equalsIgnoreCase("others")
                || Objects.equals(option.getActionValue(), "other");
    }

    @Override
    public boolean sync(WeBaseEntity weBaseEntity, RemoteIdSetter<Option> remoteIdSetter) {
        return SyncHelper.sync(this, weBaseEntity, remoteIdSetter);
    }
}
