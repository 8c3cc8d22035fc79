// Small stand-in for MobTech's ShareSDK (cn.sharesdk.framework.ShareSDK), which is not served.
// It only answers getDevinfo from a static map that tests may fill; no platform is configured here.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, String> DEVINFO = new HashMap<>();

    /** Test hook: sets the value getDevinfo(platform, field) returns. */
    public static void setDevinfo(String platform, String field, String value) {
        DEVINFO.put(platform + "." + field, value);
    }

    /** The configured value for the platform's field, or null when none was set. */
    public static String getDevinfo(String platform, String field) {
        // Only setDevinfo fills this; the real ShareSDK returns the platform's configured devinfo.
        return DEVINFO.get(platform + "." + field);
    }
}
