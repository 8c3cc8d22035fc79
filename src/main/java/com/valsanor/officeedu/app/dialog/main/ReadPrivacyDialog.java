/*
 * VIP agreement dialog. The link opens the agreement page, cancel only closes the dialog, and
 * agree closes it and then calls the listener if one is set.
 */
package com.valsanor.officeedu.app.dialog.main;

import android.os.Bundle;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.dialog.base.BaseDialog;
import com.valsanor.officeedu.manager.app.AppManager;

import max.main.BaseContext;

/**
 * Asks the user to read and accept the VIP service agreement before ordering.
 */
public class ReadPrivacyDialog extends BaseDialog {

    public interface OnAgreeListener {
        void onAgree();
    }

    Element tv_vip_privacy, btn_cancel, btn_agree;
    OnAgreeListener onAgreeListener;

    public ReadPrivacyDialog(BaseContext mBaseContext) {
        super(mBaseContext, R.style.CommonDialog);
    }

    @Override
    protected int onLayout() {
        return R.layout.dialog_read_privacy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_vip_privacy.click((v) -> AppManager.create(manager).openVipOfficePrivacy());
        // Cancel closes without a callback, as does the back key, since the dialog stays
        // cancelable, so the caller hears only of agreement.
        btn_cancel.click((v) -> dismiss());
        btn_agree.click((v) -> {
            // Dismissed before the callback, so the dialog is already closed when the listener
            // runs.
            dismiss();
            if (onAgreeListener != null) {
                onAgreeListener.onAgree();
            }
        });
    }

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        // The listener is read at tap time, so it can be set after the dialog is shown.
        this.onAgreeListener = onAgreeListener;
    }
}
