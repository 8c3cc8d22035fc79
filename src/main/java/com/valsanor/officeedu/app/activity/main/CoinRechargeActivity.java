/*
 * On start, the page shows the user's coin balance, registers a named event that reloads that
 * balance, and fills a list with recharge products from WalletManager. Tapping a product creates
 * an order for the product's key and opens the order page with the new order id. Both server calls
 * use the loading overlay, and failures only toast the server's message.
 */
package com.valsanor.officeedu.app.activity.main;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.activity.base.BaseActivity;

import java.util.List;

import managers.WalletManager;
import max.main.BaseContext;
import max.main.BaseView;
import max.main.android.opt.BaseRecyclerAdapter;
import models.OrderModel;
import models.ProductModel;

/**
 * Study coin recharge: the balance header and the server's recharge choices. A choice creates an
 * order and opens its payment page; a paid order fires "CoinRechargeActivityGoldInfoReload".
 */
public class CoinRechargeActivity extends BaseActivity {

    Element givUser;
    Element rvRecharge;

    public static void open(BaseActivity activity) {
        activity.startActivityAnimate(CoinRechargeActivity.class);
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_coin_recharge;
    }

    @Override
    protected void onInit() {
        showNavBar("学习币充值", true);
        givUser.toGoldInfoView().showUserInfo();
        givUser.toGoldInfoView().hideButtonChange();
        givUser.toGoldInfoView().reload();
        // The handler ignores the event payload and only reloads the balance header.
        context.setEvent("CoinRechargeActivityGoldInfoReload", event -> givUser.toGoldInfoView().reload());

        RechargeAdapter adapter = new RechargeAdapter(context);
        adapter.setOnItemClickListener((index, product) -> {
            context.openLoading();
            // Loading opens before the call and is closed first in the callback, so it closes on
            // both outcomes.
            WalletManager.getInstance(context).createOrder(product.getKey(), result -> {
                context.closeLoading();
                if (result.isSuccess()) {
                    // Only the order id is passed on, not the product.
                    CoinOrderActivity.open(result.getData(OrderModel.class).getOrderId());
                } else {
                    context.toast(result.getMessage());
                }
            });
        });
        // The layout manager and adapter are set before any data arrives, so the list fills in
        // place when setDataSource runs.
        rvRecharge.toRecycleView().setLayoutManager(new LinearLayoutManager(this));
        rvRecharge.toRecycleView().setAdapter(adapter);

        context.openLoading();
        WalletManager.getInstance(context).loadRecharges(result -> {
            context.closeLoading();
            if (result.isSuccess()) {
                // Raw List cast: the result holds an ArrayList of the models WalletManager parsed,
                // ProductModel rows here.
                adapter.setDataSource(result.getData(List.class));
            } else {
                context.toast(result.getMessage());
            }
        });
    }

    private static class RechargeAdapter extends BaseRecyclerAdapter<ProductModel> {

        RechargeAdapter(BaseContext context) {
            super(context, R.layout.item_coin_recharge);
        }

        @Override
        protected void onBind(int position, ProductModel item, BaseView itemView) {
            itemView.find(R.id.tv_title).text(item.getTitle());
            // Example: a price of 6 is shown as ¥6.
            itemView.find(R.id.tv_price).text("¥" + item.getPrice());
        }
    }
}
