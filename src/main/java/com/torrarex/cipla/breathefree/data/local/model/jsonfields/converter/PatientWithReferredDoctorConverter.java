/*
 * Keeps a list of PatientDoctorInfo as one JSON string and rebuilds the list with
 * DateUtils.getInstance(); null stays null in both directions.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.google.gson.reflect.TypeToken;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.PatientDoctorInfo;

import app.util2.DateUtils;

import java.util.List;

public class PatientWithReferredDoctorConverter {
    public Object convertToDatabaseValue(Object object) {
        // Unchecked cast; element types go unverified, and non-List input throws
        // ClassCastException.
        return convertToDatabaseValue((List<PatientDoctorInfo>) object);
    }

    public Object convertToEntityProperty(Object object) {
        return convertToEntityProperty((String) object);
    }

    public String convertToDatabaseValue(List<PatientDoctorInfo> stringList) {
        if (stringList == null) {
            return null;
        }
        return DateUtils.getInstance().toJson(stringList);
    }

    public List<PatientDoctorInfo> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken preserves the element type; because PatientDoctorInfo has no equals,
        // parsed items never equal existing instances, even with identical fields.
        return DateUtils.getInstance().fromJson(databaseValue,
                new TypeToken<List<PatientDoctorInfo>>() {
                }.getType());
    }
}
