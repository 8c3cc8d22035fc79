// Small stand-in replacement of the app's unavailable UI framework (max.main): runs the generated view binders.
package max.main.manager;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import max.main.BaseContext;
import max.main.BaseView;

public class ViewInjector {

    private static final Finder FINDER = new Finder();

    public interface Binder<T> {
        void bind(BaseContext context, Finder finder, Object source, T target);
    }

    public static class Finder {
        /** The view with the id in the source (an Activity, a Dialog or a View) as an element, or null. */
        public BaseView find(BaseContext context, Object source, int id) {
            View view;
            if (source instanceof Activity) {
                view = ((Activity) source).findViewById(id);
            } else if (source instanceof Dialog) {
                view = ((Dialog) source).findViewById(id);
            } else {
                view = ((View) source).findViewById(id);
            }
            return BaseView.create(context, view);
        }
    }

    /** Binds the target with the first {@code <Class>$MBinder} found for its class or a superclass. */
    @SuppressWarnings("unchecked")
    public static void inject(BaseContext context, Object target, Object source) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            Class<?> binderClass;
            try {
                binderClass = Class.forName(c.getName() + "$MBinder", true, target.getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Binder<Object> binder = (Binder<Object>) binderClass.getDeclaredConstructor().newInstance();
                binder.bind(context, FINDER, source, target);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            return;
        }
    }
}
