/*
 * Shows one order loaded by id and lets the user pay it through Alipay or WeChat, copy the order
 * number, or contact customer service. open stores the order id as an intent extra, and onInit
 * reads it back and loads the order behind a loading dialog. Every click handler is attached only
 * after that load succeeds, so no button acts before then. Next, the remote payment config chooses
 * between a selector backed by selectedPaymentInfoModel, which the dialog callback,
 * updateSelectPayment and btn_order all share, and a fallback layout. A failed order load shows
 * the server message and closes the page.
 */
package com.valsanor.officeedu.app.activity.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.activity.base.BaseActivity;
import com.valsanor.officeedu.app.dialog.main.SelectPaymentActionDialog;
import com.valsanor.officeedu.manager.app.AnalyticsManager;
import com.valsanor.officeedu.manager.app.AppManager;

import alipay.AlipayPayHelper;
import alipay.AlipayResult;
import wxpay.WechatPayment;
import models.OrderModel;
import models.PaymentInfoModel;
import max.main.BaseView;
import utils.CountDownHelper;
import api.ApiResult;
import callback.ResultCallback;
import managers.PageLauncher;
import managers.WalletManager;

import java.util.ArrayList;

public class CoinOrderActivity extends BaseActivity {

    /**
     * Intent extra key shared by open, which writes it, and getOrderId, which reads it.
     */
    private static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    Element tvServiceCustomerQQ;
    Element tvCopyOrderid;
    Element tvDescription;
    Element btn_order;
    Element tvPayAlipay;
    Element tv_pay_wx;
    Element tvOrderid;
    Element tv_offline_alipay;
    Element ll_order;
    Element rl_action_payment;
    Element ll_payment_selected;
    Element ll_loc_payment_selected;
    Element iv_payment_icon;
    Element tv_payment_name;
    /**
     * The chosen remote payment method; it stays null when the config yields none, and then
     * btn_order does nothing.
     */
    PaymentInfoModel selectedPaymentInfoModel;

