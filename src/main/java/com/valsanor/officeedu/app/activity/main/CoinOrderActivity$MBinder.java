/*
 * Binds the fourteen view fields of CoinOrderActivity to the views found by resource id and clears
 * them again. bind looks each view up through the finder and casts it to Element, covering the
 * order text, copy and customer-service actions, the Alipay and WeChat buttons, and both
 * payment-selector layouts. unBind(T) nulls the same fields, and the Object overload casts and
 * delegates so a caller holding an untyped reference can release them.
 */
package com.valsanor.officeedu.app.activity.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

public class CoinOrderActivity$MBinder<T extends CoinOrderActivity> implements ViewInjector.Binder<T> {

    /**
     * The field list must match the one in unBind; a field added here but not there keeps its view
     * after unbinding.
     */
    @Override
    public void bind(BaseContext baseContext, ViewInjector.Finder finder, Object obj, T target) {
        target.tvServiceCustomerQQ = (Element) finder.find(baseContext, obj, R.id.tv_service_customer_qq);
        target.tvCopyOrderid = (Element) finder.find(baseContext, obj, R.id.tv_copy_orderid);
        target.tvDescription = (Element) finder.find(baseContext, obj, R.id.tv_description);
        target.btn_order = (Element) finder.find(baseContext, obj, R.id.btn_order);
        target.tvPayAlipay = (Element) finder.find(baseContext, obj, R.id.tv_pay_alipay);
        target.tv_pay_wx = (Element) finder.find(baseContext, obj, R.id.tv_pay_wx);
        target.tvOrderid = (Element) finder.find(baseContext, obj, R.id.tv_orderid);
        target.tv_offline_alipay = (Element) finder.find(baseContext, obj, R.id.tv_offline_alipay);
        target.ll_order = (Element) finder.find(baseContext, obj, R.id.ll_order);
        target.rl_action_payment = (Element) finder.find(baseContext, obj, R.id.rl_action_payment);
        target.ll_payment_selected = (Element) finder.find(baseContext, obj, R.id.ll_payment_selected);
        target.ll_loc_payment_selected = (Element) finder.find(baseContext, obj, R.id.ll_loc_payment_selected);
        target.iv_payment_icon = (Element) finder.find(baseContext, obj, R.id.iv_payment_icon);
        target.tv_payment_name = (Element) finder.find(baseContext, obj, R.id.tv_payment_name);
    }

    public void unBind(T target) {
        target.tvServiceCustomerQQ = null;
        target.tvCopyOrderid = null;
        target.tvDescription = null;
        target.btn_order = null;
        target.tvPayAlipay = null;
        target.tv_pay_wx = null;
        target.tvOrderid = null;
        target.tv_offline_alipay = null;
        target.ll_order = null;
        target.rl_action_payment = null;
        target.ll_payment_selected = null;
        target.ll_loc_payment_selected = null;
        target.iv_payment_icon = null;
        target.tv_payment_name = null;
    }

    /**
     * Unchecked cast: passing an object that is not a CoinOrderActivity fails with
     * ClassCastException.
     */
    public void unBind(Object target) {
        unBind((T) target);
    }
}
