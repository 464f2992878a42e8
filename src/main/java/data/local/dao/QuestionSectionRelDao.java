/*
 * Maps QuestionSectionRel rows, each holding a question id, a section id, a display order, an
 * active flag and a list of constraint strings, to and from QUESTION_SECTION_REL for AbstractDao.
 * Reads and binds pass the CONSTRAINTS text through constraintConverter, so the entity holds a
 * List<String> while the table holds a string. _queryQuestionSection_QuestionRels loads the rows
 * for one section id through a query that is built once and then copied for each thread.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.QuestionSectionRel;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;

/**
 * DAO for table "QUESTION_SECTION_REL".
 */
public class QuestionSectionRelDao extends AbstractDao<QuestionSectionRel, Long> {

    public static final String TABLENAME = "QUESTION_SECTION_REL";

    /**
     * Turns the CONSTRAINTS column text into a List<String> and back. The readEntity and bindValues
     * methods all go through this one instance.
     */
    public final QuestionSectionRel.ConstraintConverter constraintConverter = new QuestionSectionRel.ConstraintConverter();
    /**
     * Set once in the constructor and handed to entities by attachEntity.
     */
    public DaoSession daoSession;

    /**
     * Built on first use by _queryQuestionSection_QuestionRels.
     */
    public Query<QuestionSectionRel> relQuery;


