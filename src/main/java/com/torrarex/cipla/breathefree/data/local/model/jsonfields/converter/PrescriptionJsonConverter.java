/*
 * Stores a list of WePrescriptionDocument, a type from the remote model package, as one JSON
 * string in a local column and parses it back via DateUtils.getInstance(); null stays null.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.google.gson.reflect.TypeToken;
import com.torrarex.cipla.breathefree.data.remote.model.WePrescriptionDocument;

import app.util2.DateUtils;

import java.util.List;

public class PrescriptionJsonConverter {
    public Object convertToDatabaseValue(Object object) {
        // Unchecked cast; elements are not type-checked, and non-List input throws
        // ClassCastException.
        return convertToDatabaseValue((List<WePrescriptionDocument>) object);
    }

    public Object convertToEntityProperty(Object object) {
        return convertToEntityProperty((String) object);
    }

    public String convertToDatabaseValue(List<WePrescriptionDocument> document) {
        if (document == null) {
            return null;
        }
        return DateUtils.getInstance().toJson(document);
    }

    public List<WePrescriptionDocument> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken keeps the List element type across erasure, so items come back as
        // WePrescriptionDocument.
        return DateUtils.getInstance().fromJson(databaseValue,
                new TypeToken<List<WePrescriptionDocument>>() {
                }.getType());
    }
}
