package web;

import constant.UrlConfig;

public class UrlHelper {

    private static final UrlHelper INSTANCE = new UrlHelper();

    public static UrlHelper getInstance() {
        return INSTANCE;
    }

    /** Fills {0}, {1}... with the args; a relative template is put under the base URL. */
    public String build(String template, Object... args) {
        String url = template.startsWith("http") ? template : UrlConfig.getBaseUrl() + template;
        for (int i = 0; i < args.length; i++) {
            url = url.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return url;
    }
}
