/*
 * Shows the VIP purchase screen and runs the purchase: it loads the product list, payment options,
 * a banner slider, user comments, rolling order reminders and an intro video, and on the order
 * button creates an order whose pay data goes to WeChat Pay or Alipay. onInit wires the views and
 * starts the network loads, keeping the content hidden behind a loading state until walletManager
 * returns products. payType (1 for WeChat, 2 for Alipay) comes from the local pay rows or is
 * overridden by selectedPaymentInfoModel at order time. A successful payment, the
 * order_pay_success event or a failed product load close the page through super.finish, while any
 * other finish first shows a confirmation dialog.
 */
package com.valsanor.officeedu.app.activity.main;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.activity.base.AnimateConfig;
import com.valsanor.officeedu.app.activity.base.BaseActivity;
import com.valsanor.officeedu.app.adapter.main.VipAdapter;
import com.valsanor.officeedu.app.adapter.main.VipUserCommentAdapter;
import com.valsanor.officeedu.app.dialog.main.ReadPrivacyDialog;
import com.valsanor.officeedu.app.dialog.main.SelectPaymentActionDialog;
import com.valsanor.officeedu.app.dialog.main.VipTequanFangqiDialog;
import com.valsanor.officeedu.app.view.main.AngleImageView;
import com.valsanor.officeedu.app.view.main.MVideoPlayer;
import com.valsanor.officeedu.app.view.ui.GoldInfoView;
import com.valsanor.officeedu.manager.app.AnalyticsManager;
import com.valsanor.officeedu.manager.app.AppManager;
import com.valsanor.officeedu.model.prop.AuthResultModel;
import com.valsanor.officeedu.model.prop.UserModel;

import alipay.AlipayPayHelper;
import alipay.AlipayResult;

import wxpay.WechatPayment;

import models.OrderModel;
import models.OrderRemindModel;
import models.PaymentInfoModel;
import models.ProductModel;
import models.SliderModel;
import models.UserInfo;

import max.main.BaseContext;
import max.main.BaseView;

import max.main.android.opt.BaseRecyclerAdapter;

import max.main.manager.EventManager;
import max.main.manager.IntervalManager;

import utils.CountDownHelper;

import api.ApiResult;

import callback.ResultCallback;

import managers.CommentManager;
import managers.PageLauncher;
import managers.SliderManager;
import managers.UserManager;
import managers.WalletManager;

import cn.jzvd.Jzvd;

import java.util.ArrayList;
import java.util.List;

public class PurchaseVipActivity extends BaseActivity {

    /**
     * Returns without opening when checkLogin fails. Users who are supreme forever VIP get a toast
     * instead of the page; everyone else gets the page started through the activity's
     * AnimateConfig transition.
     */
    public static void open(BaseContext max) {

        if (!UserManager.create(max).checkLogin())
            return;

        if (UserManager.create(max).getUser().isSupreForeverVip()) {
            max.toast("您已开通最高权限，无需再次开通");
        } else {
            max.getActivity(AnimateConfig.class).startActivityAnimate(PurchaseVipActivity.class);
        }
    }

    /**
     * Back presses and any other call to finish land here: the page only ends from the dialog's
     * finish listener. Code that must close the page without asking calls
     * PurchaseVipActivity.super.finish directly.
     */
    @Override
    public void finish() {
        VipTequanFangqiDialog dialog = new VipTequanFangqiDialog(max);
        dialog.setOnFinishListener(new VipTequanFangqiDialog.OnFinishListener() {
            @Override
            public void onFinish() {
                // super.finish is needed here because calling finish() would open the dialog
                // again.
                PurchaseVipActivity.super.finish();
            }
        });
        dialog.show();
    }

    Element rl_main;

    Element givUser;

    Element rv_vip;

    Element btn_order;

    Element tvVipDue;

    Element ll_vip_tequan;

    Element ll_vip_all_tequan;

    Element ll_cb_box;

