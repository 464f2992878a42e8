/*
 * Stores a User as JSON in one greenDAO column with its authToken, refreshToken, syncToken and
 * geographies members removed, and reads it back with the shared DateUtils Gson. A User rebuilt
 * from this column therefore never gets those four members from it.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.torrarex.cipla.breathefree.data.local.model.User;

import org.greenrobot.greendao.converter.PropertyConverter;

import app.util2.DateUtils;

public class UserDocumentConverter implements PropertyConverter<User, String> {
    public String convertToDatabaseValue(User user) {
        if(user == null)
            return null;
        else {

            // A plain Gson is used on write, so fields that are null are left out of the JSON.
            Gson gson = new Gson();

            // serialize into a tree first so the token and geography members can be dropped
            Class<?> clazz = user.getClass();
            JsonTreeWriter jsonTreeWriter = new JsonTreeWriter();
            gson.toJson(user, clazz, jsonTreeWriter);

            JsonElement jsonElement = jsonTreeWriter.get();

            // remove does nothing when a key is absent, so a user without any of these members is
            // still stored normally.
            jsonElement.getAsJsonObject().remove("authToken");

            jsonElement.getAsJsonObject().remove("refreshToken");

            jsonElement.getAsJsonObject().remove("syncToken");

            jsonElement.getAsJsonObject().remove("geographies");

            return gson.toJson(jsonElement);
        }
    }

    public User convertToEntityProperty(String json) {
        if(json == null) {
            return null;
        } else {
            Gson gson = DateUtils.getInstance();
            User user = gson.fromJson(json, User.class);
            return user;
        }
    }
}
