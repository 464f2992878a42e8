/*
 * Turns a single Geography into a JSON string and back through DateUtils.getInstance(); null is
 * passed through unchanged.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.torrarex.cipla.breathefree.data.local.model.Geography;

import app.util2.DateUtils;

public class GeographyDocumentConverter {
    public Object convertToDatabaseValue(Object object) {
        // The cast picks the typed overload; any other type throws ClassCastException.
        return convertToDatabaseValue((Geography) object);
    }

    public Object convertToEntityProperty(Object object) {
        return convertToEntityProperty((String) object);
    }

    public String convertToDatabaseValue(Geography document) {
        if (document == null) {
            return null;
        }
        return DateUtils.getInstance().toJson(document);
    }

    public Geography convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Unlike the Chemist and Doctor readers, this sets no DaoSession on the parsed Geography.
        return DateUtils.getInstance().fromJson(databaseValue, Geography.class);
    }
}