    Element rl_paytype_1;

    Element iv_paytype_1;

    Element tv_paytype_1;

    Element rl_paytype_2;

    Element iv_paytype_2;

    Element tv_paytype_2;

    Element vip_image;

    Element sl_img_box;

    Element sl_img_click_bg;

    Element iv_angle;

    Element ll_comment_box;

    Element rv_comments;

    Element tv_order_remind;

    Element ll_order_remind;

    Element player_main;

    Element video_surface_box;

    Element player_main_click;

    Element tv_vip_xieyi;

    Element cb_agree;

    Element rl_action_payment;

    Element ll_payment_selected;

    Element ll_loc_payment_selected;

    Element iv_payment_icon;

    Element tv_payment_name;

    WalletManager walletManager;
    AppManager appManager;
    VipAdapter vipAdapter;

    /**
     * 1 means WeChat Pay and 2 means Alipay, as the install checks and pay calls in the order
     * handler show. It is reassigned by the pay rows and again at order time.
     */
    int payType = 1;
    int pay_cost = 0;
    /**
     * Payment chosen from the server list; when non-null its type replaces payType at order time,
     * and when null the local pay rows decide.
     */
    PaymentInfoModel selectedPaymentInfoModel;

    /**
     * -1 marks that no reminder has been shown yet; after the first one the value is the index of
     * the next reminder to show.
     */
    int showOrderRemindIndex = -1;
    List<OrderRemindModel> orderRemindModels;

    SliderManager sliderManager;
    IntervalManager intervalManager;

