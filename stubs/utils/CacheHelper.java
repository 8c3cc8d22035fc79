// Small stand-in replacement of the app's unavailable UI framework utilities: an in-memory cache keyed by class.
package utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheHelper {

    private static final CacheHelper INSTANCE = new CacheHelper();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static CacheHelper getInstance() {
        return INSTANCE;
    }

    public void put(Class<?> key, String value) {
        values.put(key.getName(), value);
    }

    public String get(Class<?> key) {
        return values.get(key.getName());
    }
}
