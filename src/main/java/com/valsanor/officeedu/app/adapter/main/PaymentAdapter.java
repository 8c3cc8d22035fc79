/*
 * Lists payment methods, one row per model: the icon is loaded from its URL, then the name, then a
 * radio image chosen by the model's checked flag.
 */
package com.valsanor.officeedu.app.adapter.main;

import com.valsanor.officeedu.R;

import max.main.BaseContext;
import max.main.BaseView;
import max.main.android.opt.BaseRecyclerAdapter;
import models.PaymentInfoModel;

/**
 * Payment methods with their icon, name and a radio mark on the checked one.
 */
public class PaymentAdapter extends BaseRecyclerAdapter<PaymentInfoModel> {

    public PaymentAdapter(BaseContext context) {
        super(context, R.layout.item_payment);
    }

    @Override
    protected void onBind(int position, PaymentInfoModel item, BaseView itemView) {
        itemView.find(R.id.iv_item_payment_icon).loadImage(item.getIconUrl());
        itemView.find(R.id.tv_item_payment_name).text(item.getName());
        // The adapter never changes the checked flag, so to move the mark the caller updates the
        // models and refreshes the list. Both images are set on every bind, so a recycled row
        // never keeps an old mark.
        itemView.find(R.id.iv_item_payment_checked)
                .image(item.isChecked() ? R.mipmap.radio_button_yes : R.mipmap.radio_button_no);
    }
}
