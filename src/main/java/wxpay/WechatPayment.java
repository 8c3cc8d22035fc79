/*
 * Starts a WeChat payment from an order's pay data. The answer arrives later in a different
 * activity, so the listener lives in a static field that both sides can reach.
 */
package wxpay;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import max.main.BaseContext;

/**
 * Sends an order's pay data to WeChat; WXPayEntryActivity hands WeChat's answer to the listener
 * set last.
 */
public class WechatPayment {

    public interface WechatPayListener {
        void onCancel();

        void onFailure();

        void onSuccess();
    }

    /**
     * Shared by all instances and never cleared here; set it before calling pay, and a later set
     * replaces the earlier one.
     */
    private static WechatPayListener payListener;

    private final BaseContext context;

    private WechatPayment(BaseContext context) {
        this.context = context;
    }

    public static WechatPayment create(BaseContext context) {
        return new WechatPayment(context);
    }

    public static void setPayListener(WechatPayListener listener) {
        payListener = listener;
    }

    public static WechatPayListener getPayListener() {
        return payListener;
    }

    /** payData: JSON with appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign. */
    public void pay(String payData) {
        // Gson fills PayReq's fields by their names, so the JSON keys must match those names
        // exactly.
        PayReq req = new Gson().fromJson(payData, PayReq.class);
        // The API is created with the app id taken from the pay data itself.
        WXAPIFactory.createWXAPI(context.getContext(), req.appId).sendReq(req);
    }
}
