// Small stand-in replacement of the app's unavailable UI framework utilities: a one-shot timer on the main thread.
package utils;

import android.os.Handler;
import android.os.Looper;

public class CountDownHelper {

    public interface TaskFinishCallback {
        void onFinish();
    }

    /** Calls {@code callback.onFinish()} on the main thread after {@code ms} milliseconds. */
    public void start(long ms, TaskFinishCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(callback::onFinish, ms);
    }
}
