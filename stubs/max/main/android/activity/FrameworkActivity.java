// Small stand-in replacement of the app's unavailable UI framework (max.main): the base Activity of the pages.
package max.main.android.activity;

import android.app.Activity;
import android.os.Bundle;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

public class FrameworkActivity extends Activity {

    public interface PermissionResultListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    protected BaseContext context;

    private PermissionResultListener permissionResultListener;

    /** The page's layout. */
    protected int onLayout() {
        return 0;
    }

    /** Runs once, after onCreate, with the views bound. */
    protected void onInit() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = new BaseContext(this);
        setContentView(onLayout());
        ViewInjector.inject(context, this, this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onInit();
    }

    public void setActivityRequestPermissionsResult(PermissionResultListener listener) {
        permissionResultListener = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionResultListener != null) {
            permissionResultListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