    @Override
    protected void onInit() {

        sliderManager = SliderManager.create(max);
        appManager = AppManager.create(max);

        // Paired with recordExit under the same id in onDestroy.
        AnalyticsManager.getInstance(max).recordEnter("5000", "进入购买VIP页面");

        showNavBar("开通VIP特权", true);

        showNavBarRightButton(R.mipmap.nav_icon_service_dark, (v) -> {
            PageLauncher.with(max).openCustomerService();
        });

        iv_angle.toView(AngleImageView.class).initRoundAngle(max.px(6f), max.px(6f), max.px(6f), max.px(6f));

        // The banner box stays hidden unless loadSlider returns a model.
        sl_img_box.visible(View.GONE);

        // The first payment info becomes the default selection. Its row opens a dialog that
        // replaces the selection from the payment list, with this model's id checked.
        AppManager.create(max).loadConfigAndHandle((rs) -> {

            // Stays 0 when the config call fails or returns no payment infos, which falls back to
            // the local pay-type rows below.
            int hasPayment = 0;
            if (rs.isSuccess()) {
                ArrayList<PaymentInfoModel> paymentInfoModels = rs.getData(ArrayList.class);
                if (paymentInfoModels != null && paymentInfoModels.size() > 0) {
                    hasPayment = 1;
                    selectedPaymentInfoModel = paymentInfoModels.get(0);
                    ll_payment_selected.visible(View.VISIBLE);
                    ll_loc_payment_selected.visible(View.GONE);
                    rl_action_payment.click((v) -> {
                        // The dialog gets the id of the current selection; reading the field
                        // inside the click picks up any earlier choice made through this dialog.
                        SelectPaymentActionDialog selectPaymentActionDialog = new SelectPaymentActionDialog(max, selectedPaymentInfoModel.getId());
                        selectPaymentActionDialog.setOnSelectPaymentListener(new SelectPaymentActionDialog.OnSelectPaymentListener() {
                            @Override
                            public void onSelect(PaymentInfoModel paymentInfoModel) {
                                selectedPaymentInfoModel = paymentInfoModel;
                                updateSelectPayment();
                            }
                        });
                        selectPaymentActionDialog.show();
                    });
                    updateSelectPayment();
                }
            }

            if (hasPayment == 0) {
                selectedPaymentInfoModel = null;
                ll_payment_selected.visible(View.GONE);
                ll_loc_payment_selected.visible(View.VISIBLE);
            }
        });

        sliderManager.loadSlider("purchase_vip", new ResultCallback() {
            @Override
            public void onResult(ApiResult rs) {
                if (rs.isSuccess()) {
                    SliderModel sliderModel = rs.getData(SliderModel.class);
                    if (sliderModel != null) {
                        sl_img_box.visible(View.VISIBLE);
                        iv_angle.toView(AngleImageView.class).initRoundAngle(max.px(6), max.px(6), max.px(6), max.px(6));
                        vip_image.loadImage(sliderModel.getImage());
                        sl_img_click_bg.click((v) -> {
                            sliderManager.openSlider(sliderModel);
                        });
                    }
                }
            }
        });

        walletManager = WalletManager.getInstance(max);

        givUser.toGoldInfoView().showUserInfo();

        givUser.toGoldInfoView().hideUserGold();

        givUser.toGoldInfoView().setOnLoadListener(new GoldInfoView.OnLoadListener() {
            @Override
            public void onLoad(AuthResultModel authResultModel) {
                // The load can finish after the user has left; returning here keeps it from
                // updating a closing activity.
                if (max.getActivity().isFinishing())
                    return;
                // The expiry label shows only for a time-limited VIP, that is a user who is not
                // forever VIP but is nvip or vip; anyone else, and a null result, gets an empty
                // label.
                if (authResultModel != null && !authResultModel.getUser().isForeverVip()
                        && (authResultModel.getUser().isNvip() || authResultModel.getUser().isVip())) {
                    if (!authResultModel.getUser().isForeverVip()) {
                        tvVipDue.text("（VIP到期时间：" + authResultModel.getUser().getVipTime() + "）");
                    }
                } else {
                    tvVipDue.text("");
                }
            }
        });

        // A paid order fires this event; super.finish closes the page without the confirmation
        // dialog.
        max.setEvent("order_pay_success", new EventManager.OnEventListener() {
            @Override
            public void onEvent(EventManager.Event event) {
                PurchaseVipActivity.super.finish();
            }
        });

        // The main content stays hidden and the loading indicator runs until loadProducts answers.
        rl_main.visible(View.GONE);

        max.openLoading();

        UserInfo userInfo = AppManager.create(max).getConfig();

        // The agreement row appears only when isOppoChannel is true; the order button checks the
        // same condition before paying.
        ll_cb_box.visible(View.GONE);
        if (AppManager.create(max).isOppoChannel()) {
            ll_cb_box.visible(View.VISIBLE);
        }

        // Tapping anywhere in the row toggles the checkbox by forwarding a click to it.
        ll_cb_box.click((v) -> {
            cb_agree.click();
        });

        tv_vip_xieyi.click((v) -> {
            AppManager.create(max).openVipOfficePrivacy();
        });

        // getConfig can return null, which takes the else branch. When isWechatPayFirst is false,
        // row 1 is Alipay and row 2 is WeChat; otherwise row 1 is WeChat. Each row's click sets
        // payType to its own service, not its position, and swaps the radio images on child 1 of
        // both rows. Example: isWechatPayFirst false starts payType at 2, and tapping row 2 sets
        // it to 1.
        if (userInfo != null && userInfo.isWechatPayFirst() == false) {
            payType = 2;
            rl_paytype_1.click((v) -> {
                payType = 2;
                rl_paytype_1.childAt(1).image(R.mipmap.radio_button_yes);
                rl_paytype_2.childAt(1).image(R.mipmap.radio_button_no);
            });
            iv_paytype_1.image(R.mipmap.icon_paytype_ali);
            tv_paytype_1.text("支付宝支付");
            rl_paytype_2.click((v) -> {
                payType = 1;
                rl_paytype_2.childAt(1).image(R.mipmap.radio_button_yes);
                rl_paytype_1.childAt(1).image(R.mipmap.radio_button_no);
            });
            iv_paytype_2.image(R.mipmap.icon_paytype_weixin);
            tv_paytype_2.text("微信支付");
        } else {
            payType = 1;
            rl_paytype_1.click((v) -> {
                payType = 1;
                rl_paytype_1.childAt(1).image(R.mipmap.radio_button_yes);
                rl_paytype_2.childAt(1).image(R.mipmap.radio_button_no);
            });
            iv_paytype_1.image(R.mipmap.icon_paytype_weixin);
            tv_paytype_1.text("微信支付");
            rl_paytype_2.click((v) -> {
                payType = 2;
                rl_paytype_1.childAt(1).image(R.mipmap.radio_button_no);
                rl_paytype_2.childAt(1).image(R.mipmap.radio_button_yes);
            });
            iv_paytype_2.image(R.mipmap.icon_paytype_ali);
            tv_paytype_2.text("支付宝支付");
        }

        walletManager.loadProducts(new ResultCallback() {
            @Override
            public void onResult(ApiResult rs) {

                // Returns before closing the loading indicator when the activity is already
                // finishing.
                if (max.getActivity().isFinishing())
                    return;

                max.closeLoading();

                if (rs.isSuccess()) {
                    vipAdapter = new VipAdapter(max, true);
                    List<ProductModel> list = rs.getData(List.class);

                    List<ProductModel> tequanlist = new ArrayList<>();

                    // Users who already own the forever normal VIP don't get the normal products again
                    UserModel userModel = UserManager.create(max).getUser();
                    // For a user who is nvip and normal forever VIP, every product whose key
                    // contains normal is dropped. Example: keys normal_year and super_year leave
                    // only super_year.
                    if (userModel != null && userModel.isNvip() && userModel.isNormalForeverVip()) {
                        for (ProductModel obj : list) {
                            if (obj.getKey().contains("normal")) {
                                tequanlist.add(obj);
                            }
                        }
                    }

                    if (tequanlist.size() > 0) {
                        for (ProductModel obj : tequanlist) {
                            list.remove(obj);
                        }
                    }

                    // The privileges panel follows the filtered list: with any normal product left
                    // ll_vip_all_tequan shows, with none ll_vip_tequan shows.
                    boolean containsNormal = false;
                    for (ProductModel obj : list) {
                        if (obj.getKey().contains("normal")) {
                            containsNormal = true;
                            break;
                        }
                    }
                    if (containsNormal) {
                        ll_vip_tequan.visible(View.GONE);
                        ll_vip_all_tequan.visible(View.VISIBLE);
                    } else {
                        ll_vip_all_tequan.visible(View.GONE);
                        ll_vip_tequan.visible(View.VISIBLE);
                    }

                    vipAdapter.setDataSource(list);
                    rv_vip.toView(RecyclerView.class).setAdapter(vipAdapter);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(max.getContext());
                    rv_vip.toView(RecyclerView.class).setLayoutManager(linearLayoutManager);
                    rv_vip.toView(RecyclerView.class).setNestedScrollingEnabled(false);
                    vipAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ProductModel>() {
                        @Override
                        public void onItemClick(int index, ProductModel itemData) {
                            // The adapter keeps the selection; the order handler reads it back
                            // through getSelectModel.
                            vipAdapter.setSelect(index);
                        }
                    });
                    btn_order.click((v) -> {

                        // When isOppoChannel is true the agreement must be checked first. Agreeing
                        // in the dialog checks the box and calls btn_order.click(), which runs
                        // this handler again and now passes the check.
                        if (AppManager.create(max).isOppoChannel()) {
                            if (!cb_agree.toView(CheckBox.class).isChecked()) {
                                ReadPrivacyDialog dialog = new ReadPrivacyDialog(max);
                                dialog.setOnAgreeListener(new ReadPrivacyDialog.OnAgreeListener() {
                                    @Override
                                    public void onAgree() {
                                        cb_agree.toView(CheckBox.class).setChecked(true);
                                        btn_order.click();
                                    }
                                });
                                dialog.show();
                                return;
                            }
                        }

                        // A loaded server payment info decides the method, overriding whatever the
                        // local rows set.
                        if (selectedPaymentInfoModel != null) {
                            payType = selectedPaymentInfoModel.getType();
                        }

                        // Each method needs its app installed; no order is created otherwise.
                        if (payType == 1) {
                            if (!appManager.isWechatInstalled()) {
                                max.alert("检测到您没有安装微信，无法使用微信付款。");
                                return;
                            }
                        }
                        if (payType == 2) {
                            if (!appManager.isAlipayInstalled()) {
                                max.alert("检测到您没有安装支付宝，无法使用支付宝付款。");
                                return;
                            }
                        }

                        max.openLoading();
                        // Orders the adapter's selected product by key. On success the loading
                        // indicator stays open while the pay SDK takes over; only a failed order
                        // closes it here.
                        walletManager.createOrder(vipAdapter.getSelectModel().getKey(), new ResultCallback() {
                            @Override
                            public void onResult(ApiResult rs) {
                                if (rs.isSuccess()) {
                                    OrderModel orderModel = rs.getData(OrderModel.class);
                                    String orderInfo = orderModel.getPayData();
                                    // payType is read again when the order returns, so the method
                                    // checked above picks the SDK that receives payData.
                                    if (payType == 1) {
                                        payWXPay(orderInfo);
                                    }
                                    if (payType == 2) {
                                        payAliPay(orderInfo);
                                    }
                                } else {
                                    max.closeLoading();
                                    max.toast(rs.getMessage());
                                }
                            }
                        });
                    });

                    // Content becomes visible only once the product list and order button are set
                    // up.
                    rl_main.visible(View.VISIBLE);
                } else {
                    // A failed product load ends the page directly, skipping the confirmation
                    // dialog.
                    max.toast(rs.getMessage());
                    PurchaseVipActivity.super.finish();
                }
            }
        });

