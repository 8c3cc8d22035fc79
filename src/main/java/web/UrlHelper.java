/*
 * Joins URL templates to the current base URL and fills their placeholders; the base is read on
 * every call, so a changed ServerConfig applies straight away.
 */
package web;

import constant.UrlConfig;
import max.main.Util;

public class UrlHelper {

    private static final UrlHelper INSTANCE = new UrlHelper();

    public static UrlHelper getInstance() {
        return INSTANCE;
    }

    /** The template under the base URL, with {0}, {1}... filled with the args. */
    public String build(String template, Object... args) {
        return new Util().str().format(UrlConfig.getBaseUrl() + template, args);
    }
}
