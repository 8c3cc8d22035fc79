/*
 * Paths and URLs built on ServerConfig's mutable base URL.
 */
package constant;

import server.ServerConfig;

public class UrlConfig {

    /** Relative to the base URL; {0} is the uid. */
    public static String paymentInfoUrl = "main/pay/payment_info?uid={0}";

    /**
     * Computed once, when the class loads, so a later change to ServerConfig.serverUrl does not
     * reach it, unlike getBaseUrl.
     */
    public static String webUrl = getBaseUrl() + "web/";

    public static String getBaseUrl() {
        return ServerConfig.serverUrl;
    }
}
