/*
 * Serializes a list of ChangeOfDeviceJson entries to one JSON string and parses it back, using
 * DateUtils.getInstance() each way; null stays null.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.google.gson.reflect.TypeToken;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.ChangeOfDeviceJson;

import app.util2.DateUtils;

import java.util.List;

public class ChangeOfDeviceDocumentConverter {
    public Object convertToDatabaseValue(Object object) {
        // Unchecked cast to the typed overload; a non-List argument throws ClassCastException, and
        // element types are not checked here.
        return convertToDatabaseValue((List<ChangeOfDeviceJson>) object);
    }

    public Object convertToEntityProperty(Object object) {
        return convertToEntityProperty((String) object);
    }

    public String convertToDatabaseValue(List<ChangeOfDeviceJson> document) {
        if (document == null) {
            return null;
        }
        return DateUtils.getInstance().toJson(document);
    }

    public List<ChangeOfDeviceJson> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken subclass preserves the List element type so entries come back as
        // ChangeOfDeviceJson objects.
        return DateUtils.getInstance().fromJson(databaseValue,
                new TypeToken<List<ChangeOfDeviceJson>>() {
                }.getType());
    }
}
