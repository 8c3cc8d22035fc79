/*
 * Wraps the framework's key-value prop store with typed accessors. Each getter reads a fixed key
 * and substitutes a default when the key is absent, and each matching setter writes the same key.
 * A key can be scoped per user by appending the signed-in user's id, which comes from the stored
 * auth result. Only the open-app date is scoped this way; the auth result, the open time and the
 * flags are shared across users.
 */
package com.valsanor.officeedu.manager.app;

import com.valsanor.officeedu.model.prop.AuthResultModel;

import api.ApiManager;

import max.main.BaseContext;

public class AppPreferences extends ApiManager {

    public AppPreferences(BaseContext context) {
        super(context);
    }

    /**
     * With append true and user id 42, "APP_PROP_OPEN_APP_DATE" becomes
     * "APP_PROP_OPEN_APP_DATE_42". Without an auth result or user the plain key is used, so a date
     * written before login is not seen after it.
     */
    private String appendUserSuffix(String source, boolean append) {
        if(append) {
            AuthResultModel result = getAuthResult();
            if(result != null && result.getUser() != null) {
                return source + "_" + result.getUser().getId();
            }
        }
        return source;
    }

    public static AppPreferences create(BaseContext context) {
        return new AppPreferences(context);
    }


    public boolean getBoolProp(String key) {
        Boolean value = context.prop(key, Boolean.class);
        return value == null ? false : value;
    }

    public boolean isAppStoreRating() {
        Boolean value = context.prop("APP_PROP_APP_STORE_RATING", Boolean.class);
        return value == null ? false: value;
    }

    public AuthResultModel getAuthResult() {
        // This key is never scoped, because the user suffix itself is read from this value.
        return context.prop(appendUserSuffix("APP_PROP_CURRENT_AUTH_RESULT", false), AuthResultModel.class);
    }

    public boolean isCacheEnabled() {
        Boolean value = context.prop("APP_PROP_ENABLE_CACHE", Boolean.class);
        // Caching defaults to on when never set, while the other flags default to off.
        return value == null ? true : value;
    }

    public String getOpenAppDate() {
        String key = appendUserSuffix("APP_PROP_OPEN_APP_DATE", true);
        if(context.propExist(key)) {
            return context.prop(key, String.class);
        }
        return "";
    }

    public long getOpenTime() {
        Long value = context.prop(appendUserSuffix("APP_PROP_OPEN_TIME", false), Long.class);
        // Returns 0 when no open time has been recorded.
        return value == null ? 0 : value;
    }

    public void clearAuthResult() {
        String key = appendUserSuffix("APP_PROP_CURRENT_AUTH_RESULT", false);
        if(context.propExist(key)) {
            context.propRemove(key);
        }
    }

    public void setBoolProp(String key, boolean bool) {
        context.prop(key, bool);
    }

    public void setAppStoreRating(boolean rating) {
        context.prop("APP_PROP_APP_STORE_RATING", rating);
    }

    public void setAuthResult(AuthResultModel result) {
        context.prop(appendUserSuffix("APP_PROP_CURRENT_AUTH_RESULT", false), result);
    }

    public void setCacheEnabled(boolean enable) {
        context.prop("APP_PROP_ENABLE_CACHE", enable);
    }

    public void setOpenAppDate(String date) {
        context.prop(appendUserSuffix("APP_PROP_OPEN_APP_DATE", true), date);
    }

    public void recordOpenTime() {
        // Writes only while no time is stored, so the earliest open time is kept until the key is
        // removed.
        if(getOpenTime() == 0) {
            context.prop(appendUserSuffix("APP_PROP_OPEN_TIME", false), context.util().date().now());
        }
    }
}
