// Small stand-in replacement of the app's unavailable UI framework (max.main): the helpers behind BaseContext.util().
package max.main;

import utils.CountDownHelper;

public class Util {

    public CountDownHelper countDown() {
        return new CountDownHelper();
    }

    public Str str() {
        return new Str();
    }

    public Log log() {
        return new Log();
    }

    public Date date() {
        return new Date();
    }

    public Color color() {
        return new Color();
    }

    public static class Str {
        public boolean isEmpty(String s) {
            return s == null || s.isEmpty();
        }

        public boolean isNotEmpty(String s) {
            return !isEmpty(s);
        }

        /** Replaces {0}, {1}, ... with the arguments. */
        public String format(String pattern, Object... args) {
            for (int i = 0; i < args.length; i++) {
                pattern = pattern.replace("{" + i + "}", String.valueOf(args[i]));
            }
            return pattern;
        }
    }

    public static class Log {
        public void debug(Class<?> cls, String message) {
            android.util.Log.d(cls.getSimpleName(), message);
        }
    }

    public static class Date {
        public long now() {
            return System.currentTimeMillis();
        }
    }

    public static class Color {
        public int parse(String color) {
            return android.graphics.Color.parseColor(color);
        }
    }
}
