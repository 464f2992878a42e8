/*
 * Stores a list of TeamBusiness objects as a JSON array in one greenDAO column and parses it back
 * with the shared DateUtils Gson. Null maps to null both ways, and an empty list round-trips as
 * [].
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.TeamBusiness;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

import app.util2.DateUtils;

public class TeamBusinessConverter implements PropertyConverter<List<TeamBusiness>, String> {
    public String convertToDatabaseValue(List<TeamBusiness> teamBusinesses) {
        if(teamBusinesses == null)
            return null;
        else {
            Gson gson = DateUtils.getInstance();
            return gson.toJson(teamBusinesses);
        }
    }

    public List<TeamBusiness> convertToEntityProperty(String json) {
        if(json == null) {
            return null;
        } else {
            Gson gson = DateUtils.getInstance();
            // Without this TypeToken Gson would not know the element type and would fill the list
            // with maps instead of TeamBusiness objects.
            Type type = new TypeToken<List<TeamBusiness>>(){}.getType();
            List<TeamBusiness> teamBusinesses = gson.fromJson(json, type);
            return teamBusinesses;
        }
    }
}
