/*
 * Stores one section of a question set as a table row, with names, an order and a value, and links
 * it to its set by questionSetId. The section-question links are not loaded with the row.
 * getQuestionRels asks the DAO session for them on its first call and keeps the result after that.
 * __setDaoSession must therefore have been called before that first call, or the call throws.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import data.local.dao.QuestionSectionRelDao;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A section of a question set, with the links to the questions that it shows.
 */
public class QuestionSection implements TableEntity {

    private Long id;
    private boolean active;
    private Long remoteId;
    private String sectionName;
    private String subSectionName;
    /**
     * Primitive int, so a section built with the empty constructor has order 0.
     */
    private int order;
    private String value;
    /**
     * Holds the local id of the owning question set.
     */
    private Long questionSetId;
    /**
     * Stays null until getQuestionRels loads it. After that the cached list is returned even if
     * the link rows later change in the database.
     */
    private List<QuestionSectionRel> questionRels;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Leaves questionRels and daoSession null, so the links are loaded lazily on first access.
     */
    public QuestionSection(Long id, boolean active, Long remoteId, String sectionName, String subSectionName, int order, String value, Long questionSetId) {
        this.id = id;
        this.active = active;
        this.remoteId = remoteId;
        this.sectionName = sectionName;
        this.subSectionName = subSectionName;
        this.order = order;
        this.value = value;
        this.questionSetId = questionSetId;
    }

    public QuestionSection() {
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

    public boolean getActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Long getRemoteId() {
        return this.remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public String getSectionName() {
        return this.sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSubSectionName() {
        return this.subSectionName;
    }

    public void setSubSectionName(String subSectionName) {
        this.subSectionName = subSectionName;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Long getQuestionSetId() {
        return this.questionSetId;
    }

    public void setQuestionSetId(Long questionSetId) {
        this.questionSetId = questionSetId;
    }

    /** To-many relationship: the links whose SECTION_ID is this section, resolved on first access. */
    public List<QuestionSectionRel> getQuestionRels() {
        // The query uses this section's local id, so the section must be stored and its id set
        // before the first call.
        if (questionRels == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QuestionSectionRelDao targetDao = daoSession.questionSectionRelDao;
            List<QuestionSectionRel> questionRelsNew = targetDao._queryQuestionSection_QuestionRels(id);
            // The query runs outside the lock, so two threads may both run it. The second null
            // check keeps the list stored first and drops the other.
            synchronized (this) {
                if (questionRels == null) {
                    questionRels = questionRelsNew;
                }
            }
        }
        return questionRels;
    }
}
