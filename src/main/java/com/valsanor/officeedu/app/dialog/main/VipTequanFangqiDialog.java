/*
 * Leave-confirmation dialog for the VIP page. btn_continue only closes it, while btn_leave closes
 * it and then calls the finish listener if one is set.
 */
package com.valsanor.officeedu.app.dialog.main;

import android.os.Bundle;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.dialog.base.BaseDialog;

import max.main.BaseContext;

/**
 * Retention prompt shown when leaving the VIP purchase page: "继续开通" stays, "残忍离开" reports
 * the finish.
 */
public class VipTequanFangqiDialog extends BaseDialog {

    public interface OnFinishListener {
        void onFinish();
    }

    Element btn_continue, btn_leave;
    OnFinishListener onFinishListener;

    public VipTequanFangqiDialog(BaseContext mBaseContext) {
        super(mBaseContext, R.style.CommonDialog);
    }

    @Override
    protected int onLayout() {
        return R.layout.dialog_vip_tequan_fangqi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closing this way, or with the back key, sends no callback.
        btn_continue.click((v) -> dismiss());
        btn_leave.click((v) -> {
            // Dismissed first, so the dialog is already closed when onFinish runs.
            dismiss();
            if (onFinishListener != null) {
                onFinishListener.onFinish();
            }
        });
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        // The listener is read when the button is tapped, so it can be set after the dialog is
        // shown.
        this.onFinishListener = onFinishListener;
    }
}
