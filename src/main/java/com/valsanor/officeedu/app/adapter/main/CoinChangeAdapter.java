/*
 * Each row shows a product's title and coin cost. The exchange button is visible only when the
 * adapter was built with showChange. Tapping it asks for confirmation, then calls
 * WalletManager.exchange with the product key under the loading overlay. On success it reloads the
 * coin info through the CoinChangeActivity found from the context.
 */
package com.valsanor.officeedu.app.adapter.main;

import android.view.View;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.activity.main.CoinChangeActivity;

import managers.WalletManager;
import max.main.BaseContext;
import max.main.BaseView;
import max.main.android.opt.BaseRecyclerAdapter;
import models.ProductModel;

/**
 * VIP products bought with study coins; a row's button asks, then exchanges the coins for it and refreshes
 * the coin header of the CoinChangeActivity.
 */
public class CoinChangeAdapter extends BaseRecyclerAdapter<ProductModel> {

    boolean showChange;

    /** showChange: whether the rows show their exchange button. */
    public CoinChangeAdapter(BaseContext context, boolean showChange) {
        super(context, R.layout.item_coin_change);
        this.showChange = showChange;
    }

    @Override
    protected void onBind(int position, ProductModel item, BaseView itemView) {
        itemView.find(R.id.tv_change_title).text(item.getTitle());
        itemView.find(R.id.tv_change_coin).text(item.getCoin() + "学习币");
        BaseView btnChange = itemView.find(R.id.btn_change);
        // GONE also frees the button's space in the row. The click listener below is still
        // attached either way.
        btnChange.visible(showChange ? View.VISIBLE : View.GONE);
        // Example prompt for 100 coins and the title VIP: 确定使用100学习币兑换VIP吗？
        btnChange.click(v -> context.confirm("确定使用" + item.getCoin() + "学习币兑换" + item.getTitle() + "吗？", () -> {
            context.openLoading();
            WalletManager.getInstance(context).exchange(item.getKey(), result -> {
                context.closeLoading();
                if (result.isSuccess()) {
                    context.toast("兑换成功");
                    // Needs the adapter's context to belong to a CoinChangeActivity.
                    context.getActivity(CoinChangeActivity.class).reloadGoldInfo();
                } else {
                    context.toast(result.getMessage());
                }
            });
        }, () -> { }));
    }
}
