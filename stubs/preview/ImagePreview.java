// Small stand-in for the image preview library (preview.ImagePreview), which is not served.
// show() displays the chosen image full screen in a Dialog (tap to close) and records its URL.
package preview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.ImageView;

import java.util.ArrayList;

import max.main.BaseContext;
import max.main.BaseView;

public class ImagePreview {

    private static volatile String lastShown;

    /** Test hook: the URL of the image last passed to show(). */
    public static String getLastShown() {
        return lastShown;
    }

    public static class Builder {
        private final Activity activity;
        private ArrayList<String> images;
        private int index;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setImages(ArrayList<String> images) {
            this.images = images;
            return this;
        }

        public Builder setIndicatorEnabled(boolean enabled) {
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setSaveEnabled(boolean enabled) {
            return this;
        }

        /** Callable from the JavaScript bridge thread: the dialog is built on the main thread. */
        public void show() {
            String url = images.get(index);
            lastShown = url;
            activity.runOnUiThread(() -> {
                ImageView imageView = new ImageView(activity);
                imageView.setBackgroundColor(Color.BLACK);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.setContentView(imageView);
                imageView.setOnClickListener(v -> dialog.dismiss());
                BaseView.create(new BaseContext(activity), imageView).loadImage(url);
                dialog.show();
            });
        }
    }
}
