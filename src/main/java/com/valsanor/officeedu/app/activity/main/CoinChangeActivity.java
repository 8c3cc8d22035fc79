/*
 * Lets a logged-in user exchange coins for VIP products. onInit hides the main layout, sets up the
 * gold-info header and reloads it, then requests the product list. The list callback drops
 * products that do not fit the user's VIP state, picks which privilege panel to show, fills the
 * RecyclerView and only then reveals the layout. The header's load listener writes the VIP due
 * line separately from the product load, and entry and exit are both logged to analytics under id
 * "600". openChange is the guarded way to reach the page.
 */
package com.valsanor.officeedu.app.activity.main;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.activity.base.BaseActivity;
import com.valsanor.officeedu.app.adapter.main.CoinChangeAdapter;
import com.valsanor.officeedu.app.view.ui.GoldInfoView;
import com.valsanor.officeedu.manager.app.AnalyticsManager;
import com.valsanor.officeedu.model.prop.AuthResultModel;
import com.valsanor.officeedu.model.prop.UserModel;

import java.util.ArrayList;
import java.util.List;

import models.ProductModel;
import api.ApiResult;
import callback.ResultCallback;
import managers.PageLauncher;
import managers.UserManager;
import managers.WalletManager;

public class CoinChangeActivity extends BaseActivity {

    Element rl_main;

    Element ll_vip_tequan;

    Element ll_vip_all_tequan;

    Element givUser;

    Element rvChangeVip;

    Element tvVipDue;


    /**
     * Created anew on each successful product load and null before that.
     */
    CoinChangeAdapter coinConsumeAdapter;

    WalletManager walletManager;


    /**
     * This does not open the exchange page; it delegates to PurchaseVipActivity. Use openChange() to reach
     * this page.
     */
    public static void open() {
        PurchaseVipActivity.open(curr_max);
    }

    /**
     * Does nothing at all when the user is not logged in, and a supreme forever VIP gets a toast
     * instead of the page.
     */
    public static void openChange() {
        if (UserManager.create(curr_max).isLogin()) {
            if (!UserManager.create(curr_max).getUser().isSupreForeverVip()) {
                open(CoinChangeActivity.class);
            } else {
                curr_max.toast("您已开通最高权限，无需兑换VIP");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs exit with the same id and label that onInit uses for entry, so the two records pair
        // up.
        AnalyticsManager.getInstance(context).recordExit("600", "进入学习币兑换页面");
    }

    @Override
    protected void onInit() {

        // Stays hidden until the product load succeeds, so a half-filled page never shows; on
        // failure the page closes while still hidden.
        rl_main.visible(View.GONE);
        AnalyticsManager.getInstance(context).recordEnter("600", "进入学习币兑换页面");
        showNavBar("兑换VIP", true);
        showNavBarRightButton(R.mipmap.nav_icon_service_dark, v -> {
            // 打开客服窗口
            PageLauncher.with(context).openCustomerService();
        });

        walletManager = WalletManager.getInstance(context);
        givUser.toGoldInfoView().showUserInfo();
        givUser.toGoldInfoView().hideButtonChange();
        givUser.toGoldInfoView().setOnLoadListener(new GoldInfoView.OnLoadListener() {
            @Override
            public void onLoad(AuthResultModel authResultModel) {
                // A VIP without forever status gets the due date, a forever VIP leaves the text as
                // it was, and a null result or non-VIP clears it.
                if (authResultModel != null && authResultModel.getUser().isVip()) {
                    if (!authResultModel.getUser().isForeverVip()) {
                        tvVipDue.text("（VIP到期时间：" + authResultModel.getUser().getVipTime() + "）");
                    }
                } else {
                    tvVipDue.text("");
                }
            }
        });
        reloadGoldInfo();

        context.openLoading();
        this.walletManager.loadProducts(new ResultCallback() {

            @Override
            public void onResult(ApiResult result) {
                context.closeLoading();
                if (result.isSuccess()) {
                    // This same list is changed in place by the removals below and then handed to
                    // the adapter.
                    List<ProductModel> products = result.getData(List.class);
                    List<ProductModel> normalProducts = new ArrayList<>();
                    UserModel user = UserManager.create(context).getUser();
                    // Example: keys "normal_year" and "super_year" for a user who is both isNvip
                    // and isNormalForeverVip; "normal_year" is collected and removed, leaving only
                    // "super_year". For any other user nothing is removed.
                    if (user != null && user.isNvip() && user.isNormalForeverVip()) {
                        for (ProductModel product : products) {
                            if (product.getKey().contains("normal")) {
                                normalProducts.add(product);
                            }
                        }
                    }
                    if (normalProducts.size() > 0) {
                        // 移除普通VIP商品
                        for (ProductModel product : normalProducts) {
                            products.remove(product);
                        }
                    }


                    // If any remaining key still contains "normal", ll_vip_all_tequan is shown;
                    // otherwise ll_vip_tequan is shown, so exactly one panel is ever visible.
                    boolean existsNormalVip = false;
                    for (ProductModel product : products) {
                        if (product.getKey().contains("normal")) {
                            existsNormalVip = true;
                            break;
                        }
                    }
                    if (existsNormalVip){
                        ll_vip_tequan.visible(View.GONE);
                        ll_vip_all_tequan.visible(View.VISIBLE);
                    }else {
                        ll_vip_all_tequan.visible(View.GONE);
                        ll_vip_tequan.visible(View.VISIBLE);
                    }
                    coinConsumeAdapter = new CoinChangeAdapter(context, true);
                    coinConsumeAdapter.setDataSource(products);
                    rvChangeVip.toView(RecyclerView.class).setAdapter(coinConsumeAdapter);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context.getContext());
                    rvChangeVip.toView(RecyclerView.class).setLayoutManager(linearLayoutManager);
                    rvChangeVip.toView(RecyclerView.class).setNestedScrollingEnabled(false);
                    rl_main.visible(View.VISIBLE);
                } else {
                    context.toast(result.getMessage());
                    // The server message is shown and the page closed, since there is nothing to
                    // list.
                    finish();
                }
            }

        });
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_coin_change;
    }

    /**
     * onInit calls this once, after registering the load listener.
     */
    public void reloadGoldInfo() {
        givUser.toGoldInfoView().reload();
    }
}
