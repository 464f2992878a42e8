/*
 * Packs a list of strings into one JSON string for a column and unpacks it again through
 * DateUtils.getInstance(); null stays null.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.google.gson.reflect.TypeToken;

import app.util2.DateUtils;

import java.util.List;

public class ConstraintConverter {
    public Object convertToDatabaseValue(Object object) {
        // Unchecked cast; the list's elements are not checked to be String here, and non-List
        // input throws ClassCastException.
        return convertToDatabaseValue((List<String>) object);
    }

    public Object convertToEntityProperty(Object object) {
        return convertToEntityProperty((String) object);
    }

    public String convertToDatabaseValue(List<String> stringList) {
        if (stringList == null) {
            return null;
        }
        return DateUtils.getInstance().toJson(stringList);
    }

    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken keeps List<String> intact through erasure for fromJson.
        return DateUtils.getInstance().fromJson(databaseValue,
                new TypeToken<List<String>>() {
                }.getType());
    }
}
