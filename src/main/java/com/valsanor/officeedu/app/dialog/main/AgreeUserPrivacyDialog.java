/*
 * Privacy consent dialog. The two text links open the user agreement and privacy policy pages and
 * leave the dialog open. Both buttons go through result(), which closes the dialog and then passes
 * the choice to the listener if one is set.
 */
package com.valsanor.officeedu.app.dialog.main;

import android.os.Bundle;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.dialog.base.BaseDialog;
import com.valsanor.officeedu.manager.app.AppManager;

import max.main.BaseContext;

/**
 * Asks the user to agree to the user agreement and the privacy policy. It can only be closed by
 * its two buttons, and reports which one was tapped.
 */
public class AgreeUserPrivacyDialog extends BaseDialog {

    public interface OnAgreeListener {
        void onResult(boolean agree);
    }

    Element tv_user_privacy, tv_privacy_policy, btn_disagree, btn_agree;
    OnAgreeListener onAgreeListener;

    public AgreeUserPrivacyDialog(BaseContext mBaseContext) {
        super(mBaseContext, R.style.CommonDialog);
    }

    @Override
    protected int onLayout() {
        return R.layout.dialog_agree_user_privacy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key and taps outside do not close it, so a choice is always made through one of
        // the buttons.
        setCancelable(false);
        tv_user_privacy.click((v) -> AppManager.create(manager).openUserPrivacyDefault());
        tv_privacy_policy.click((v) -> AppManager.create(manager).openPrivacyPolicyDefault());
        btn_agree.click((v) -> result(true));
        btn_disagree.click((v) -> result(false));
    }

    void result(boolean agree) {
        // Dismissed first, so the dialog is already closed when the listener runs.
        dismiss();
        if (onAgreeListener != null) {
            onAgreeListener.onResult(agree);
        }
    }

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        // The listener is read at tap time, so it can be set before or after the dialog is shown.
        this.onAgreeListener = onAgreeListener;
    }
}