    /**
     * Starts the page with the animated start of the activity held in curr_max; the id is read
     * back later through getOrderId.
     */
    public static void open(String orderId) {
        Intent intent = new Intent(curr_max.getContext(), CoinOrderActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        curr_max.getActivity(BaseActivity.class).startActivityAnimate(intent);
    }

    /**
     * Returns null if the page was started without the extra, and loadOrder then receives that
     * null.
     */
    public String getOrderId() {
        return getIntent().getStringExtra(KEY_ORDER_ID);
    }

    @Override
    protected void onInit() {
        showNavBar("学习币充值", true);
        context.openLoading();
        // Every handler below is registered inside this callback and captures the loaded
        // orderModel.
        WalletManager.getInstance(context).loadOrder(getOrderId(), new ResultCallback() {

            @Override
            public void onResult(ApiResult result) {
                context.closeLoading();
                if (result.isSuccess()) {
                    OrderModel orderModel = result.getData(OrderModel.class);
                    // 更新支付描述
                    tvDescription.text("您正在购买" + orderModel.getTitle() + "，需要支付" + orderModel.getPrice() + "元");
                    tvOrderid.text(orderModel.getOrderId());
                    // Both this row and tvCopyOrderid copy the same order id; this one goes
                    // through context.clipboardText, while the other writes the system clipboard
                    // directly and also logs click 707.
                    ll_order.click(v -> {
                        // 复制订单
                        context.clipboardText(orderModel.getOrderId());
                        context.toast("订单编号复制成功了！");
                    });
                    tvCopyOrderid.click(new BaseView.OnClickListener() {
                        @Override
                        public void onClick(BaseView view) {
                            AnalyticsManager.getInstance(context).recordClick("707", "点击复制充值凭证");
                            // 复制订单
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // 将文本内容放到系统剪贴板里。
                            cm.setPrimaryClip(ClipData.newPlainText("Label", orderModel.getOrderId()));
                            context.toast("充值凭证复制成功，请尽快发送给客服处理！");
                        }
                    });
                    tvPayAlipay.click(new BaseView.OnClickListener() {
                        @Override
                        public void onClick(BaseView view) {
                            // Without Alipay installed only a toast is shown, and no helper is
                            // built.
                            if (AppManager.create(context).isAlipayInstalled()) {
                                AlipayPayHelper alipayPayHelper = new AlipayPayHelper(context);
                                alipayPayHelper.setOrderInfo(orderModel.getPayData());
                                alipayPayHelper.pay(new AlipayPayHelper.AlipayPayCallback() {

                                    @Override
                                    public void onFinish(int finishState, AlipayResult result) {
                                        // finishState:{ 1-支付成功,0-支付失败,-1取消支付 }
                                        if (finishState == 1) {
                                            // 成功了，通知重新刷新学习币余额，关闭该页面
                                            context.fireEvent("CoinRechargeActivityGoldInfoReload");
                                            context.toast("充值成功");
                                            // Only state 1 closes the page; states 0 and -1 leave
                                            // it open for another try, and any other value does
                                            // nothing.
                                            finish();
                                        } else if (finishState == 0) {
                                            context.toast("支付失败，请重试");
                                        } else if (finishState == -1) {
                                            context.toast("取消支付");
                                        }
                                    }

                                });
                            } else {
                                context.toast("检测到您没有安装支付宝，无法使用支付宝付款。");
                            }
                        }

                    });
                    tv_pay_wx.click(new BaseView.OnClickListener() {
                        @Override
                        public void onClick(BaseView view) {
                            // A new listener is registered through the static setPayListener on
                            // every tap, before the order's pay data is handed to the payment.
                            if (AppManager.create(context).isWechatInstalled()) {
                                WechatPayment payment = WechatPayment.create(context);
                                WechatPayment.setPayListener(new WechatPayment.WechatPayListener() {

                                    @Override
                                    public void onCancel() {
                                        context.toast("取消支付");
                                    }

                                    @Override
                                    public void onFailure() {
                                        context.toast("支付失败，请重试");
                                    }

                                    @Override
                                    public void onSuccess() {
                                        AnalyticsManager.getInstance(context).recordClick("5003", "订单微信支付成功");
                                        // The reload event fires after a 500 ms countdown, while
                                        // the toast and finish happen at once; the Alipay path
                                        // fires its event right away instead.
                                        context.util().countDown().start(500L, new CountDownHelper.TaskFinishCallback() {

                                            @Override
                                            public void onFinish() {
                                                // 成功了，通知重新刷新学习币余额
                                                context.fireEvent("CoinRechargeActivityGoldInfoReload");
                                            }
                                        });
                                        context.toast("充值成功");
                                        finish();
                                    }
                                });
                                // Called after the listener is set, so this order's outcome
                                // reaches the new listener.
                                payment.pay(orderModel.getPayData());
                            } else {
                                context.toast("检测到您没有安装微信，无法使用微信付款。");
                            }
                        }

                    });
                    tvServiceCustomerQQ.click(new BaseView.OnClickListener() {
                        @Override
                        public void onClick(BaseView view) {
                            AnalyticsManager.getInstance(context).recordClick("708", "点击学习币充值页面联系客服");
                            // 打开客服窗口
                            PageLauncher.with(context).openCustomerService();
                        }
                    });
                    // Opens the same customer-service page as tvServiceCustomerQQ but records no
                    // analytics.
                    tv_offline_alipay.click((v) -> {
                        // 打开客服窗口
                        PageLauncher.with(context).openCustomerService();
                    });

                    // The remote config decides which payment selector is shown. The first entry
                    // becomes the default selection, and its id is the one checked among the
                    // dialog's choices.
                    AppManager.create(context).loadConfigAndHandle(remoteConfigResult -> {
                        // Stays false when the config call fails or returns a null or empty list,
                        // and both cases lead to the fallback below.
                        boolean hasPaymentMethod = false;
                        if (remoteConfigResult.isSuccess()) {
                            ArrayList<PaymentInfoModel> paymentInfoModels = remoteConfigResult.getData(ArrayList.class);
                            if (paymentInfoModels != null && paymentInfoModels.size() > 0) {
                                // Example: a config of [WeChat with type 1, Alipay with another
                                // type] preselects WeChat, and btn_order then taps tv_pay_wx.
                                selectedPaymentInfoModel = paymentInfoModels.get(0);
                                ll_payment_selected.visible(View.VISIBLE);
                                ll_loc_payment_selected.visible(View.GONE);
                                rl_action_payment.click(v -> {
                                    // The dialog is built on every tap with the current id, so it
                                    // opens with the latest choice checked.
                                    SelectPaymentActionDialog dialog = new SelectPaymentActionDialog(context, selectedPaymentInfoModel.getId());
                                    dialog.setOnSelectPaymentListener(new SelectPaymentActionDialog.OnSelectPaymentListener() {
                                        @Override
                                        public void onSelect(PaymentInfoModel paymentInfoModel) {
                                            // 更新选中
                                            selectedPaymentInfoModel = paymentInfoModel;
                                            // 更新UI
                                            updateSelectPayment();
                                        }
                                    });
                                    dialog.show();
                                });
                                // Shows the default choice at once, before the dialog is ever
                                // opened.
                                updateSelectPayment();

                                btn_order.click(v -> {
                                    if (selectedPaymentInfoModel != null) {
                                        // 触发选中的支付方式点击
                                        if (selectedPaymentInfoModel.getType() == 1) {
                                            tv_pay_wx.click();
                                        } else {
                                            tvPayAlipay.click();
                                        }
                                    }
                                });
                                hasPaymentMethod = true;
                            }
                        }

                        // Clears any earlier choice and shows the local layout in place of the
                        // remote selector.
                        if (!hasPaymentMethod) {
                            selectedPaymentInfoModel = null;
                            ll_payment_selected.visible(View.GONE);
                            ll_loc_payment_selected.visible(View.VISIBLE);
                        }
                    });

                } else {
                    context.toast(result.getMessage());
                    finish();
                }
            }

        });
    }

    /**
     * Does nothing while no method is chosen; otherwise it shows the chosen method's icon through
     * loadImage and its name.
     */
    void updateSelectPayment() {
        if (selectedPaymentInfoModel != null) {
            iv_payment_icon.loadImage(selectedPaymentInfoModel.getIconUrl());
            tv_payment_name.text(selectedPaymentInfoModel.getName());
        }
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_coin_order;
    }

}
