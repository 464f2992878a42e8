package com.torrarex.cipla.breathefree.data.local.model;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Places a question in a section, with its display order and constraints there.
 */
public class QuestionSectionRel implements TableEntity {

    private Long id;
    private Long remoteId;
    private boolean active;
    private int displayOrder;
    private List<String> constraints;
    private Long questionId;
    private Long sectionId;
    private Question question;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * The questionId that the cached question was loaded for. Null means nothing has been loaded
     * yet.
     */
    private transient Long question__resolvedKey;

    public QuestionSectionRel(Long id, Long remoteId, boolean active, int displayOrder, List<String> constraints, Long questionId, Long sectionId) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.displayOrder = displayOrder;
        this.constraints = constraints;
        this.questionId = questionId;
        this.sectionId = sectionId;
    }

    public QuestionSectionRel() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRemoteId() {
        return this.remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public boolean getActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getDisplayOrder() {
        return this.displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public List<String> getConstraints() {
        return this.constraints;
    }

    public void setConstraints(List<String> constraints) {
        this.constraints = constraints;
    }

    public Long getQuestionId() {
        return this.questionId;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public Long getSectionId() {
        return this.sectionId;
    }

    public void setSectionId(Long sectionId) {
        this.sectionId = sectionId;
    }

    /** To-one relationship, resolved on first access. */
    public Question getQuestion() {
        Long __key = this.questionId;
        // Loads again whenever questionId differs from the key it was loaded for. A plain
        // setQuestionId therefore makes the next call fetch the question anew.
        if (question__resolvedKey == null || !question__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock. The lock only keeps question and its key set as a
            // pair.
            Question questionNew = daoSession.questionDao.load(__key);
            synchronized (this) {
                question = questionNew;
                question__resolvedKey = __key;
            }
        }
        return question;
    }

    /** Sets the question, takes the foreign key from its id and marks it resolved. */
    public void setQuestion(Question question) {
        synchronized (this) {
            this.question = question;
            // Passing null clears both the question and the foreign key.
            questionId = question == null ? null : question.getId();
            question__resolvedKey = questionId;
        }
    }

    /** Links the section by taking its id as the foreign key. */
    public void setSection(QuestionSection section) {
        // Unlike setQuestion, this keeps only the id and caches no section object.
        sectionId = section == null ? null : section.getId();
    }

    /** Keeps the constraints, a list of strings, as a JSON array in one column. */
    public static class ConstraintConverter
            extends com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.ConstraintConverter {
    }
}
