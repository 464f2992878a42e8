/*
 * Gives access to Chemist rows through a greenDAO DAO and keeps a short list of recently used
 * chemist ids in SharedPrefs as one string. rememberRecentChemist reads that string through
 * getRecentChemistIds, appends to it, trims it and writes it back, so both must use the same key
 * and separator. The shared instance comes from init, and getInstance throws before it is set.
 */
package app.data.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.ChemistDao;

import app.dao.DaoSession;
import app.sharedprefs.SharedPrefs;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ChemistRepository implements Repository<Chemist> {

    /**
     * Joins ids in the stored string, e.g. ids 3, 7 and 12 are kept as "3i7i12".
     */
    public static final Character RECENT_IDS_SEPARATOR = 'i';

    public static ChemistRepository instance;
    public ChemistDao chemistDao;

    public static ChemistRepository getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }
        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new ChemistRepository(daoSession);
    }

    public ChemistRepository(DaoSession daoSession) {
        this.chemistDao = daoSession.getChemistDao();
    }


    @Nullable
    @Override
    public Chemist findById(long id) {
        // loadDeep also loads the chemist's to-one related entities through a join in the same
        // query, unlike a plain load.
        return chemistDao.loadDeep(id);
    }


    @Override
    public void save(Chemist entity) {
        // Only updates, so the chemist must already be stored.
        chemistDao.update(entity);
    }

    @Override
    public boolean sync(WeBaseEntity entity, RemoteIdSetter<Chemist> remoteIdSetter) {
        return SyncHelper.sync(this, entity, remoteIdSetter);
    }


    public @Nullable
    List<Chemist> getActiveChemists() {
        // Returns only active chemists, sorted by name ascending; greenDAO list() gives an empty
        // list, not null, when none match.
        List<Chemist> list = chemistDao.queryBuilder().where(ChemistDao.Properties.Active.eq(true)).orderAsc(ChemistDao.Properties.Name).list();

        return list;
    }

    @NonNull
    public final Set<Long> getRecentChemistIds() {

        // A LinkedHashSet keeps ids in stored order and drops repeats, so "4i9i4" yields [4, 9].
        Set<Long> ids = new LinkedHashSet<>();

        String chemistIdsString = SharedPrefs.getInstance().getString("recent_chemists", "");

        if (chemistIdsString.length() > 0) {
            String[] chemistIds = chemistIdsString.split(RECENT_IDS_SEPARATOR.toString());
            for (String id : chemistIds) {
                // A piece that is not a number, such as the empty piece in "4ii9", is skipped.
                try {
                    ids.add(Long.valueOf(id));

                } catch (NumberFormatException nfe) {
                    //Do Nothing
                }
            }
        }

        return ids;
    }

    /**
     * Adds the id to the stored string in the form getRecentChemistIds parses; a repeat id keeps
     * its old place and only the five latest ids are kept, e.g. "1i2i3i4i5" with 6 gives "2i3i4i5i6".
     */
    public void rememberRecentChemist(long id) {
        Set<Long> ids = getRecentChemistIds();
        ids.add(id);
        List<Long> list = new ArrayList<>(ids);
        SharedPrefs.getInstance().putString("recent_chemists", TextUtils.join(RECENT_IDS_SEPARATOR.toString(), list.subList(Math.max(0, list.size() - 5), list.size())));
    }

    /**
     * Gives null when no row has this remote id.
     */
    @Nullable
    public Chemist findByRemoteId(long remoteId) {
        return chemistDao.queryBuilder().where(ChemistDao.Properties.RemoteId.eq(remoteId)).unique();
    }
}
