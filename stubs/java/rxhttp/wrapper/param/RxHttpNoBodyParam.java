/*
 * Builds a GET request whose URL is the resolved address plus each added pair encoded and joined
 * with "?" or "&", then fetches it on the io scheduler with HttpURLConnection, parsing the body
 * with Gson or writing it to a file. Unlike RxHttp, which accepts any 2xx answer, this stub fails
 * on every status but 200.
 */
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import rxhttp.RxHttpPlugins;

/**
 * Stand-in for RxHttp's request builder (not served): a real HTTP GET with the added query
 * parameters, its JSON answer parsed with Gson, or its body saved to a file.
 */
public class RxHttpNoBodyParam {

    private final StringBuilder url;

    RxHttpNoBodyParam(String url) {
        this.url = new StringBuilder(RxHttpPlugins.resolve(url));
    }

    public RxHttpNoBodyParam add(String key, Object value) {
        url.append(url.indexOf("?") < 0 ? '?' : '&')
                .append(encode(key)).append('=').append(encode(String.valueOf(value)));
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        String address = ascii(url.toString());
        return Observable.fromCallable(() -> new Gson().fromJson(fetch(address).toString("UTF-8"), type))
                .subscribeOn(Schedulers.io());
    }

    /** Saves the answer's body to destPath and emits destPath. */
    public Observable<String> asDownload(String destPath) {
        String address = ascii(url.toString());
        return Observable.fromCallable(() -> {
            ByteArrayOutputStream body = fetch(address);
            try (FileOutputStream file = new FileOutputStream(destPath)) {
                body.writeTo(file);
            }
            return destPath;
        }).subscribeOn(Schedulers.io());
    }

    private static ByteArrayOutputStream fetch(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + address);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out;
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Spaces and non-ASCII characters percent-encoded as UTF-8, as OkHttp sends a URL. */
    private static String ascii(String s) {
        StringBuilder out = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            out.append(b > ' ' && b < 127 ? String.valueOf((char) b) : String.format("%%%02X", b & 0xff));
        }
        return out.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
