package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.QuestionSectionRel;

import app.dao.DaoSession;

import java.util.List;

import k.a.a.a;
import k.a.a.d_2;
import k.a.a.e.c_2;
import k.a.a.h.h_2;

/**
 * DAO for table "QUESTION_SECTION_REL".
 */
public class QuestionSectionRelDao extends a {

    public static final String TABLENAME = "QUESTION_SECTION_REL";

    /**
     * Turns the CONSTRAINTS column text into a List<String> and back. t, u, d and e all go through
     * this one instance.
     */
    public final QuestionSectionRel.ConstraintConverter constraintConverter = new QuestionSectionRel.ConstraintConverter();
    public DaoSession daoSession;

    /**
     * Stays null until it is assigned outside this class.
     */
    public h_2<QuestionSectionRel> relQuery;


    public QuestionSectionRelDao(k.a.a.g.a config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }
    


    /**
     * Unlike the other two tables, REMOTE_ID comes before ACTIVE here (indices 1 and 2). The reads
     * and binds below follow this order, not the other DAOs'.
     */
    public static class Properties {
        public static final d_2 Id = new d_2(0, Long.class, "id", true, "_id");
        public static final d_2 RemoteId = new d_2(1, Long.class, "remoteId", false, "REMOTE_ID");
        public static final d_2 Active = new d_2(2, boolean.class, "active", false, "ACTIVE");
        public static final d_2 DisplayOrder = new d_2(3, int.class, "displayOrder", false, "DISPLAY_ORDER");
        public static final d_2 Constraints = new d_2(4, String.class, "constraints", false, "CONSTRAINTS");
        public static final d_2 QuestionId = new d_2(5, Long.class, "questionId", false, "QUESTION_ID");
        public static final d_2 SectionId = new d_2(6, Long.class, "sectionId", false, "SECTION_ID");
    }

    @Override
    public final boolean n() {
        return true;
    }

    @Override
    public Object j(Object entity) {
        QuestionSectionRel rel = (QuestionSectionRel) entity;
        // A null entity gives a null key.
        return rel != null ? rel.getId() : null;
    }

    @SuppressWarnings("Duplicates")
    public Object t(Cursor cursor, int offset) {
        // A NULL CONSTRAINTS column skips the converter and gives a null list. Only non-NULL text
        // is converted.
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
    public void u(Cursor cursor, Object entity, int offset) {
        QuestionSectionRel rel = (QuestionSectionRel) entity;
        rel.setId(cursor.isNull(0 + offset) ? null : cursor.getLong(0 + offset));
        rel.setRemoteId(cursor.isNull(1 + offset) ? null : cursor.getLong(1 + offset));
        rel.setActive(cursor.getShort(2 + offset) != 0);
        rel.setDisplayOrder(cursor.getInt(3 + offset));
        // Uses the same null handling for constraints as t, so refreshed and newly read entities
        // agree.
        rel.setConstraints(cursor.isNull(4 + offset) ? null : constraintConverter.convertToEntityProperty(cursor.getString(4 + offset)));
        rel.setQuestionId(cursor.isNull(5 + offset) ? null : cursor.getLong(5 + offset));
        rel.setSectionId(cursor.isNull(6 + offset) ? null : cursor.getLong(6 + offset));
    }

    public Object v(Cursor cursor, int offset) {
        return cursor.isNull(0 + offset) ? null : cursor.getLong(0 + offset);
    }

    @Override
    public Object A(Object entity, long rowId) {
        ((QuestionSectionRel) entity).setId(rowId);
        return rowId;
    }

    public void b(Object entity) {
        ((QuestionSectionRel) entity).__setDaoSession(this.daoSession);
    }

    @SuppressWarnings("Duplicates")
    public void d(SQLiteStatement stmt, Object entity) {
        // Cleared so that unbound nullable columns are written as NULL rather than keeping earlier
        // values.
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
        // ACTIVE is bound at position 3 here because it is column 2 in this table.
        stmt.bindLong(3, rel.getActive() ? 1L : 0L);
        stmt.bindLong(4, rel.getDisplayOrder());

        List<String> constraints = rel.getConstraints();
        if (constraints != null) {
            // A null list is left unbound and stored as NULL. A non-null list, even an empty one,
            // is stored as whatever text the converter produces.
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

    @SuppressWarnings("Duplicates")
    public void e(c_2 stmt, Object entity) {
        // Same binding as d, on the wrapper statement.
        stmt.d();

        QuestionSectionRel rel = (QuestionSectionRel) entity;

        Long id = rel.getId();
        if (id != null) {
            stmt.c(1, id);
        }

        Long remoteId = rel.getRemoteId();
        if (remoteId != null) {
            stmt.c(2, remoteId);
        }
        stmt.c(3, rel.getActive() ? 1L : 0L);
        stmt.c(4, rel.getDisplayOrder());

        List<String> constraints = rel.getConstraints();
        if (constraints != null) {
            stmt.a(5, constraintConverter.convertToDatabaseValue(constraints));
        }

        Long questionId = rel.getQuestionId();
        if (questionId != null) {
            stmt.c(6, questionId);
        }

        Long sectionId = rel.getSectionId();
        if (sectionId != null) {
            stmt.c(7, sectionId);
        }
    }
}
