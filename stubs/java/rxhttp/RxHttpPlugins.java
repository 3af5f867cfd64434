package rxhttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for RxHttp's settings (RxHttp is not served): the base URL that relative request paths
 * resolve against, and hosts whose absolute URLs are sent elsewhere.
 */
public class RxHttpPlugins {

    private static String baseUrl = "";
    private static final Map<String, String> hosts = new LinkedHashMap<>();

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** Requests to an absolute URL starting with {@code from} go to {@code to} in its place. */
    public static void mapHost(String from, String to) {
        hosts.put(from, to);
    }

    public static String resolve(String url) {
        if (!url.contains("://")) {
            return baseUrl + url;
        }
        for (Map.Entry<String, String> host : hosts.entrySet()) {
            if (url.startsWith(host.getKey())) {
                return host.getValue() + url.substring(host.getKey().length());
            }
        }
        return url;
    }
}
