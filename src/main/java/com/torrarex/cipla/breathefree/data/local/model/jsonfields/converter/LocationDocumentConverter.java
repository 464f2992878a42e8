/*
 * Converts a Location to a JSON string and back with DateUtils.getInstance(); null converts to
 * null in both directions.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.torrarex.cipla.breathefree.data.local.model.Location;

import app.util2.DateUtils;

public class LocationDocumentConverter {
    public Object convertToDatabaseValue(Object object) {
        // The cast picks the typed overload; any other type throws ClassCastException.
        return convertToDatabaseValue((Location) object);
    }

    public Object convertToEntityProperty(Object object) {
        return convertToEntityProperty((String) object);
    }

    public String convertToDatabaseValue(Location document) {
        if (document == null) {
            return null;
        }
        return DateUtils.getInstance().toJson(document);
    }

    public Location convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Location is not generic, so the class literal serves as the target type.
        return DateUtils.getInstance().fromJson(databaseValue, Location.class);
    }
}
