// Small stand-in replacement of the app's unavailable UI framework (max.main): process-wide named events.
package max.main.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One listener per event name; setting a name again replaces its listener. */
public class EventManager {

    private static final Map<String, OnEventListener> LISTENERS = new ConcurrentHashMap<>();

    public interface OnEventListener {
        void onEvent(Event event);
    }

    public static class Event {
        private final String name;

        public Event(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static void setEvent(String name, OnEventListener listener) {
        LISTENERS.put(name, listener);
    }

    /** Runs the listener for the name, if any, on the calling thread. */
    public static void fireEvent(String name) {
        OnEventListener listener = LISTENERS.get(name);
        if (listener != null) {
            listener.onEvent(new Event(name));
        }
    }
}
