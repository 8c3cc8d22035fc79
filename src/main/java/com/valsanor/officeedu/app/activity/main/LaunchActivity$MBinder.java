package com.valsanor.officeedu.app.activity.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

public class LaunchActivity$MBinder<T extends LaunchActivity> implements ViewInjector.Binder<T> {
    @Override
    public void bind(BaseContext context, ViewInjector.Finder finder, Object source, T target) {
        target.tv_banquan = (Element) finder.find(context, source, R.id.tv_banquan);
    }

    public void unBind(T target) {
        target.tv_banquan = null;
    }

    public void unBind(Object target) {
        unBind((T) target);
    }
}
