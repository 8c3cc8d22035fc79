// Small stand-in replacement of the app's unavailable UI framework (max.main): wraps a View as an "element".
package max.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URL;

public class BaseView {

    public interface OnClickListener {
        void onClick(BaseView view);
    }

    public interface NavBarClickListener {
        void onClick(BaseView view);
    }

    public interface AnimationListener {
        void onAnimationStart(BaseView view, Animation animation);

        void onAnimationEnd(BaseView view, Animation animation);

        void onAnimationRepeat(BaseView view, Animation animation);
    }

    private static Constructor<?> elementConstructor;

    private final BaseContext context;
    private final View view;

    public BaseView(BaseContext context, View view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Wraps the view in the app's element class {@code <applicationPackage>.app.Element} (found once), or in a
     * BaseView when the app has none. A null view gives null.
     */
    public static BaseView create(BaseContext context, View view) {
        if (view == null) {
            return null;
        }
        try {
            if (elementConstructor == null) {
                Class<?> cls;
                try {
                    cls = Class.forName(context.getContext().getApplicationContext().getPackageName() + ".app.Element");
                } catch (ClassNotFoundException e) {
                    cls = BaseView.class;
                }
                elementConstructor = cls.getConstructor(BaseContext.class, View.class);
            }
            return (BaseView) elementConstructor.newInstance(context, view);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public View toView() {
        return view;
    }

    public <T> T toView(Class<T> cls) {
        return cls.cast(view);
    }

    public BaseView find(int id) {
        return create(context, view.findViewById(id));
    }

    public BaseView childAt(int index) {
        return create(context, ((ViewGroup) view).getChildAt(index));
    }

    public void text(String text) {
        ((TextView) view).setText(text);
    }

    public String text() {
        return ((TextView) view).getText().toString();
    }

    public void textChanged(TextWatcher watcher) {
        ((TextView) view).addTextChangedListener(watcher);
    }

    public void visible(int visibility) {
        view.setVisibility(visibility);
    }

    public void image(int resId) {
        ((ImageView) view).setImageResource(resId);
    }

    public void click(OnClickListener listener) {
        view.setOnClickListener(v -> listener.onClick(this));
    }

    public void click() {
        view.performClick();
    }

    public void height(int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public void width(int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public void paddingTop(int top) {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    public void loadImage(String url) {
        loadImageFadeIn(url, false);
    }

    /** Downloads the image on a background thread and sets it on the main thread; failures are ignored. */
    public void loadImageFadeIn(String url, boolean fadeIn) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    context.threadMain(event -> {
                        ((ImageView) view).setImageBitmap(bitmap);
                        if (fadeIn) {
                            fade(0f, 1f, 300L, null);
                        }
                    });
                }
            } catch (Exception ignored) {
            }
        }).start();
    }

    /** Fades from fully visible to the alpha. */
    public void fadeOut(float alpha, long ms, AnimationListener listener) {
        fade(1f, alpha, ms, listener);
    }

    /** Fades from invisible to the alpha. */
    public void fadeIn(float alpha, long ms, AnimationListener listener) {
        fade(0f, alpha, ms, listener);
    }

    private void fade(float from, float to, long ms, AnimationListener listener) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(ms);
        animation.setFillAfter(true);
        if (listener != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                    listener.onAnimationStart(BaseView.this, a);
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    listener.onAnimationEnd(BaseView.this, a);
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                    listener.onAnimationRepeat(BaseView.this, a);
                }
            });
        }
        view.startAnimation(animation);
    }
}
