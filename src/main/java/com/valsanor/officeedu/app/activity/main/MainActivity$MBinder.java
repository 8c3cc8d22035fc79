/*
 * Binder for MainActivity that assigns the header tab layout from its layout id through the
 * finder, cast to Element.
 */
package com.valsanor.officeedu.app.activity.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

public class MainActivity$MBinder<T extends MainActivity> implements ViewInjector.Binder<T> {

    @Override
    public void bind(BaseContext context, ViewInjector.Finder finder, Object source, T target) {
        target.htlMain = (Element) finder.find(context, source, R.id.htl_main);
    }
}
