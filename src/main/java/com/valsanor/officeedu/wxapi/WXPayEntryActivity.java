/*
 * Receives WeChat's answer to a payment. A fresh start and a reused instance both pass their
 * intent to the WeChat API, which calls onReq or onResp on this activity. onResp turns the result
 * code into one call on the listener that WechatPayment holds statically, then closes the
 * activity, so nothing of its own is ever shown.
 */
package com.valsanor.officeedu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.sharesdk.framework.ShareSDK;
import wxpay.WechatPayment;

/** Started by WeChat with the pay answer; passes it to WechatPayment's listener and closes. */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest answer when the activity is reused.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // The app id comes from ShareSDK's Wechat device info, not from the order's pay data.
        WXAPIFactory.createWXAPI(this, ShareSDK.getDevinfo("Wechat", "AppId")).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /** errCode 0: paid, -2: cancelled, otherwise failed. */
    @Override
    public void onResp(BaseResp resp) {
        WechatPayment.WechatPayListener listener = WechatPayment.getPayListener();
        if (listener != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                listener.onSuccess();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                listener.onCancel();
            } else {
                listener.onFailure();
            }
        }
        // Runs even when no listener is set, so the activity never stays open.
        finish();
    }
}
