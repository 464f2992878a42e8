/*
 * Stores a list of reason strings as one JSON array in a greenDAO column, for example ["a","b"],
 * and parses it back into a list; null maps to null in both directions.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

import app.util2.DateUtils;

public class ReasonListConverter implements PropertyConverter<List<String>, String> {
    public String convertToDatabaseValue(List<String> reasons) {
        if(reasons == null) {
            return null;
        } else {
            Gson gson = DateUtils.getInstance();
            return gson.toJson(reasons);
        }
    }

    public List<String> convertToEntityProperty(String jsonString) {
        if(jsonString == null) {
            return null;
        } else {
            Gson gson = DateUtils.getInstance();
            // The TypeToken keeps the List<String> element type, which erasure would otherwise
            // hide from Gson.
            Type type = new TypeToken<List<String >>(){}.getType();
            List<String> reasons = gson.fromJson(jsonString, type);
            return reasons;
        }
    }
}
