/*
 * Builds a bottom action sheet on the BaseDialog flow. The sheet layout holds a title and a frame,
 * and the subclass body is inflated into that frame as soon as the content is set. onCreate then
 * pins the window to the bottom at full width.
 */
package com.valsanor.officeedu.app.dialog.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsanor.officeedu.R;

import max.main.BaseContext;

/**
 * Action sheet at the bottom of the screen: a title above the body from onActionLayout().
 */
public abstract class BaseActionDialog extends BaseDialog {

    public BaseActionDialog(BaseContext manager) {
        super(manager, R.style.MActionSheetDialog);
    }

    /**
     * Layout of the body that goes into the sheet's frame.
     */
    protected abstract int onActionLayout();

    @Override
    protected int onLayout() {
        return R.layout.dialog_base_action;
    }

    /** Inflates the sheet, then the body into it, so the binder finds the body's views. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // attachToRoot is true, so the body is added to the frame directly rather than returned
        // for the caller to attach.
        getLayoutInflater().inflate(onActionLayout(), (ViewGroup) findViewById(R.id.fl_action_content), true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the content is set; the window spans the screen width and is only as tall as
        // its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Call this once the dialog has been created, since the title view is looked up in the
     * inflated sheet.
     */
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_action_title)).setText(title);
    }
}