        // Besides comments, this starts the order reminders and the intro video.
        updateComments();
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_purchase_vip;
    }

    /**
     * Registers the listener before calling pay, since setPayListener is static and pay reports
     * back through it. Success records analytics, reloads the user so the new VIP state is
     * fetched, then closes the page without the confirmation dialog; cancel and failure only toast
     * and leave the page open.
     */
    void payWXPay(String orderInfo) {
        WechatPayment payment = WechatPayment.create(max);
        WechatPayment.setPayListener(new WechatPayment.WechatPayListener() {
            @Override
            public void onCancel() {
                max.toast("取消支付");
            }

            @Override
            public void onFailure() {
                max.toast("支付失败，请重试");
            }

            @Override
            public void onSuccess() {
                max.openLoading();
                AnalyticsManager.getInstance(max).recordClick("5003", "订单微信支付成功");
                UserManager.create(max).reloadUser(new ResultCallback() {
                    @Override
                    public void onResult(ApiResult rs) {
                        max.closeLoading();
                        max.toast("支付成功");
                        PurchaseVipActivity.super.finish();
                    }
                });
            }
        });
        payment.pay(orderInfo);
    }

    /**
     * Hands the order's pay data to AlipayPayHelper and acts on the result code: 1 reloads the
     * user and closes the page, 0 and -1 only toast, and any other code does nothing.
     */
    void payAliPay(String orderInfo) {

        AlipayPayHelper payHelper = new AlipayPayHelper(max);
        payHelper.setOrderInfo(orderInfo);

        payHelper.pay(new AlipayPayHelper.AlipayPayCallback() {
            @Override
            public void onFinish(int resultCode, AlipayResult result) {
                if (resultCode == 1) {
                    //支付成功
                    max.openLoading();
                    UserManager.create(max).reloadUser(new ResultCallback() {
                        @Override
                        public void onResult(ApiResult rs) {
                            max.closeLoading();
                            max.toast("支付成功");
                            PurchaseVipActivity.super.finish();
                        }
                    });
                    // Recorded right after the reload starts, not after it returns.
                    AnalyticsManager.getInstance(max).recordClick("5002", "订单支付宝支付成功");
                } else if (resultCode == 0) {
                    //支付失败
                    max.toast("支付失败，请重试");

                } else if (resultCode == -1) {
                    //取消支付
                    max.toast("取消支付");
                }
            }
        });
    }

    /**
     * The null check covers calls after unBind has cleared givUser.
     */
    public void reloadGoldInfo() {
        if (givUser != null) {
            givUser.toGoldInfoView().reload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        reloadGoldInfo();

        // Jzvd is driven only while the inline player is active, which is exactly when videoPlayer
        // is non-null.
        if (videoPlayer != null) {
            Jzvd.goOnPlayOnResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (videoPlayer != null) {
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (videoPlayer != null) {
            Jzvd.releaseAllVideos();
        }

        AnalyticsManager.getInstance(max).recordExit("5000", "进入购买VIP页面");
    }

    /**
     * Set by initVideo when a video url loads and reset to null when the video is handed to
     * VerticalVideoActivity, so the lifecycle methods stop driving Jzvd.
     */
    MVideoPlayer videoPlayer;

    /**
     * Reloads the config with the flag set to true and plays its video url inline only when the
     * url starts with http; otherwise the video box stays hidden.
     */
    void initVideo() {
        video_surface_box.visible(View.GONE);

        AppManager.create(max).reloadConfig(true, new ResultCallback() {
            @Override
            public void onResult(ApiResult rs) {
                if (rs.isSuccess()) {
                    UserInfo userInfo = rs.getData(UserInfo.class);
                    final String url = userInfo.getVideoUrl();
                    // indexOf returning 0 means the url begins with http, which also admits https.
                    if (url != null && url.indexOf("http") == 0) {
                        videoPlayer = player_main.toView(MVideoPlayer.class);
                        videoPlayer.hideTopLayout();
                        videoPlayer.hideFullscreenButton();
                        videoPlayer.setMainBoxBackgroundColor(max.util().color().parse("#217346"));
                        videoPlayer.setRecyclePlay(true);
                        videoPlayer.setUp(url, "", 0);
                        videoPlayer.startVideo();
                        Jzvd.setVideoImageDisplayType(0);
                        video_surface_box.visible(View.VISIBLE);
                        // Clearing videoPlayer first keeps onResume and onPause from resuming
                        // Jzvd. The tap opens VerticalVideoActivity with the same url, shrinks the
                        // box to 50 by 50 px and releases all players.
                        player_main_click.click((_v) -> {
                            videoPlayer = null;
                            VerticalVideoActivity.open(url, "APP视频简介");
                            video_surface_box.height(max.px(50f));
                            video_surface_box.width(max.px(50f));
                            Jzvd.releaseAllVideos();
                        });
                    }
                }
            }
        });

    }

    /**
     * Hides the reminder bar until playRemindOrder shows an entry, then fetches the reminders.
     */
    void loadRemindOrder() {
        ll_order_remind.visible(View.GONE);
        updateRemindOrder();
    }

    /**
     * Cycles through orderRemindModels, one entry every five seconds, calling itself again from
     * the countdown. The first call shows entry 0 without animation; later calls fade the text out
     * over 500 ms, replace it, fade it in and then wait. Example with three entries: entries 0, 1
     * and 2 show and the index ends at 3; the next call resets it to 0 and refetches, and the new
     * list starts again at entry 0 with a fade. An empty or null list, a failed fetch or a
     * finishing activity stops the loop.
     */
    void playRemindOrder() {

        if (isFinishing())
            return;

        if (orderRemindModels != null && orderRemindModels.size() > 0) {
            if (showOrderRemindIndex == -1) {
                showOrderRemindIndex = 0;
                ll_order_remind.visible(View.VISIBLE);
                OrderRemindModel orderRemindModel = orderRemindModels.get(showOrderRemindIndex);
                tv_order_remind.text(orderRemindModel.getUserName() + "【" + orderRemindModel.getTimeText() + "】购买了" + orderRemindModel.getTitle());
                showOrderRemindIndex++;
                max.util().countDown().start(5000L, new CountDownHelper.TaskFinishCallback() {
                    @Override
                    public void onFinish() {
                        playRemindOrder();
                    }
                });
            } else {
                // showOrderRemindIndex is the next item to show; reload once every item was shown
                if (showOrderRemindIndex >= orderRemindModels.size()) {
                    showOrderRemindIndex = 0;
                    updateRemindOrder();
                } else {
                    tv_order_remind.fadeOut(0.0F, 500L, new BaseView.AnimationListener() {
                        @Override
                        public void onAnimationEnd(BaseView view, Animation animation) {
                            // The index is read once the fade-out ends and advanced before the
                            // fade-in, so the next countdown call sees the following entry.
                            OrderRemindModel orderRemindModel = orderRemindModels.get(showOrderRemindIndex);
                            tv_order_remind.text(orderRemindModel.getUserName() + "【" + orderRemindModel.getTimeText() + "】购买了" + orderRemindModel.getTitle());
                            showOrderRemindIndex++;
                            tv_order_remind.fadeIn(1.0F, 500L, new BaseView.AnimationListener() {
                                @Override
                                public void onAnimationEnd(BaseView view, Animation animation) {
                                    max.util().countDown().start(5000L, new CountDownHelper.TaskFinishCallback() {
                                        @Override
                                        public void onFinish() {
                                            playRemindOrder();
                                        }
                                    });
                                }

                                @Override
                                public void onAnimationStart(BaseView view, Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(BaseView view, Animation animation) {

                                }
                            });
                        }

                        @Override
                        public void onAnimationStart(BaseView view, Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(BaseView view, Animation animation) {

                        }
                    });
                }
            }
        }
    }

    VipUserCommentAdapter vipUserCommentAdapter;

    /**
     * Creates the comment adapter and layout manager only on the first call, then loads comments
     * and shows the box only for a non-empty list. It also fetches the order reminders and the
     * intro video again on each call.
     */
    @SuppressLint("NotifyDataSetChanged")
    void updateComments() {
        ll_comment_box.visible(View.GONE);
        if (vipUserCommentAdapter == null) {
            vipUserCommentAdapter = new VipUserCommentAdapter(max);
            rv_comments.toRecycleView().setAdapter(vipUserCommentAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(max.getContext());
            rv_comments.toRecycleView().setLayoutManager(linearLayoutManager);
        }

        CommentManager.create(max).loadComments(new ResultCallback() {
            @Override
            public void onResult(ApiResult rs) {
                if (rs.isSuccess()) {
                    List list = rs.getData(List.class);
                    if (list != null && list.size() > 0) {
                        ll_comment_box.visible(View.VISIBLE);
                        vipUserCommentAdapter.setDataSource(list);
                        vipUserCommentAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        loadRemindOrder();

        initVideo();
    }


    /**
     * On success stores the list and hands control to playRemindOrder; a failed fetch keeps the
     * previous list and ends the reminder loop.
     */
    void updateRemindOrder() {
        CommentManager.create(max).loadOrderReminds(new ResultCallback() {
            @Override
            public void onResult(ApiResult rs) {
                if (rs.isSuccess()) {
                    orderRemindModels = rs.getData(List.class);
                    playRemindOrder();
                }
            }
        });
    }

    /**
     * Shows the selected payment's icon and name; with no selection the views keep their previous
     * content.
     */
    void updateSelectPayment() {
        if (selectedPaymentInfoModel != null) {
            iv_payment_icon.loadImage(selectedPaymentInfoModel.getIconUrl());
            tv_payment_name.text(selectedPaymentInfoModel.getName());
        }
    }
}
