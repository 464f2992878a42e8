/*
 * Stores a list of NameValueData as one JSON string and reads it back, both through
 * DateUtils.getInstance(); null in yields null out.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.google.gson.reflect.TypeToken;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.NameValueData;

import app.util2.DateUtils;

import java.util.List;

public class NameValueConverter {
    public Object convertToDatabaseValue(Object object) {
        // Unchecked cast; the list's elements are not checked here, and non-List input throws
        // ClassCastException.
        return convertToDatabaseValue((List<NameValueData>) object);
    }

    public Object convertToEntityProperty(Object object) {
        return convertToEntityProperty((String) object);
    }

    public String convertToDatabaseValue(List<NameValueData> stringList) {
        if (stringList == null) {
            return null;
        }
        return DateUtils.getInstance().toJson(stringList);
    }

    public List<NameValueData> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken captures List<NameValueData>, which erasure would otherwise
        // reduce to a raw List.
        return DateUtils.getInstance().fromJson(databaseValue,
                new TypeToken<List<NameValueData>>() {
                }.getType());
    }
}
