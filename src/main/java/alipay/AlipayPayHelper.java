/*
 * Stores the order string, then runs the Alipay payment on a new background thread and maps the
 * returned status to a result code. The callback is posted back through the context's main-thread
 * dispatch. setOrderInfo must be called before pay, because the background thread reads the field
 * when it runs.
 */
package alipay;

import com.alipay.sdk.app.PayTask;

import max.main.BaseContext;

/** Runs Alipay's PayTask on a background thread and answers on the main thread. */
public class AlipayPayHelper {

    public interface AlipayPayCallback {
        /** resultCode: 1 paid, -1 cancelled, 0 failed. */
        void onFinish(int resultCode, AlipayResult result);
    }

    private final BaseContext context;
    private String orderInfo;

    public AlipayPayHelper(BaseContext context) {
        this.context = context;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void pay(AlipayPayCallback callback) {
        new Thread(() -> {
            AlipayResult result = new AlipayResult(new PayTask(context.getActivity()).payV2(orderInfo, true));
            String status = result.getResultStatus();
            // Example: "9000" gives 1, "6001" gives -1, and any other or missing status gives 0.
            int code = "9000".equals(status) ? 1 : "6001".equals(status) ? -1 : 0;
            context.threadMain(event -> callback.onFinish(code, result));
        }).start();
    }
}
