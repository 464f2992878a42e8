/*
 * Writes a CounsellingCenter to a JSON string and reads it back via DateUtils.getInstance(),
 * re-linking the parsed object to the app's DaoSession; null yields null.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingCenter;

import app.util2.DateUtils;

public class CounsellingCenterDocumentConverter {
    public Object convertToDatabaseValue(Object object) {
        // Casting selects the typed overload rather than recursing into this one; a wrong type
        // throws ClassCastException.
        return convertToDatabaseValue((CounsellingCenter) object);
    }

    public Object convertToEntityProperty(Object object) {
        return convertToEntityProperty((String) object);
    }

    public String convertToDatabaseValue(CounsellingCenter document) {
        if (document == null) {
            return null;
        }
        return DateUtils.getInstance().toJson(document);
    }

    public CounsellingCenter convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        CounsellingCenter center = DateUtils.getInstance().fromJson(databaseValue, CounsellingCenter.class);
        // Done before returning so callers get an object tied to BreathefreeApp's session.
        center.__setDaoSession(BreathefreeApp.getDaoSession());
        return center;
    }
}
