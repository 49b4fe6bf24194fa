package app;

/**
 * Fixed endpoints; the two socket URLs end in "Authorization=" so a value is appended by the
 * caller.
 */
public class ServerUrls {

    public static String getApiUrl() {return "https://api.motorapp.example:8443/";}

    public static String getMqttUrl() {return "wss://mqtt.motorapp.example:1883/gps?Authorization=";}

    public static String getWebSocketUrl() {return "wss://api.motorapp.example:8443/webSocket?Authorization=";}



    public static String getSiteUrl() {return "https://motorapp.example/";}

}
