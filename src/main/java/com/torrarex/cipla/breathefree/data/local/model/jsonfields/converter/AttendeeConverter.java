/*
 * Stores a list of Attendee as one JSON string and reads it back as a list via
 * DateUtils.getInstance(); a null list or null column stays null.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.google.gson.reflect.TypeToken;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.Attendee;

import app.util2.DateUtils;

import java.util.List;

public class AttendeeConverter {
    public Object convertToDatabaseValue(Object object) {
        // The cast is unchecked: any List passes, and its elements are not checked to be Attendee
        // here.
        return convertToDatabaseValue((List<Attendee>) object);
    }

    public Object convertToEntityProperty(Object object) {
        return convertToEntityProperty((String) object);
    }

    public String convertToDatabaseValue(List<Attendee> answer) {
        if (answer == null) {
            return null;
        }
        return DateUtils.getInstance().toJson(answer);
    }

    public List<Attendee> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken keeps the element type, which a plain List.class could not carry through
        // erasure.
        List<Attendee> answer = DateUtils.getInstance().fromJson(databaseValue,
                new TypeToken<List<Attendee>>() {
                }.getType());
        return answer;
    }
}
