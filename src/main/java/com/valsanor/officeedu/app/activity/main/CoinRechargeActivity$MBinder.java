/*
 * Binder for CoinRechargeActivity that assigns the balance header and the recharge list from their
 * layout ids through the finder. Each result is cast to Element.
 */
package com.valsanor.officeedu.app.activity.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

public class CoinRechargeActivity$MBinder<T extends CoinRechargeActivity> implements ViewInjector.Binder<T> {

    @Override
    public void bind(BaseContext context, ViewInjector.Finder finder, Object source, T target) {
        target.givUser = (Element) finder.find(context, source, R.id.giv_user);
        target.rvRecharge = (Element) finder.find(context, source, R.id.rv_recharge);
    }
}
