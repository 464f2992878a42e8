/*
 * Stores a list of DoctorWithPatientCountData as one JSON string and rebuilds it via
 * DateUtils.getInstance(); null in gives null out.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.google.gson.reflect.TypeToken;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.DoctorWithPatientCountData;

import app.util2.DateUtils;

import java.util.List;

public class DoctorPatientCountConverter {
    public Object convertToDatabaseValue(Object object) {
        // Unchecked cast; non-List arguments throw ClassCastException, and element types are not
        // verified.
        return convertToDatabaseValue((List<DoctorWithPatientCountData>) object);
    }

    public Object convertToEntityProperty(Object object) {
        return convertToEntityProperty((String) object);
    }

    public String convertToDatabaseValue(List<DoctorWithPatientCountData> stringList) {
        if (stringList == null) {
            return null;
        }
        return DateUtils.getInstance().toJson(stringList);
    }

    public List<DoctorWithPatientCountData> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken keeps the element type through erasure, so each item comes back as a
        // DoctorWithPatientCountData rather than a generic map.
        return DateUtils.getInstance().fromJson(databaseValue,
                new TypeToken<List<DoctorWithPatientCountData>>() {
                }.getType());
    }
}
