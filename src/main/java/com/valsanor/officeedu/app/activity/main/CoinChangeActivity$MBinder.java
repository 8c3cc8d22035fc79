/*
 * Binds the six view fields of CoinChangeActivity to the views found by resource id and clears
 * them again. bind casts each found view to Element through the finder. unBind(T) nulls the same
 * six fields, and the Object overload casts and delegates so a caller holding an untyped reference
 * can release them.
 */
package com.valsanor.officeedu.app.activity.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

public class CoinChangeActivity$MBinder<T extends CoinChangeActivity> implements ViewInjector.Binder<T> {

    @Override
    public void bind(BaseContext baseContext, ViewInjector.Finder finder, Object obj, T target) {
        target.rl_main = (Element) finder.find(baseContext, obj, R.id.rl_main);
        target.ll_vip_tequan = (Element) finder.find(baseContext, obj, R.id.ll_vip_tequan);
        target.ll_vip_all_tequan = (Element) finder.find(baseContext, obj, R.id.ll_vip_all_tequan);
        target.givUser = (Element) finder.find(baseContext, obj, R.id.giv_user);
        target.rvChangeVip = (Element) finder.find(baseContext, obj, R.id.rv_change_vip);
        target.tvVipDue = (Element) finder.find(baseContext, obj, R.id.tv_vip_due);
    }

    public void unBind(T target) {
        target.rl_main = null;
        target.ll_vip_tequan = null;
        target.ll_vip_all_tequan = null;
        target.givUser = null;
        target.rvChangeVip = null;
        target.tvVipDue = null;
    }

    /**
     * Unchecked cast: passing an object that is not a CoinChangeActivity fails with
     * ClassCastException.
     */
    public void unBind(Object target) {
        unBind((T) target);
    }
}
