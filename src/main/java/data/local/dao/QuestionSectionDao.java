/*
 * Maps QuestionSection objects to and from QUESTION_SECTION rows for the AbstractDao base class.
 * readEntity or readKey runs when loading and bindValues when writing; updateKeyAfterInsert runs
 * after an insert, and attachEntity gives each entity the session. Every column position follows
 * Properties, eight columns from _id to QUESTION_SET_ID.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.QuestionSection;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;

/**
 * DAO for table "QUESTION_SECTION".
 */
public class QuestionSectionDao extends AbstractDao<QuestionSection, Long> {

    public static final String TABLENAME = "QUESTION_SECTION";

    /**
     * Set once in the constructor and handed to entities by attachEntity.
     */
    public DaoSession daoSession;

    public Query<QuestionSection> sectionQuery;


    /**
     * Passes config and session to AbstractDao and keeps the session for attachEntity.
     */
    public QuestionSectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }
    


    /**
     * The first number is both the cursor index and the bind index minus one; the bindValues and
     * readEntity methods all depend on this order.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Active = new Property(1, boolean.class, "active", false, "ACTIVE");
        public static final Property RemoteId = new Property(2, Long.class, "remoteId", false, "REMOTE_ID");
        public static final Property SectionName = new Property(3, String.class, "sectionName", false, "SECTION_NAME");
        public static final Property SubSectionName = new Property(4, String.class, "subSectionName", false, "SUB_SECTION_NAME");
        /**
         * A primitive int: binds always write it, and a NULL column reads as 0.
         */
        public static final Property Order = new Property(5, int.class, "order", false, "ORDER");
        public static final Property Value = new Property(6, String.class, "value", false, "VALUE");
        /**
         * QUESTION_SET_ID holds a plain Long id; nothing in this DAO checks that a matching row
         * exists, and a null id stays NULL.
         */
        public static final Property QuestionSetId = new Property(7, Long.class, "questionSetId", false, "QUESTION_SET_ID");
    }

    /**
     * Returning true lets rows of this table be updated through this DAO.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * A null entity yields a null key, and an entity not yet inserted yields its null id.
     */
    @Override
    public Long getKey(QuestionSection entity) {
        QuestionSection section = (QuestionSection) entity;
        return section != null ? section.getId() : null;
    }

    /**
     * Reads eight columns starting at offset; with offset 0 the section name is at index 3 and the
     * set id at 7. Nullable columns are tested with isNull so unset values stay null rather than
     * reading as 0.
     */
    public QuestionSection readEntity(Cursor cursor, int offset) {
        QuestionSection section =
                new QuestionSection(cursor.isNull(0 + offset) ? null : cursor.getLong(0 + offset),
                        cursor.getShort(1 + offset) != 0,
                        cursor.isNull(2 + offset) ? null : cursor.getLong(2 + offset),
                        cursor.isNull(3 + offset) ? null : cursor.getString(3 + offset),
                        cursor.isNull(4 + offset) ? null : cursor.getString(4 + offset),
                        cursor.getInt(5 + offset),
                        cursor.isNull(6 + offset) ? null : cursor.getString(6 + offset),
                        cursor.isNull(7 + offset) ? null : cursor.getLong(7 + offset)
                );
        return section;
    }

    /**
     * Refreshes an existing object in place with the same column layout and null handling as the
     * two-argument readEntity.
     */
    public void readEntity(Cursor cursor, QuestionSection entity, int offset) {
        QuestionSection section = (QuestionSection) entity;
        section.setId(cursor.isNull(0 + offset) ? null : cursor.getLong(0 + offset));
        section.setActive(cursor.getShort(1 + offset) != 0);
        section.setRemoteId(cursor.isNull(2 + offset) ? null : cursor.getLong(2 + offset));
        section.setSectionName(cursor.isNull(3 + offset) ? null : cursor.getString(3 + offset));
        section.setSubSectionName(cursor.isNull(4 + offset) ? null : cursor.getString(4 + offset));
        section.setOrder(cursor.getInt(5 + offset));
        section.setValue(cursor.isNull(6 + offset) ? null : cursor.getString(6 + offset));
        section.setQuestionSetId(cursor.isNull(7 + offset) ? null : cursor.getLong(7 + offset));
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(0 + offset) ? null : cursor.getLong(0 + offset);
    }

    /**
     * Stores the row id from the insert on the entity and returns it, so hasKey on that entity is
     * then true.
     */
    @Override
    public Long updateKeyAfterInsert(QuestionSection entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public void attachEntity(QuestionSection entity) {
        entity.__setDaoSession(this.daoSession);
    }

    /**
     * Binds parameters 1 to 8 in Properties order; clearing first means each skipped null field is
     * written as NULL and not carried over from an earlier entity.
     */
    public void bindValues(SQLiteStatement stmt, QuestionSection entity) {
        stmt.clearBindings();

        QuestionSection section = (QuestionSection) entity;

        // A null id leaves parameter 1 NULL for the insert; the resulting row id comes back
        // through updateKeyAfterInsert.
        Long id = section.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // active is written as 1 or 0 and read back as true for any non-zero value.
        stmt.bindLong(2, section.getActive() ? 1L : 0L);

        Long remoteId = section.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(3, remoteId);
        }

        String sectionName = section.getSectionName();
        if (sectionName != null) {
            stmt.bindString(4, sectionName);
        }

        String subSectionName = section.getSubSectionName();
        if (subSectionName != null) {
            stmt.bindString(5, subSectionName);
        }
        stmt.bindLong(6, section.getOrder());

        String value = section.getValue();
        if (value != null) {
            stmt.bindString(7, value);
        }

        Long questionSetId = section.getQuestionSetId();
        if (questionSetId != null) {
            stmt.bindLong(8, questionSetId);
        }
    }

    public void bindValues(DatabaseStatement stmt, QuestionSection entity) {
        // Mirrors the SQLiteStatement bindValues for the wrapper statement; bind indices 1 to 8
        // must follow Properties.
        stmt.clearBindings();

        QuestionSection section = (QuestionSection) entity;

        Long id = section.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, section.getActive() ? 1L : 0L);

        Long remoteId = section.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(3, remoteId);
        }

        String sectionName = section.getSectionName();
        if (sectionName != null) {
            stmt.bindString(4, sectionName);
        }

        String subSectionName = section.getSubSectionName();
        if (subSectionName != null) {
            stmt.bindString(5, subSectionName);
        }
        stmt.bindLong(6, section.getOrder());

        String value = section.getValue();
        if (value != null) {
            stmt.bindString(7, value);
        }

        Long questionSetId = section.getQuestionSetId();
        if (questionSetId != null) {
            stmt.bindLong(8, questionSetId);
        }
    }

    /**
     * Keyed means a non-null id; 0 counts as a key.
     */
    @Override
    public boolean hasKey(QuestionSection entity) {
        return entity.getId() != null;
    }

}
