// Small stand-in replacement of the app's unavailable UI framework: AlertDialog-based alert and confirm dialogs.
package dialog;

import android.app.AlertDialog;
import android.content.Context;

public class Dialogs {

    public interface OnClickListener {
        void onClick();
    }

    public static void alert(Context context, String message) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage(message).setPositiveButton("确定", null).show();
    }

    public static void confirm(Context context, String title, String message, String okText, String cancelText,
                               OnClickListener ok, OnClickListener cancel) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, (d, w) -> ok.onClick())
                .setNegativeButton(cancelText, (d, w) -> cancel.onClick())
                .setOnCancelListener(d -> cancel.onClick())
                .show();
    }
}
