/*
 * Writes an OutOfClinicOtherDocument to a JSON string and reads it back via
 * DateUtils.getInstance(); null maps to null both ways.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicOtherDocument;

import app.util2.DateUtils;

public class OutOfClinicOtherDocumentConverter {
    public Object convertToDatabaseValue(Object object) {
        // The cast picks the typed overload instead of recursing here; other types throw
        // ClassCastException.
        return convertToDatabaseValue((OutOfClinicOtherDocument) object);
    }

    public Object convertToEntityProperty(Object object) {
        return convertToEntityProperty((String) object);
    }

    public String convertToDatabaseValue(OutOfClinicOtherDocument document) {
        if (document == null) {
            return null;
        }
        return DateUtils.getInstance().toJson(document);
    }

    public OutOfClinicOtherDocument convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The plain class literal is the target type, and no DaoSession is set on the result.
        return DateUtils.getInstance().fromJson(databaseValue, OutOfClinicOtherDocument.class);
    }
}
