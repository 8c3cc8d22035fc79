/*
 * Base for the app's dialogs: onCreate sets the subclass layout as content, then has ViewInjector
 * fill the subclass's view fields, using the BaseContext kept in manager.
 */
package com.valsanor.officeedu.app.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.valsanor.officeedu.R;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

/**
 * Dialog base: shows onLayout() and binds the subclass's Element fields through its $MBinder.
 */
public abstract class BaseDialog extends Dialog {

    protected BaseContext manager;

    public BaseDialog(BaseContext manager) {
        // Without a theme argument the dialog uses the CommonDialog style.
        this(manager, R.style.CommonDialog);
    }

    public BaseDialog(BaseContext manager, int themeResId) {
        super(manager.getContext(), themeResId);
        this.manager = manager;
    }

    public BaseDialog(Context context, int themeResId) {
        // A plain Context is wrapped in a new BaseContext.
        this(new BaseContext(context), themeResId);
    }

    protected abstract int onLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set before injection because the binder looks its views up in it.
        // Subclasses may use their fields only after calling super.onCreate.
        setContentView(onLayout());
        ViewInjector.inject(manager, this, this);
    }
}
