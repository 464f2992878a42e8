/*
 * Stores a Question as JSON text in one greenDAO column. Both directions use the shared DateUtils
 * Gson, so writing and reading follow the same configuration, and a null question and a null
 * column map to each other.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.Question;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;

import app.util2.DateUtils;

public class QuestionDocumentConverter implements PropertyConverter<Question, String> {

    public String convertToDatabaseValue(Question question) {
        if(question == null)
            return null;
        else {
            Gson gson = DateUtils.getInstance();
            return gson.toJson(question);
        }
    }

    public Question convertToEntityProperty(String json) {
        if(json == null) {
            return null;
        } else {
            Gson gson = DateUtils.getInstance();
            Type type = new TypeToken<Question>(){}.getType();
            Question question = gson.fromJson(json, type);
            // Reattaches the app's DAO session to the freshly parsed question before it is
            // returned.
            question.__setDaoSession(BreathefreeApp.getDaoSession());
            return question;
        }
    }
}
