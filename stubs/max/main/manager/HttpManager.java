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

        public int getCode() {
            return code;
        }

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
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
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
