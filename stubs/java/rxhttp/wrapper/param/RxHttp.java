package rxhttp.wrapper.param;

/**
 * Stand-in for RxHttp (not served): starts a GET request to a path relative to the base URL, or
 * to an absolute URL.
 */
public class RxHttp {

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }
}
