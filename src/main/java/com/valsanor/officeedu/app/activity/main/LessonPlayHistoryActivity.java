/*
 * Lists the locally stored lesson play history and lets the user clear it. onInit records the
 * analytics entry, adds a clear action to the nav bar and calls load. load runs again after
 * clearing so the screen reflects the emptied store.
 */
package com.valsanor.officeedu.app.activity.main;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.activity.base.BaseActivity;
import com.valsanor.officeedu.app.adapter.main.LessonPlayHistoryAdapter;
import com.valsanor.officeedu.manager.app.AnalyticsManager;
import com.valsanor.officeedu.model.realm.LessonPlayHistoryModel;

import java.util.List;

import max.main.BaseView;

/**
 * 课程播放历史记录
 */
public class LessonPlayHistoryActivity extends BaseActivity {

    Element rvMyLessonPlayHistory;
    Element tvNodata;

    static public void open() {


        BaseActivity.open(LessonPlayHistoryActivity.class);
    }


    LessonPlayHistoryAdapter lessonPlayHistoryAdapter;

    /**
     * Creates the layout manager and adapter only on the first call. Later calls reuse them and
     * just refresh data and visibility.
     */
    void load() {


        if (lessonPlayHistoryAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvMyLessonPlayHistory.toRecycleView().setLayoutManager(layoutManager);

            lessonPlayHistoryAdapter = new LessonPlayHistoryAdapter(context);

        }

        List<LessonPlayHistoryModel> list = LessonPlayHistoryModel.get();


        // A null or empty list hides the list and shows the label. After a clear, the adapter
        // keeps its old rows but stays hidden.
        if (list == null || list.size() == 0) {
            // 显示还没有播放的历史记录
            tvNodata.visible(View.VISIBLE);
            rvMyLessonPlayHistory.visible(View.GONE);

        } else {

            rvMyLessonPlayHistory.visible(View.VISIBLE);
            tvNodata.visible(View.GONE);
            lessonPlayHistoryAdapter.setDataSource(list);
            // The same adapter is set again on each non-empty load, after its data source has been
            // replaced.
            rvMyLessonPlayHistory.toView(RecyclerView.class).setAdapter(lessonPlayHistoryAdapter);

        }


    }


    @Override
    protected int onLayout() {
        return R.layout.activity_lesson_play_history;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AnalyticsManager.getInstance(context).recordExit("800", "进入观看历史页面");
    }

    @Override
    protected void onInit() {


        AnalyticsManager.getInstance(context).recordEnter("800", "进入观看历史页面");


        showNavBar("观看历史", true);
        getNavBar().setRightText("清空");
        getNavBar().setRightTextClickListener(new BaseView.NavBarClickListener() {
            @Override
            public void onClick(BaseView view) {

                // Only the confirm branch removes all entries and reloads; the cancel branch does
                // nothing.
                context.confirm("确定要清空播放历史吗？", () -> {

                    LessonPlayHistoryModel.removeAll();
                    load();


                }, () -> {

                });
            }
        });

        load();
    }
}
