/*
 * Dialog that prompts about VIP with an image, an optional message and two actions. tv_vip opens
 * PurchaseVipActivity and closes the dialog. tv_close notifies OnCloseLietener, if one is set, and
 * then closes it.
 */
package com.valsanor.officeedu.app.dialog.main;

import android.os.Bundle;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.activity.main.PurchaseVipActivity;
import com.valsanor.officeedu.app.dialog.base.BaseDialog;
import com.valsanor.officeedu.manager.app.AppManager;

import models.UserInfo;

import max.main.BaseContext;

public class VipRemindDialog extends BaseDialog {
    /**
     * Holds the message passed to the constructor; when it is empty, the layout's own tv_msg text
     * is kept.
     */
    String messgae = "";
    AppManager appManager;
    Element tv_vip ;

    Element tv_close;
    Element tv_msg;
    Element iv_vip;

    public interface OnCloseLietener{
        void onClose();
    }

    OnCloseLietener onCloseLietener;

    public void setOnCloseLietener(OnCloseLietener onCloseLietener) {
        this.onCloseLietener = onCloseLietener;
    }

    public VipRemindDialog(BaseContext mBaseContext,String message) {
        super(mBaseContext, R.style.MActionSheetDialog);
        messgae = message;
    }
    @Override
    protected int onLayout() {
        return R.layout.dialog_vip_remind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appManager = AppManager.create(manager);

        UserInfo userInfo = appManager.getConfig();

        // Falls back to the bundled vip_remind image when there is no config or its VIP image
        // string is empty.
        if(userInfo != null && manager.util().str().isNotEmpty(userInfo.getVipImage())){
            iv_vip.loadImage((userInfo.getVipImage()));
        }else{
            iv_vip.image(R.mipmap.vip_remind);
        }

        // This path closes without calling onClose, so the listener only hears about the close
        // button.
        tv_vip.click((v)->{
            PurchaseVipActivity.open(manager);
            dismiss();
        });

        tv_close.click((v)->{

            if (onCloseLietener != null)
                onCloseLietener.onClose();

            dismiss();
        });


        if(manager.util().str().isNotEmpty(messgae)){
            tv_msg.text(messgae);
        }

    }
}
