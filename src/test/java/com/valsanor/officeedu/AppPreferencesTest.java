/*
 * Checks AppPreferences' defaults and stored values on the application context. It shows that the
 * open-app date is kept separately for each signed-in user, and that recordOpenTime keeps only the
 * first time it records.
 */
package com.valsanor.officeedu;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.valsanor.officeedu.manager.app.AppPreferences;
import com.valsanor.officeedu.model.prop.AuthResultModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import max.main.BaseContext;

public class AppPreferencesTest extends AppTestBase {

    @Test
    public void propertiesUserKeysAndOpenTime() {
        BaseContext c = new BaseContext(RuntimeEnvironment.getApplication());
        AppPreferences p = AppPreferences.create(c);
        assertFalse(p.isAppStoreRating() || p.getBoolProp("K"));
        assertTrue(p.isCacheEnabled());
        assertNull(p.getAuthResult());
        assertEquals("", p.getOpenAppDate());
        p.setAppStoreRating(true);
        p.setBoolProp("K", true);
        p.setCacheEnabled(false);
        p.setOpenAppDate("d0");
        assertTrue(p.isAppStoreRating() && p.getBoolProp("K"));
        assertFalse(p.getBoolProp("K2") || p.isCacheEnabled());
        p.setAuthResult(new Gson().fromJson("{token:'t',user:{id:7}}", AuthResultModel.class));
        assertEquals("t", p.getAuthResult().getToken());
        // While user 7 is signed in, the date comes from a separate key, so the earlier "d0" is
        // not seen.
        assertEquals("", p.getOpenAppDate());
        p.setOpenAppDate("d7");
        // The per-user key ends with the user's id.
        assertEquals("d7", c.prop("APP_PROP_OPEN_APP_DATE_7", String.class));
        p.clearAuthResult();
        assertNull(p.getAuthResult());
        // Signing out brings back the date that was stored with no user signed in.
        assertEquals("d0", p.getOpenAppDate());
        assertEquals(0, p.getOpenTime());
        long t = System.currentTimeMillis();
        p.recordOpenTime();
        assertTrue(p.getOpenTime() >= t);
        c.prop("APP_PROP_OPEN_TIME", 5L);
        // An existing open time is kept, so recording again leaves the value at 5.
        p.recordOpenTime();
        assertEquals(5, p.getOpenTime());
    }
}
