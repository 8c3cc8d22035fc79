/*
 * Binds a SpreadSearchVipRemindDialog to its layout: bind uses the finder to look up three views
 * by resource id and stores each, cast to Element, in the dialog field of the same name. unBind
 * resets those fields to null, and the Object overload casts and delegates.
 */
package com.valsanor.officeedu.app.dialog.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

public class SpreadSearchVipRemindDialog$MBinder<T extends SpreadSearchVipRemindDialog> implements ViewInjector.Binder<T> {
    public SpreadSearchVipRemindDialog$MBinder() {
    }

    @Override
    public void bind(BaseContext context, ViewInjector.Finder finder, Object object, T target) {
        target.video_surface_box = (Element)finder.find(context, object, R.id.video_surface_box);
        target.btn_ok = (Element)finder.find(context, object, R.id.btn_ok);
        target.player_main = (Element)finder.find(context, object, R.id.player_main);
    }

    public void unBind(T target) {
        target.video_surface_box = null;
        target.btn_ok = null;
        target.player_main = null;
    }

    public void unBind(Object target) {
        this.unBind((T) target);
    }
}
