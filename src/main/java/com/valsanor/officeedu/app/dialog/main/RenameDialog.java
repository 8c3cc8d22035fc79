/*
 * Shows a single-line text box for entering a name and reports the result through
 * OnResultListener. The name field is the shared state: setName writes it, and also the box once
 * the views are bound; typing keeps it in sync through afterTextChanged; and OK hands getName() to
 * the listener. The soft keyboard is requested when the dialog is created and hidden again inside
 * dismiss.
 */
package com.valsanor.officeedu.app.dialog.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.dialog.base.BaseDialog;

import max.main.BaseContext;

public class RenameDialog extends BaseDialog {

    Element ll_main;
    Element et_name;
    Element btn_cancel, btn_ok;

    /**
     * Holds the current text, updated after every edit, so getName returns what the box shows.
     */
    String name;

    public interface OnResultListener{
        void onResult(String name);
    }

    OnResultListener onResultListener;

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    public RenameDialog(BaseContext mBaseContext) {
        super(mBaseContext, R.style.MActionSheetDialog);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard tied to the text box before the window closes, whether the close
        // comes from cancel, OK or any other dismiss call.
        manager.inputHide(et_name);
        super.dismiss();
    }

    @Override
    protected int onLayout() {
        return R.layout.dialog_rename;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        // Before onCreate the views are not bound, so only the field is stored here, and onCreate
        // later copies it into the box.
        if(et_name != null){
            et_name.text(name);
            et_name.toView(EditText.class).selectAll();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        et_name.text(name);
        EditText editText = et_name.toView(EditText.class);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setSingleLine();
        editText.requestFocus();
        editText.selectAll();
        // Posted so the keyboard request runs after the work already queued on the view, once
        // focus has been requested above.
        editText.post(new Runnable() {
            @Override
            public void run() {
                manager.inputShow(et_name);
            }
        });
        et_name.textChanged(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                name = et_name.text();
            }
        });
        btn_cancel.click((v)->{
            dismiss();
        });
        // With no listener set, OK only closes the dialog.
        btn_ok.click((v)->{
            if(onResultListener != null){
                onResultListener.onResult(getName());
            }
            dismiss();
        });

        manager.inputShow(ll_main);

    }
}
