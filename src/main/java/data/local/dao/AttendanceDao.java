/*
 * greenDAO DAO that maps Attendance to the 11-column ATTENDANCE table. The two bindValues methods
 * write an entity into a statement at indices 1 to 11, and readEntity reads a row back from cursor
 * positions offset+0 to offset+10, in the same column order. The marking user is stored as a
 * string through UserDocumentConverter. The row id given by an insert is written back to the
 * entity by updateKeyAfterInsert, and getKey and hasKey use it.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Attendance;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.UserDocumentConverter;
import com.torrarex.cipla.breathefree.data.local.model.User;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ATTENDANCE".
 * The marking user is kept as a JSON document.
 */
public class AttendanceDao extends AbstractDao<Attendance, Long> {

    public static final String TABLENAME = "ATTENDANCE";

    /**
     * Properties of entity Attendance.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the bind index minus one and the cursor offset. Changing the order
         * means changing the bind and read methods to match.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property LeaveType = new Property(4, String.class, "leaveType", false, "LEAVE_TYPE");
        public final static Property HolidayType = new Property(5, String.class, "holidayType", false, "HOLIDAY_TYPE");
        public final static Property AttendanceDate = new Property(6, long.class, "attendanceDate", false, "ATTENDANCE_DATE");
        public final static Property MarkTime = new Property(7, long.class, "markTime", false, "MARK_TIME");
        public final static Property Comment = new Property(8, String.class, "comment", false, "COMMENT");
        public final static Property MarkerUserId = new Property(9, Long.class, "markerUserId", false, "MARKER_USER_ID");
        public final static Property MarkerUserDocument = new Property(10, String.class, "markerUserDocument", false, "MARKER_USER_DOCUMENT");
    }

    /**
     * One converter per DAO, used to write the user in bindValues and to read it back in
     * readEntity.
     */
    private final UserDocumentConverter markerUserDocumentConverter = new UserDocumentConverter();

    public AttendanceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Attendance entity) {
        // The statement may be reused from an earlier entity. Without clearing, a field that is
        // null now would keep that entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // An unbound _id stays NULL on insert. updateKeyAfterInsert then stores the id the
            // database assigned.
            stmt.bindLong(1, id);
        }

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        // The boolean is stored as 1 or 0. readEntity turns any non-zero value back into true.
        stmt.bindLong(3, entity.getActive() ? 1L: 0L);

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String leaveType = entity.getLeaveType();
        if (leaveType != null) {
            stmt.bindString(5, leaveType);
        }

        String holidayType = entity.getHolidayType();
        if (holidayType != null) {
            stmt.bindString(6, holidayType);
        }
        // attendanceDate and markTime are primitive longs, so they are always bound. A NULL in
        // these columns would read back as 0.
        stmt.bindLong(7, entity.getAttendanceDate());
        stmt.bindLong(8, entity.getMarkTime());

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(9, comment);
        }

        Long markerUserId = entity.getMarkerUserId();
        if (markerUserId != null) {
            stmt.bindLong(10, markerUserId);
        }

        User markerUserDocument = entity.getMarkerUserDocument();
        if (markerUserDocument != null) {
            // Stored as the converter's string form; a null user leaves column 11 NULL.
            stmt.bindString(11, markerUserDocumentConverter.convertToDatabaseValue(markerUserDocument));
        }
    }

    /**
     * Same binding for the platform SQLiteStatement. Both overloads must stay identical, or rows
     * would differ depending on which statement type greenDAO uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Attendance entity) {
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

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String leaveType = entity.getLeaveType();
        if (leaveType != null) {
            stmt.bindString(5, leaveType);
        }

        String holidayType = entity.getHolidayType();
        if (holidayType != null) {
            stmt.bindString(6, holidayType);
        }
        stmt.bindLong(7, entity.getAttendanceDate());
        stmt.bindLong(8, entity.getMarkTime());

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(9, comment);
        }

        Long markerUserId = entity.getMarkerUserId();
        if (markerUserId != null) {
            stmt.bindLong(10, markerUserId);
        }

        User markerUserDocument = entity.getMarkerUserDocument();
        if (markerUserDocument != null) {
            stmt.bindString(11, markerUserDocumentConverter.convertToDatabaseValue(markerUserDocument));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null when _id is NULL; otherwise the row id as a Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Attendance readEntity(Cursor cursor, int offset) {
        // The arguments follow the Attendance constructor's parameter order. offset lets the row
        // be read from a cursor where these columns do not start at 0, such as a joined query.
        Attendance entity = new Attendance( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
            cursor.getShort(offset + 2) != 0, // active
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // leaveType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // holidayType
            cursor.getLong(offset + 6), // attendanceDate
            cursor.getLong(offset + 7), // markTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // comment
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // markerUserId
            cursor.isNull(offset + 10) ? null : markerUserDocumentConverter.convertToEntityProperty(cursor.getString(offset + 10)) // markerUserDocument
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Attendance entity, int offset) {
        // Refreshes an existing entity in place from the row, using the same positions and null
        // handling as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActive(cursor.getShort(offset + 2) != 0);
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLeaveType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHolidayType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAttendanceDate(cursor.getLong(offset + 6));
        entity.setMarkTime(cursor.getLong(offset + 7));
        entity.setComment(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMarkerUserId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        // A NULL column yields null without calling the converter.
        entity.setMarkerUserDocument(cursor.isNull(offset + 10) ? null : markerUserDocumentConverter.convertToEntityProperty(cursor.getString(offset + 10)));
     }

    @Override
    protected final Long updateKeyAfterInsert(Attendance entity, long rowId) {
        // Storing the row id makes a later update or delete of this same object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Attendance entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Attendance entity) {
        // False means the entity has never been inserted or loaded, so it has no row id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update and refresh Attendance rows.
        return true;
    }

}
