package app.dialer.promo.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP client for the promo server. Its base address is the system property "promo.server"
 * (default http://localhost:8080/). Each request runs on its own background thread and its
 * callback is posted to the main thread.
 */
public class NetworkClient {

    public interface ResponseCallback {
        void onResponse(int status, String body);

        void onError(int status, String error);
    }

    public static String baseUrl() {
        // Read on every call, so a changed property applies to later requests.
        return System.getProperty("promo.server", "http://localhost:8080/");
    }

    /**
     * Sends params as the form body of a POST, or as the query of a GET when not empty. A 2xx answer
     * goes to onResponse; another status, or no answer (status 0), goes to onError.
     */
    public static void request(final String params, final String path, final boolean post, final ResponseCallback callback) {
        // Bound to the main looper, not the caller's thread, so request may be called from any
        // thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays 0 when no response code was read, and onError then receives 0.
                int status = 0;
                String body;
                try {
                    // Only a GET with non-empty params gets a '?'. params must already be
                    // URL-encoded.
                    String url = baseUrl() + path + (!post && params.length() > 0 ? "?" + params : "");
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Each 10 s limit ends a stalled connect or read with an IOException.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    if (post) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = connection.getOutputStream();
                        out.write(params.getBytes("UTF-8"));
                        out.close();
                    }
                    status = connection.getResponseCode();
                    // A status of 400 or above keeps its body in the error stream; getInputStream
                    // would throw instead.
                    body = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
                    connection.disconnect();
                } catch (IOException e) {
                    // The exception text becomes the body that the callback receives.
                    body = String.valueOf(e);
                }
                final int code = status;
                final String result = body;
                // Callbacks always run on the main thread, so they may touch views.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 200 && code < 300) {
                            callback.onResponse(code, result);
                        } else {
                            callback.onError(code, result);
                        }
                    }
                });
            }
        }).start();
    }

    static String read(InputStream in) throws IOException {
        // getErrorStream can return null when the server sent no body, and the body is then "".
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        // The bytes are decoded once at the end, so a UTF-8 character split across two chunks
        // still decodes whole.
        return buffer.toString("UTF-8");
    }
}
