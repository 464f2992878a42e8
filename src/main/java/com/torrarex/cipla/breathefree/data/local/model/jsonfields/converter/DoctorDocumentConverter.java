/*
 * Converts a Doctor to a JSON string and back for storage. Writes use a purpose-built Gson whose
 * exclusion strategy omits two Doctor fields; reads use DateUtils.getInstance().fromJson and then
 * attach the app's DaoSession. Null maps to null both ways.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;

import app.util2.DateUtils;

public class DoctorDocumentConverter {
    public Object convertToDatabaseValue(Object object) {
        return convertToDatabaseValue((Doctor) object);
    }

    public Object convertToEntityProperty(Object object) {
        return convertToEntityProperty((String) object);
    }

    public String convertToDatabaseValue(Doctor doctor) {
        if (doctor == null) {
            return null;
        }
        // Built fresh on every call; the strategy applies to serialization only, and reading goes
        // through DateUtils, so it plays no part there.
        GsonBuilder builder = new GsonBuilder();
        builder.addSerializationExclusionStrategy(new DoctorDocumentExcludeStrategy());
        Gson gson = builder.create();
        return gson.toJson(doctor);
    }

    public Doctor convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        Doctor doctor = DateUtils.getInstance().fromJson(databaseValue,
                new TypeToken<Doctor>() {
                }.getType());
        // The parsed Doctor comes from JSON, outside the DAO session, so the app's session is set
        // before returning.
        doctor.__setDaoSession(BreathefreeApp.getDaoSession());
        return doctor;
    }

    // Leaves the "id" and "clinics" fields of Doctor out of the stored JSON.
    public static class DoctorDocumentExcludeStrategy implements ExclusionStrategy {

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            // Matching on the declaring class limits the skip to fields declared in Doctor, so
            // same-named fields of nested objects are still written.
            return field.getDeclaringClass() == Doctor.class && (field.getName().equals("id") || field.getName().equals("clinics"));
        }
    }
}
