/*
 * Resolves the base URLs the app connects to. When the carclub.server system property is set,
 * every URL is derived from it; otherwise each getter returns its own fixed default.
 */
package app;

public class ServerUrls {
    /** The setting that points the app at another server, e.g. -Dcarclub.server=http://127.0.0.1:8080/ */
    private static String server() {return System.getProperty("carclub.server");}

    /**
     * Swaps only a leading http for ws, so http becomes ws and https becomes wss. The path is
     * appended with no separator, so the property value must end with a slash.
     */
    private static String socket(String path) {return server().replaceFirst("^http", "ws") + path;}

    public static String getApiUrl() {return server() != null ? server() : "https://api.motorapp.example:8443/";}

    public static String getMqttUrl() {return server() != null ? socket("gps?Authorization=") : "wss://mqtt.motorapp.example:1883/gps?Authorization=";}

    public static String getWebSocketUrl() {return server() != null ? socket("webSocket?Authorization=") : "wss://api.motorapp.example:8443/webSocket?Authorization=";}



    public static String getSiteUrl() {return server() != null ? server() : "https://motorapp.example/";}

}
