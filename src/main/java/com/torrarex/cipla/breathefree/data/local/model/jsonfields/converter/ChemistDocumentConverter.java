/*
 * Stores a Chemist as a JSON string and rebuilds it, with DateUtils.getInstance() doing both
 * conversions; null maps to null.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.Chemist;

import app.util2.DateUtils;

public class ChemistDocumentConverter {
    public Object convertToDatabaseValue(Object object) {
        return convertToDatabaseValue((Chemist) object);
    }

    public Object convertToEntityProperty(Object object) {
        return convertToEntityProperty((String) object);
    }

    public String convertToDatabaseValue(Chemist document) {
        if (document == null) {
            return null;
        }
        return DateUtils.getInstance().toJson(document);
    }

    public Chemist convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Chemist is not generic, so a class literal is enough as the target type here.
        Chemist chemist = DateUtils.getInstance().fromJson(databaseValue, Chemist.class);
        // Parsing creates the object outside the DAO session, so BreathefreeApp's session is set
        // on it before it is returned.
        chemist.__setDaoSession(BreathefreeApp.getDaoSession());
        return chemist;
    }
}
