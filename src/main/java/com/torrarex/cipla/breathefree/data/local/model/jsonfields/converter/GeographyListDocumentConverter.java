/*
 * Stores a list of Geography as one JSON string and parses it back to a list via
 * DateUtils.getInstance(); null stays null.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.google.gson.reflect.TypeToken;
import com.torrarex.cipla.breathefree.data.local.model.Geography;

import app.util2.DateUtils;

import java.util.List;

public class GeographyListDocumentConverter {
    public Object convertToDatabaseValue(Object object) {
        // Unchecked cast: element types are not checked, and a non-List throws ClassCastException.
        return convertToDatabaseValue((List<Geography>) object);
    }

    public Object convertToEntityProperty(Object object) {
        return convertToEntityProperty((String) object);
    }

    public String convertToDatabaseValue(List<Geography> geographyList) {
        if (geographyList == null) {
            return null;
        }
        return DateUtils.getInstance().toJson(geographyList);
    }

    public List<Geography> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken keeps the element type so items come back as Geography, with no DaoSession
        // attached.
        return DateUtils.getInstance().fromJson(databaseValue,
                new TypeToken<List<Geography>>() {
                }.getType());
    }
}
