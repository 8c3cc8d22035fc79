/*
 * Lists VIP products and keeps one selected index that decides which row gets the highlight
 * colour. setSelect moves the index and redraws, and getSelectModel returns the product at it.
 */
package com.valsanor.officeedu.app.adapter.main;

import com.valsanor.officeedu.R;

import max.main.BaseContext;
import max.main.BaseView;
import max.main.android.opt.BaseRecyclerAdapter;
import models.ProductModel;

/**
 * VIP products to choose from; the selected row is highlighted.
 */
public class VipAdapter extends BaseRecyclerAdapter<ProductModel> {

    /**
     * Position of the selected product in the data list; -1 means none.
     */
    int select;

    /** selectFirst: the first product starts selected, otherwise none. */
    public VipAdapter(BaseContext context, boolean selectFirst) {
        super(context, R.layout.item_vip);
        select = selectFirst ? 0 : -1;
    }

    public void setSelect(int index) {
        select = index;
        // Redraws every row, since both the old and the new selected row change colour.
        notifyDataSetChanged();
    }

    public ProductModel getSelectModel() {
        // Call this only once a valid row has been selected.
        return dataSource.get(select);
    }

    @Override
    protected void onBind(int position, ProductModel item, BaseView itemView) {
        itemView.find(R.id.tv_vip_title).text(item.getTitle());
        itemView.find(R.id.tv_vip_description).text(item.getDescription());
        // A price of 98 shows as "¥98".
        itemView.find(R.id.tv_vip_price).text("¥" + item.getPrice());
        // Every row gets one of the two colours, so a recycled row drops an old highlight.
        itemView.toView().setBackgroundColor(position == select ? 0xFFE8F3EC : 0xFFFFFFFF);
    }
}
