/*
 * Binds and releases the view references of PurchaseVipActivity. bind looks up each layout id
 * through the supplied ViewInjector.Finder, casts the result to Element and stores it in the
 * matching field of the activity; unBind sets those same fields back to null. Both methods cover
 * the same thirty-two fields, so a view added to one must be added to the other as well.
 */
package com.valsanor.officeedu.app.activity.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

/**
 * The bound on T lets the binder write straight into PurchaseVipActivity fields, which works
 * because those fields have default package access and this class sits in the same package; making
 * one of them private would break compilation here.
 */
public class PurchaseVipActivity$MBinder<T extends PurchaseVipActivity> implements ViewInjector.Binder<T> {
    @Override
    public void bind(final BaseContext maxContext, final ViewInjector.Finder finder, final Object object, final T t) {
        t.rl_main = (Element) finder.find(maxContext, object, R.id.rl_main);
        t.givUser = (Element) finder.find(maxContext, object, R.id.giv_user);
        t.rv_vip = (Element) finder.find(maxContext, object, R.id.rv_vip);
        t.btn_order = (Element) finder.find(maxContext, object, R.id.btn_order);
        t.tvVipDue = (Element) finder.find(maxContext, object, R.id.tv_vip_due);
        t.ll_vip_tequan = (Element) finder.find(maxContext, object, R.id.ll_vip_tequan);
        t.ll_vip_all_tequan = (Element) finder.find(maxContext, object, R.id.ll_vip_all_tequan);
        t.ll_cb_box = (Element) finder.find(maxContext, object, R.id.ll_cb_box);
        t.rl_paytype_1 = (Element) finder.find(maxContext, object, R.id.rl_paytype_1);
        t.iv_paytype_1 = (Element) finder.find(maxContext, object, R.id.iv_paytype_1);
        t.tv_paytype_1 = (Element) finder.find(maxContext, object, R.id.tv_paytype_1);
        t.rl_paytype_2 = (Element) finder.find(maxContext, object, R.id.rl_paytype_2);
        t.iv_paytype_2 = (Element) finder.find(maxContext, object, R.id.iv_paytype_2);
        t.tv_paytype_2 = (Element) finder.find(maxContext, object, R.id.tv_paytype_2);
        t.vip_image = (Element) finder.find(maxContext, object, R.id.vip_image);
        t.sl_img_box = (Element) finder.find(maxContext, object, R.id.sl_img_box);
        t.sl_img_click_bg = (Element) finder.find(maxContext, object, R.id.sl_img_click_bg);
        t.iv_angle = (Element) finder.find(maxContext, object, R.id.iv_angle);
        t.ll_comment_box = (Element) finder.find(maxContext, object, R.id.ll_comment_box);
        t.rv_comments = (Element) finder.find(maxContext, object, R.id.rv_comments);
        t.tv_order_remind = (Element) finder.find(maxContext, object, R.id.tv_order_remind);
        t.ll_order_remind = (Element) finder.find(maxContext, object, R.id.ll_order_remind);
        t.player_main = (Element) finder.find(maxContext, object, R.id.player_main);
        t.video_surface_box = (Element) finder.find(maxContext, object, R.id.video_surface_box);
        t.player_main_click = (Element) finder.find(maxContext, object, R.id.player_main_click);
        t.tv_vip_xieyi = (Element) finder.find(maxContext, object, R.id.tv_vip_xieyi);
        t.cb_agree = (Element) finder.find(maxContext, object, R.id.cb_agree);
        t.rl_action_payment = (Element) finder.find(maxContext, object, R.id.rl_action_payment);
        t.ll_payment_selected = (Element) finder.find(maxContext, object, R.id.ll_payment_selected);
        t.ll_loc_payment_selected = (Element) finder.find(maxContext, object, R.id.ll_loc_payment_selected);
        t.iv_payment_icon = (Element) finder.find(maxContext, object, R.id.iv_payment_icon);
        t.tv_payment_name = (Element) finder.find(maxContext, object, R.id.tv_payment_name);
    }

    /**
     * Clears every reference that bind set, in the same order, so the activity stops holding its
     * views; code that may run afterwards, such as reloadGoldInfo, tests for null before using
     * them.
     */
    public void unBind(final T t) {
        t.rl_main = null;
        t.givUser = null;
        t.rv_vip = null;
        t.btn_order = null;
        t.tvVipDue = null;
        t.ll_vip_tequan = null;
        t.ll_vip_all_tequan = null;
        t.ll_cb_box = null;
        t.rl_paytype_1 = null;
        t.iv_paytype_1 = null;
        t.tv_paytype_1 = null;
        t.rl_paytype_2 = null;
        t.iv_paytype_2 = null;
        t.tv_paytype_2 = null;
        t.vip_image = null;
        t.sl_img_box = null;
        t.sl_img_click_bg = null;
        t.iv_angle = null;
        t.ll_comment_box = null;
        t.rv_comments = null;
        t.tv_order_remind = null;
        t.ll_order_remind = null;
        t.player_main = null;
        t.video_surface_box = null;
        t.player_main_click = null;
        t.tv_vip_xieyi = null;
        t.cb_agree = null;
        t.rl_action_payment = null;
        t.ll_payment_selected = null;
        t.ll_loc_payment_selected = null;
        t.iv_payment_icon = null;
        t.tv_payment_name = null;
    }
}
