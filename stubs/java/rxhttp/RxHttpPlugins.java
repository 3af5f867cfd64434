package rxhttp;

/**
 * Stand-in for RxHttp's settings (RxHttp is not served): the base URL that relative request paths
 * resolve against.
 */
public class RxHttpPlugins {

    private static String baseUrl = "";

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
