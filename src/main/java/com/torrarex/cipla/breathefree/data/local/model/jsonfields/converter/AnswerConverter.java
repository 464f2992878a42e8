/*
 * Converts an AnswerJson to a JSON string for storage and back, both through
 * DateUtils.getInstance(); null passes through as null in each direction.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.google.gson.reflect.TypeToken;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.questionanswer.AnswerJson;

import app.util2.DateUtils;

public class AnswerConverter {
    /**
     * The casts route to the typed overloads below instead of recursing; an argument of another
     * type throws ClassCastException.
     */
    public Object convertToDatabaseValue(Object object) {
        return convertToDatabaseValue((AnswerJson) object);
    }

    public Object convertToEntityProperty(Object object) {
        return convertToEntityProperty((String) object);
    }

    public String convertToDatabaseValue(AnswerJson answer) {
        if (answer == null) {
            return null;
        }
        return DateUtils.getInstance().toJson(answer);
    }

    public AnswerJson convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken subclass carries the target type to fromJson at runtime.
        AnswerJson answer = DateUtils.getInstance().fromJson(databaseValue,
                new TypeToken<AnswerJson>() {
                }.getType());
        return answer;
    }
}
