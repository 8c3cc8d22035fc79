/*
 * Binder for WebBrowserActivity that assigns the pull-refresh container and the web view from
 * their layout ids through the finder, casting each one to Element.
 */
package com.valsanor.officeedu.app.activity.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

public class WebBrowserActivity$MBinder<T extends WebBrowserActivity> implements ViewInjector.Binder<T> {

    @Override
    public void bind(BaseContext context, ViewInjector.Finder finder, Object source, T target) {
        target.xrvWeb = (Element) finder.find(context, source, R.id.xrv_web);
        target.wvMain = (Element) finder.find(context, source, R.id.wv_main);
    }
}
