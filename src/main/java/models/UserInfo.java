/*
 * Holds the app config as read-only fields and provides isVersionLower, a numeric comparison of
 * dotted version strings.
 */
package models;

import max.main.BaseContext;

/** The app config from main/app/get_config. */
public class UserInfo {

    String serverUrl;
    String webPath;
    String uid;
    String newVersion;
    String minVersion;
    String downloadUrl;
    String videoUrl;
    String vipImage;
    String privacyKey;
    String qq;
    /**
     * Defaults to true. Because the class has a no-argument constructor, Gson runs the field
     * initializers, so the value stays true when the JSON leaves the key out.
     */
    boolean wechatPayFirst = true;
    boolean review;

    public UserInfo() {
    }

    /** An empty config, used when the server sends none. */
    public UserInfo(BaseContext context) {
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getWebPath() {
        return webPath;
    }

    public String getUid() {
        return uid;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVipImage() {
        return vipImage;
    }

    public String getPrivacyKey() {
        return privacyKey;
    }

    /** QQ number of the customer service. */
    public String getQq() {
        return qq;
    }

    public boolean isWechatPayFirst() {
        return wechatPayFirst;
    }

    public boolean isReview() {
        return review;
    }

    /** Whether dotted version current is below other (e.g. "1.2" < "1.10"); a missing other is not. */
    public boolean isVersionLower(String current, String other) {
        if (other == null || other.isEmpty()) {
            return false;
        }
        // Each part is compared as an integer, so "1.9" against "1.10" compares 9 with 10; a
        // non-numeric part makes parseInt throw NumberFormatException.
        String[] a = current.split("\\."), b = other.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A shorter version is padded with zeros. "1.0" against "1.0.10" compares 0 with 10 at
            // index 2 and returns true, while "1.0" against "1.0.0" stays equal to the end and
            // returns false.
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }
}
