/*
 * Converts a Product to and from the JSON text greenDAO stores in a single column, and builds the
 * remote-model WeProductDocument from a Product or from a bare name. Writing goes through a Gson
 * built with ProductDocumentExcludeStrategy, so the stored JSON never holds Product's id and
 * product fields. Reading parses with the shared DateUtils Gson and then reattaches the app's DAO
 * session.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.Product;
import com.torrarex.cipla.breathefree.data.remote.model.WeProductDocument;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;

import app.util2.DateUtils;

public class ProductDocumentConverter implements PropertyConverter<Product, String> {

    /**
     * Copies the name, remote id and dosage data straight across. The company name, id and
     * ownership flag are copied only when the product has a company; otherwise those document
     * fields keep whatever they held on construction.
     */
    public WeProductDocument convertToWe(Product product) {
        WeProductDocument weProductDocument = new WeProductDocument();
        weProductDocument.setProductName(product.getProductName());
        weProductDocument.setProductId(product.getRemoteId());
        weProductDocument.setDosageFormName(product.getDosageName());
        weProductDocument.setDosageFormId(product.getDosageRemoteId());
        if(product.getCompany() != null) {
            weProductDocument.setCompanyName(product.getCompany().getCompanyName());
            weProductDocument.setCompanyId(product.getCompany().getRemoteId());
            weProductDocument.setCiplaOwnedCompany(product.getCompany().getIsCiplaOwnedCompany());
        }
        return weProductDocument;
    }

    /**
     * Sets only the product name; every other field of the document is left as constructed.
     */
    public WeProductDocument convertToWe(String productName) {
        WeProductDocument weProductDocument = new WeProductDocument();
        weProductDocument.setProductName(productName);
        return weProductDocument;
    }

    public String convertToDatabaseValue(Product product) {

        // A null Product maps to a null column value, and the matching null check on read turns a
        // null column back into null.
        if(product == null)
            return null;
        else {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // registers the strategy that leaves out Product's id and product fields
            gsonBuilder.addSerializationExclusionStrategy(new ProductDocumentExcludeStrategy());
            return gsonBuilder.create().toJson(product);
        }
    }

    public Product convertToEntityProperty(String json) {
        if(json == null) {
            return null;
        } else {
            Gson gson = DateUtils.getInstance();
            Type type = new TypeToken<Product>(){}.getType();
            Product product = gson.fromJson(json, type);
            // The parsed product is attached to the app's DAO session before it is returned.
            // Because writing left the id field out, the product read back here carries no id from
            // the JSON.
            product.__setDaoSession(BreathefreeApp.getDaoSession());
            return product;
        }
    }

    public static class ProductDocumentExcludeStrategy implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            // Matches on the exact declaring class, so an id or product field declared in any
            // other class is still written.
            if(fieldAttributes.getDeclaringClass() == Product.class &&
                    (fieldAttributes.getName().equals("id") || fieldAttributes.getName().equals("product")))
                return true;
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> aClass) {
            return false;
        }
    }
}
