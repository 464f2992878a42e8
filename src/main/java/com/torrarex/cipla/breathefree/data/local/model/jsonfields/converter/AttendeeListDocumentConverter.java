/*
 * Keeps a list of User as a single JSON string and rebuilds it through DateUtils.getInstance();
 * null converts to null both ways. Unlike the Chemist or Doctor readers, the read path sets no
 * DaoSession on the parsed users.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.google.gson.reflect.TypeToken;
import com.torrarex.cipla.breathefree.data.local.model.User;

import app.util2.DateUtils;

import java.util.List;

public class AttendeeListDocumentConverter {
    public Object convertToDatabaseValue(Object object) {
        // Unchecked cast: element types are not verified, and a non-List argument throws
        // ClassCastException.
        return convertToDatabaseValue((List<User>) object);
    }

    public Object convertToEntityProperty(Object object) {
        return convertToEntityProperty((String) object);
    }

    public String convertToDatabaseValue(List<User> attendeeList) {
        if (attendeeList == null) {
            return null;
        }
        return DateUtils.getInstance().toJson(attendeeList);
    }

    public List<User> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return DateUtils.getInstance().fromJson(databaseValue,
                new TypeToken<List<User>>() {
                }.getType());
    }
}
