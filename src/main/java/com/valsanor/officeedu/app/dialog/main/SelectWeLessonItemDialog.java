/*
 * Dialog that lists the sessions of one LessonModel through a LessonSessionAdapter. The model can
 * be given at construction or later through setLesson. dataInViews builds the adapter the first
 * time both the list view and the model exist, and after that only swaps in the new sessions.
 * Tapping the close icon or the empty area dismisses the dialog.
 */
package com.valsanor.officeedu.app.dialog.main;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.adapter.main.LessonSessionAdapter;
import com.valsanor.officeedu.app.dialog.base.BaseDialog;
import com.valsanor.officeedu.model.response.unmix.LessonModel;

import max.main.BaseContext;

public class SelectWeLessonItemDialog extends BaseDialog {
    Element rvSession,rlEmpty,iv_close;
    LessonSessionAdapter sessionAdapter;
    LessonModel lessonModel;
    int session;
    int item;

    public SelectWeLessonItemDialog(BaseContext mBaseContext,LessonModel lessonModel,int session,int item) {
        super(mBaseContext, R.style.MActionSheetDialog);
        this.session = session;
        this.item = item;
        this.lessonModel = lessonModel;
    }
    @Override
    protected int onLayout() {
        return R.layout.dialog_select_welesson_item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setLesson(lessonModel);
        iv_close.click((v)->{
            dismiss();
        });
        rlEmpty.click((v)->{
            dismiss();
        });
    }

    public void setLesson(LessonModel lessonModel) {
        this.lessonModel = lessonModel;
        dataInViews();
    }

    /**
     * Does nothing until the views are bound and a model is present, so a setLesson call before
     * onCreate only stores the model, and the call in onCreate does the setup.
     */
    void dataInViews(){
        if(rvSession != null && lessonModel != null){
            if(sessionAdapter == null){
                sessionAdapter = new LessonSessionAdapter(manager);
                sessionAdapter.setDataSource(lessonModel.getSessions());
                rvSession.toView(RecyclerView.class).setAdapter(sessionAdapter);
                // Nested scrolling is turned off so the list does not take part in a parent's
                // nested scroll.
                rvSession.toView(RecyclerView.class).setNestedScrollingEnabled(false);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                rvSession.toRecycleView().setLayoutManager(linearLayoutManager);
            }else{
                sessionAdapter.setDataSource(lessonModel.getSessions());
                sessionAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Redraws the rows from the current data source without replacing it, and does nothing before
     * the adapter exists.
     */
    public void notifyUpdateData() {
        if(sessionAdapter != null)
            sessionAdapter.notifyDataSetChanged();
    }

}
