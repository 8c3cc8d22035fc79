/*
 * Fills the share text, image and button fields of LessonShareFreeActivity by looking up each
 * layout id through the finder. It nulls them on unbind so the activity drops those views.
 */
package com.valsanor.officeedu.app.activity.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

public class LessonShareFreeActivity$MBinder<T extends LessonShareFreeActivity> implements ViewInjector.Binder<T> {
    @Override
    public void bind(BaseContext context, ViewInjector.Finder finder, Object source, T target) {
        target.tv_share_info = (Element) finder.find(context, source, R.id.tv_share_info);
        target.iv_img = (Element) finder.find(context, source, R.id.iv_img);
        target.btn_download = (Element) finder.find(context, source, R.id.btn_download);
    }

    public void unBind(T target) {
        target.tv_share_info = null;
        target.iv_img = null;
        target.btn_download = null;
    }

    /**
     * Forwards an untyped target to the typed overload through an unchecked cast.
     */
    public void unBind(Object target) {
        unBind((T) target);
    }
}
