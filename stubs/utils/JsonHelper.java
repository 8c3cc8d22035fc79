// Small stand-in replacement of the app's unavailable UI framework utilities: JSON writing with Gson.
package utils;

import com.google.gson.Gson;

public class JsonHelper {

    private static final JsonHelper INSTANCE = new JsonHelper();

    private final Gson gson = new Gson();

    public static JsonHelper getInstance() {
        return INSTANCE;
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
