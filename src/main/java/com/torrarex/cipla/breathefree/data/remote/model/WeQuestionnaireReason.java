package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Reason offered when a questionnaire is not completed.
 */
public class WeQuestionnaireReason extends WeBaseEntity {

    /**
     * This is the only field declared here; anything else comes from WeBaseEntity.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
