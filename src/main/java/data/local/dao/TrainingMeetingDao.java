/*
 * Maps TrainingMeeting entities to rows of the TRAINING_MEETING table for greenDAO's AbstractDao,
 * which calls these overrides when it inserts, updates and loads rows. Each Properties entry fixes
 * a column ordinal. Both bindValues overloads write property n to statement parameter n + 1, and
 * both readEntity methods read it from cursor column offset + n, so all of them must stay in step.
 * Reason, chemist and doctor are not stored as plain values: the three converter fields turn them
 * into strings on the way in and back into objects on the way out. The row id is the key; readKey,
 * getKey and hasKey read it, and updateKeyAfterInsert writes the database's row id back into a new
 * entity.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.TrainingMeeting;
import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.ChemistDocumentConverter;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.DoctorDocumentConverter;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.ReasonListConverter;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "TRAINING_MEETING".
 * Trainings and meetings entered as a day's work; the chemist and doctor are kept as JSON.
 */
public class TrainingMeetingDao extends AbstractDao<TrainingMeeting, Long> {

    /**
     * Name of the table that every statement of this DAO addresses.
     */
    public static final String TABLENAME = "TRAINING_MEETING";

    /**
     * Properties of entity TrainingMeeting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the column ordinal used for binding and reading, and
         * the last is the SQL column name. Id, in column _id, is the only primary key. Inserting
         * or reordering an entry shifts every later ordinal, so bindValues and readEntity must
         * change with it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        public final static Property Version = new Property(3, int.class, "version", false, "VERSION");
        public final static Property Date = new Property(4, Long.class, "date", false, "DATE");
        public final static Property WorkType = new Property(5, String.class, "workType", false, "WORK_TYPE");
        public final static Property Location = new Property(6, String.class, "location", false, "LOCATION");
        public final static Property Comments = new Property(7, String.class, "comments", false, "COMMENTS");
        public final static Property MeetingType = new Property(8, String.class, "meetingType", false, "MEETING_TYPE");
        public final static Property Duration = new Property(9, String.class, "duration", false, "DURATION");
        public final static Property MeetingWith = new Property(10, String.class, "meetingWith", false, "MEETING_WITH");
        public final static Property Description = new Property(11, String.class, "description", false, "DESCRIPTION");
        public final static Property StartDate = new Property(12, Long.class, "startDate", false, "START_DATE");
        /**
         * Declared as String because the column holds reasonConverter's text form of the entity's
         * List<String>, not the list itself.
         */
        public final static Property Reason = new Property(13, String.class, "reason", false, "REASON");
        /**
         * Chemist and Doctor likewise hold the converted text of whole Chemist and Doctor objects,
         * so queries on these properties compare that text.
         */
        public final static Property Chemist = new Property(14, String.class, "chemist", false, "CHEMIST");
        public final static Property Doctor = new Property(15, String.class, "doctor", false, "DOCTOR");
    }

    /**
     * One converter per field, shared by every bind and read in this DAO; convertToDatabaseValue
     * and convertToEntityProperty must round-trip for a saved meeting to load back as it was
     * saved.
     */
    private final ChemistDocumentConverter chemistConverter = new ChemistDocumentConverter();
    private final DoctorDocumentConverter doctorConverter = new DoctorDocumentConverter();
    private final ReasonListConverter reasonConverter = new ReasonListConverter();

    /**
     * Passes the configuration and the owning session straight to AbstractDao, which holds the
     * statements this class binds into.
     */
    public TrainingMeetingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Binds for greenDAO's DatabaseStatement wrapper. The SQLiteStatement overload below must bind
     * the same values at the same indexes, because the base class may use either one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TrainingMeeting entity) {
        // Statements are reused from row to row, so old bindings are cleared first. A parameter
        // skipped by a null check below then goes in as NULL, not as the previous row's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, so on insert the database picks the row id and
        // updateKeyAfterInsert stores it in the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        // Booleans are stored as 1 or 0; readEntity treats any nonzero value as true.
        stmt.bindLong(3, entity.getActive() ? 1L: 0L);
        // Version is a primitive int, so it is always bound, unlike the nullable fields around it.
        stmt.bindLong(4, entity.getVersion());

        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(5, date);
        }

        String workType = entity.getWorkType();
        if (workType != null) {
            stmt.bindString(6, workType);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }

        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(8, comments);
        }

        String meetingType = entity.getMeetingType();
        if (meetingType != null) {
            stmt.bindString(9, meetingType);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(10, duration);
        }

        String meetingWith = entity.getMeetingWith();
        if (meetingWith != null) {
            stmt.bindString(11, meetingWith);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(12, description);
        }

        Long startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(13, startDate);
        }

        // The whole list is stored as one string. An empty list still goes through the converter;
        // only a null list is written as NULL.
        List<String> reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(14, reasonConverter.convertToDatabaseValue(reason));
        }

        // The chemist and doctor are embedded as converted strings in parameters 15 and 16, not as
        // references to other rows.
        Chemist chemist = entity.getChemist();
        if (chemist != null) {
            stmt.bindString(15, chemistConverter.convertToDatabaseValue(chemist));
        }

        Doctor doctor = entity.getDoctor();
        if (doctor != null) {
            stmt.bindString(16, doctorConverter.convertToDatabaseValue(doctor));
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, here for the platform's SQLiteStatement; a
     * change to one must be made in the other as well.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TrainingMeeting entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        stmt.bindLong(3, entity.getActive() ? 1L: 0L);
        stmt.bindLong(4, entity.getVersion());

        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(5, date);
        }

        String workType = entity.getWorkType();
        if (workType != null) {
            stmt.bindString(6, workType);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }

        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(8, comments);
        }

        String meetingType = entity.getMeetingType();
        if (meetingType != null) {
            stmt.bindString(9, meetingType);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(10, duration);
        }

        String meetingWith = entity.getMeetingWith();
        if (meetingWith != null) {
            stmt.bindString(11, meetingWith);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(12, description);
        }

        Long startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(13, startDate);
        }

        List<String> reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(14, reasonConverter.convertToDatabaseValue(reason));
        }

        Chemist chemist = entity.getChemist();
        if (chemist != null) {
            stmt.bindString(15, chemistConverter.convertToDatabaseValue(chemist));
        }

        Doctor doctor = entity.getDoctor();
        if (doctor != null) {
            stmt.bindString(16, doctorConverter.convertToDatabaseValue(doctor));
        }
    }

    /**
     * The key is the first column of this entity's block, at the given offset; a NULL there gives
     * a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from columns offset through offset + 15 in Properties order. For
     * example, with offset 16, as for a second entity in a joined row, reason is read from column
     * 29.
     */
    @Override
    public TrainingMeeting readEntity(Cursor cursor, int offset) {
        // A NULL column becomes null without a converter call, so here the converters only see
        // stored text.
        TrainingMeeting entity = new TrainingMeeting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
            cursor.getShort(offset + 2) != 0, // active
            cursor.getInt(offset + 3), // version
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // date
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // workType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // location
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // comments
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // meetingType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // duration
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // meetingWith
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // description
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // startDate
            cursor.isNull(offset + 13) ? null : reasonConverter.convertToEntityProperty(cursor.getString(offset + 13)), // reason
            cursor.isNull(offset + 14) ? null : chemistConverter.convertToEntityProperty(cursor.getString(offset + 14)), // chemist
            cursor.isNull(offset + 15) ? null : doctorConverter.convertToEntityProperty(cursor.getString(offset + 15)) // doctor
        );
        return entity;
    }

    /**
     * Refreshes an existing entity in place from the same columns. Every field is set, the id
     * included, so a NULL column clears the field instead of keeping its old value.
     */
    @Override
    public void readEntity(Cursor cursor, TrainingMeeting entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActive(cursor.getShort(offset + 2) != 0);
        entity.setVersion(cursor.getInt(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setWorkType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setComments(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMeetingType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDuration(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMeetingWith(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDescription(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStartDate(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setReason(cursor.isNull(offset + 13) ? null : reasonConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setChemist(cursor.isNull(offset + 14) ? null : chemistConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setDoctor(cursor.isNull(offset + 15) ? null : doctorConverter.convertToEntityProperty(cursor.getString(offset + 15)));
     }

    /**
     * Called after an insert with the database's row id. Storing that id lets a later update or
     * delete of the same object find its row; a meeting inserted as row 42 gets id 42, and the
     * method returns 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(TrainingMeeting entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one that has not been inserted yet.
     */
    @Override
    public Long getKey(TrainingMeeting entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, whether from an insert or from reading a row.
     */
    @Override
    public boolean hasKey(TrainingMeeting entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class write the key and the values back into existing entity
     * objects, as updateKeyAfterInsert and the in-place readEntity do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
