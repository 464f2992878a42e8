/*
 * Turns an Activity into a JSON string for a database column and back. Writing builds a Gson with
 * an exclusion strategy for two Product fields; reading goes through
 * DateUtils.getInstance().fromJson, then attaches the application's DaoSession. Null maps to null
 * both ways.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.Product;

import app.util2.DateUtils;

public class ActivityDocumentConverter {
    /**
     * The cast selects the typed overload; without it the call would resolve to this same method
     * and recurse endlessly. A non-Activity argument throws ClassCastException.
     */
    public Object convertToDatabaseValue(Object object) {
        return convertToDatabaseValue((Activity) object);
    }

    public Object convertToEntityProperty(Object object) {
        return convertToEntityProperty((String) object);
    }

    public String convertToDatabaseValue(Activity activity) {
        if (activity == null) {
            return null;
        }
        // Built fresh on every call; the strategy is registered for serialization only, and reads
        // go through DateUtils, so it plays no part there.
        GsonBuilder builder = new GsonBuilder();
        builder.addSerializationExclusionStrategy(new ActivityDocumentExcludeStrategy());
        Gson gson = builder.create();
        return gson.toJson(activity);
    }

    public Activity convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        Activity activity = DateUtils.getInstance().fromJson(databaseValue,
                new TypeToken<Activity>() {
                }.getType());
        activity.__setDaoSession(BreathefreeApp.getDaoSession());
        return activity;
    }

    // Leaves the "id" and "product" fields of Product out of the stored JSON.
    public static class ActivityDocumentExcludeStrategy implements ExclusionStrategy {

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            // Matching the declaring class limits the skip to fields declared in Product, so an id
            // field on Activity or any other class is still written.
            return field.getDeclaringClass() == Product.class && (field.getName().equals("id") || field.getName().equals("product"));
        }
    }
}
