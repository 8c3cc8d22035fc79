/*
 * Assigns the video player view from its layout id through the finder. The generic bound admits
 * any VerticalVideoActivity subclass.
 */
package com.valsanor.officeedu.app.activity.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

/**
 * Also binds LessonPlayerActivity, which shares this page's layout.
 */
public class VerticalVideoActivity$MBinder<T extends VerticalVideoActivity> implements ViewInjector.Binder<T> {

    @Override
    public void bind(BaseContext context, ViewInjector.Finder finder, Object source, T target) {
        target.vpMain = (Element) finder.find(context, source, R.id.vp_main);
    }
}
