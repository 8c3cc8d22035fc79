// Small stand-in replacement of the app's unavailable UI framework (max.main): wraps an Activity/Context for pages.
package max.main;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import dialog.Dialogs;
import max.main.manager.EventManager;

public class BaseContext {

    private static final Gson GSON = new Gson();
    private static final Util UTIL = new Util();

    private final Context context;
    private ProgressDialog loading;

    public BaseContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The wrapped Activity, or null when this wraps another Context. */
    public Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The wrapped Activity if it is an instance of the class, else null. */
    public <T> T getActivity(Class<T> cls) {
        return cls.isInstance(context) ? cls.cast(context) : null;
    }

    public Util util() {
        return UTIL;
    }

    public void toast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void alert(String message) {
        Dialogs.alert(context, message);
    }

    public void confirm(String message, Dialogs.OnClickListener ok, Dialogs.OnClickListener cancel) {
        confirm("提示", message, "确定", "取消", ok, cancel);
    }

    public void confirm(String title, String message, String okText, String cancelText,
                        Dialogs.OnClickListener ok, Dialogs.OnClickListener cancel) {
        Dialogs.confirm(context, title, message, okText, cancelText, ok, cancel);
    }

    /** A loading box that back (or a tap beside it) closes. */
    public void openLoading() {
        closeLoading();
        loading = ProgressDialog.show(context, null, "加载中...", true, true);
    }

    public void closeLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    private SharedPreferences props() {
        return context.getSharedPreferences("max_props", Context.MODE_PRIVATE);
    }

    /** The value stored under the key (JSON), or null when missing. */
    public <T> T prop(String key, Class<T> cls) {
        String json = props().getString(key, null);
        return json == null ? null : GSON.fromJson(json, cls);
    }

    public void prop(String key, Object value) {
        props().edit().putString(key, GSON.toJson(value)).apply();
    }

    public boolean propExist(String key) {
        return props().contains(key);
    }

    public void propRemove(String key) {
        props().edit().remove(key).apply();
    }

    public void setEvent(String name, EventManager.OnEventListener listener) {
        EventManager.setEvent(name, listener);
    }

    public void fireEvent(String name) {
        EventManager.fireEvent(name);
    }

    public void fireEvent(String name, boolean mainThread) {
        if (mainThread) {
            new Handler(Looper.getMainLooper()).post(() -> EventManager.fireEvent(name));
        } else {
            EventManager.fireEvent(name);
        }
    }

    /** Posts the listener to the main thread (its event has a null name). */
    public void threadMain(EventManager.OnEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onEvent(new EventManager.Event(null)));
    }

    /** Starts the activity; the animation code is not used by this stand-in. */
    public void startActivity(Class<?> cls, int animateCode) {
        context.startActivity(new Intent(context, cls));
    }

    public void finishActivity(int animateCode) {
        getActivity().finish();
    }

    public void replaceFragment(int id, Fragment fragment) {
        getActivity().getFragmentManager().beginTransaction().replace(id, fragment).commit();
    }

    public void requestPermission(String[] permissions, int requestCode) {
        getActivity().requestPermissions(permissions, requestCode);
    }

    public void clipboardText(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public int px(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int statusHeight() {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public int dimenResId(int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    public String stringResId(int id) {
        return context.getString(id);
    }

    public String packageName() {
        return context.getPackageName();
    }

    public String appVersion() {
        try {
            return context.getPackageManager().getPackageInfo(packageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A string meta-data value of the application in the manifest. */
    public String metaDataApplication(String key) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName(), PackageManager.GET_META_DATA)
                    .metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The asset's text (UTF-8), or null when it cannot be read. */
    public String assetsFile(String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public String dirCache() {
        return context.getCacheDir().getAbsolutePath();
    }

    public void inputShow(BaseView element) {
        element.toView().requestFocus();
        input().showSoftInput(element.toView(), InputMethodManager.SHOW_IMPLICIT);
    }

    public void inputHide(BaseView element) {
        input().hideSoftInputFromWindow(element.toView().getWindowToken(), 0);
    }

    private InputMethodManager input() {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
