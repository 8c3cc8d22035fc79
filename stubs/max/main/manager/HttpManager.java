// Small stand-in replacement of the app's unavailable UI framework (max.main): HTTP GET with HttpURLConnection.
package max.main.manager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import max.main.BaseContext;

public class HttpManager extends Manager {

    public interface ResultCallbackEx {
        /** Any HTTP answer, whatever its status code. */
        void onResult(HttpResult result);

        /** The request failed with an I/O error. */
        void onError(HttpResult result);
    }

    public static class HttpResult {
        private int code;
        private String content;

        public String getContent() {
            return content;
        }
    }

    public HttpManager(BaseContext max) {
        super(max);
    }

    /** GET on a background thread; the callback runs on the main thread. */
    public void get(String url, ResultCallbackEx callback) {
        new Thread(() -> {
            HttpResult result = new HttpResult();
            try {
                // Non-ASCII characters and spaces (e.g. in a channel name) are percent-encoded, as HTTP clients do.
                StringBuilder ascii = new StringBuilder();
                for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
                    ascii.append(b < 0 || b == ' ' ? String.format("%%%02X", b & 0xff) : String.valueOf((char) b));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(ascii.toString()).openConnection();
                result.code = connection.getResponseCode();
                InputStream in = result.code < 400 ? connection.getInputStream() : connection.getErrorStream();
                result.content = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                connection.disconnect();
                max.threadMain(event -> callback.onResult(result));
            } catch (IOException e) {
                max.threadMain(event -> callback.onError(result));
            }
        }).start();
    }
}
