/*
 * Holds the single mutable base URL that request paths and UrlConfig are joined to.
 */
package server;

public class ServerConfig {

    /** Base URL of the API server; the config may replace it. */
    public static String serverUrl = System.getProperty("officeedu.server", "http://127.0.0.1:18080/");
}