    /**
     * Keeps the session for attachEntity after passing it to AbstractDao.
     */
    public QuestionSectionRelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }
    


    /**
     * Column order differs from the other question tables: REMOTE_ID comes before ACTIVE here, so
     * active is cursor index 2 and bind index 3, and code copied from those DAOs must be
     * renumbered.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        public static final Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        /**
         * displayOrder is a primitive int: it is always bound and reads as 0 from a NULL column.
         */
        public static final Property DisplayOrder = new Property(3, int.class, "displayOrder", false, "DISPLAY_ORDER");
        public static final Property Constraints = new Property(4, String.class, "constraints", false, "CONSTRAINTS");
        public static final Property QuestionId = new Property(5, Long.class, "questionId", false, "QUESTION_ID");
        public static final Property SectionId = new Property(6, Long.class, "sectionId", false, "SECTION_ID");
    }

    /**
     * Returning true lets existing rows of this table be updated through this DAO.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long getKey(QuestionSectionRel entity) {
        QuestionSectionRel rel = (QuestionSectionRel) entity;
        return rel != null ? rel.getId() : null;
    }

    /**
     * Reads seven columns from offset. The converter runs only when CONSTRAINTS is not NULL, so a
     * NULL column gives a null list and the converter never receives null from here.
     */
    @SuppressWarnings("Duplicates")
    public QuestionSectionRel readEntity(Cursor cursor, int offset) {
        QuestionSectionRel rel =
                new QuestionSectionRel(cursor.isNull(0 + offset) ? null : cursor.getLong(0 + offset),
                        cursor.isNull(1 + offset) ? null : cursor.getLong(1 + offset),
                        cursor.getShort(2 + offset) != 0,
                        cursor.getInt(3 + offset),
                        cursor.isNull(4 + offset) ? null : constraintConverter.convertToEntityProperty(cursor.getString(4 + offset)),
                        cursor.isNull(5 + offset) ? null : cursor.getLong(5 + offset),
                        cursor.isNull(6 + offset) ? null : cursor.getLong(6 + offset)
                );
        return rel;
    }

    @SuppressWarnings("Duplicates")
    public void readEntity(Cursor cursor, QuestionSectionRel entity, int offset) {
        QuestionSectionRel rel = (QuestionSectionRel) entity;
        rel.setId(cursor.isNull(0 + offset) ? null : cursor.getLong(0 + offset));
        rel.setRemoteId(cursor.isNull(1 + offset) ? null : cursor.getLong(1 + offset));
        rel.setActive(cursor.getShort(2 + offset) != 0);
        rel.setDisplayOrder(cursor.getInt(3 + offset));
        // Uses the same null handling for constraints as readEntity, so refreshed and newly read
        // entities agree.
        rel.setConstraints(cursor.isNull(4 + offset) ? null : constraintConverter.convertToEntityProperty(cursor.getString(4 + offset)));
        rel.setQuestionId(cursor.isNull(5 + offset) ? null : cursor.getLong(5 + offset));
        rel.setSectionId(cursor.isNull(6 + offset) ? null : cursor.getLong(6 + offset));
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(0 + offset) ? null : cursor.getLong(0 + offset);
    }

    /**
     * Copies the inserted row id onto the entity and returns it; hasKey is true afterwards.
     */
    @Override
    public Long updateKeyAfterInsert(QuestionSectionRel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public void attachEntity(QuestionSectionRel entity) {
        entity.__setDaoSession(this.daoSession);
    }

    /**
     * Binds parameters 1 to 7 in Properties order after clearing, so each null field, which is
     * skipped, ends up NULL.
     */
    @SuppressWarnings("Duplicates")
    public void bindValues(SQLiteStatement stmt, QuestionSectionRel entity) {
        stmt.clearBindings();

        QuestionSectionRel rel = (QuestionSectionRel) entity;

        Long id = rel.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long remoteId = rel.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        stmt.bindLong(3, rel.getActive() ? 1L : 0L);
        stmt.bindLong(4, rel.getDisplayOrder());

        // A null list is never passed to the converter: the column stays NULL and reads back as a
        // null list, while a non-null list, even an empty one, is stored as whatever text the
        // converter returns.
        List<String> constraints = rel.getConstraints();
        if (constraints != null) {
            stmt.bindString(5, constraintConverter.convertToDatabaseValue(constraints));
        }

        Long questionId = rel.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(6, questionId);
        }

        // Both ids are bound only when set; a missing one leaves its column NULL.
        Long sectionId = rel.getSectionId();
        if (sectionId != null) {
            stmt.bindLong(7, sectionId);
        }
    }

    @SuppressWarnings("Duplicates")
    public void bindValues(DatabaseStatement stmt, QuestionSectionRel entity) {
        // Same binding as the SQLiteStatement bindValues, on the wrapper statement.
        stmt.clearBindings();

        QuestionSectionRel rel = (QuestionSectionRel) entity;

        Long id = rel.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long remoteId = rel.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        stmt.bindLong(3, rel.getActive() ? 1L : 0L);
        stmt.bindLong(4, rel.getDisplayOrder());

        List<String> constraints = rel.getConstraints();
        if (constraints != null) {
            stmt.bindString(5, constraintConverter.convertToDatabaseValue(constraints));
        }

        Long questionId = rel.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(6, questionId);
        }

        Long sectionId = rel.getSectionId();
        if (sectionId != null) {
            stmt.bindLong(7, sectionId);
        }
    }

    /**
     * Keyed means a non-null id.
     */
    @Override
    public boolean hasKey(QuestionSectionRel entity) {
        return entity.getId() != null;
    }

    /** Internal query to resolve the "questionRels" to-many relationship of QuestionSection. */
    public List<QuestionSectionRel> _queryQuestionSection_QuestionRels(Long sectionId) {
        // The query is built at most once, under this DAO's lock so two threads cannot both build
        // it, with a SECTION_ID condition whose value is only a placeholder until each call sets
        // it.
        synchronized (this) {
            if (relQuery == null) {
                QueryBuilder<QuestionSectionRel> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.SectionId.eq(null));
                relQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting parameter 0
        // here does not change a call running on another thread. For sectionId 7 the list holds
        // every row whose SECTION_ID is 7, in no order set here.
        Query<QuestionSectionRel> query = relQuery.forCurrentThread();
        query.setParameter(0, sectionId);
        return query.list();
    }

}
