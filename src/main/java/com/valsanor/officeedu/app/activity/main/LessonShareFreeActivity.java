/*
 * Shows the share-to-unlock page for one lesson. open() passes the post id as the "post_id" extra,
 * and onInit fetches the lesson's share status and fills in the image and progress text. The
 * button sends the unlock request and toasts its message. On a failed status load the server
 * message is toasted and the page closes. Analytics enter and exit share one code and label.
 */
package com.valsanor.officeedu.app.activity.main;

import android.content.Intent;
import android.view.View;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.activity.base.BaseActivity;
import com.valsanor.officeedu.manager.app.AnalyticsManager;

import models.ShareInfo;
import api.ApiResult;
import callback.ResultCallback;
import managers.ShareManager;

/**
 * 共享免费观看课程
 */
public class LessonShareFreeActivity extends BaseActivity {

    static public void open(int postId) {

        Intent intent = new Intent(curr_max.getContext(), LessonShareFreeActivity.class);
        intent.putExtra("post_id", postId);
        curr_max.getActivity(BaseActivity.class).startActivityAnimate(intent);
    }

    Element tv_share_info, iv_img, btn_download;

    @Override
    protected int onLayout() {
        return R.layout.activity_lesson_share;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AnalyticsManager.getInstance(context).recordExit("2000", "进入分享免费解锁页面");
    }

    @Override
    protected void onInit() {


        AnalyticsManager.getInstance(context).recordEnter("2000", "进入分享免费解锁页面");


        showNavBar("分享免费解锁课程", true);

        context.openLoading();

        // Defaults to 0 when the extra is missing, and that 0 is still sent to getLessonShareInfo.
        int postId = getIntent().getIntExtra("post_id", 0);


        ShareManager.getInstance(context).getLessonShareInfo(postId, new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                // Closed before the result is checked, so the indicator goes away on both
                // outcomes.
                context.closeLoading();
                if (result.isSuccess()) {
                    ShareInfo shareInfo = result.getData(ShareInfo.class);
                    int shareCount = shareInfo.getShareCount();
                    iv_img.loadImage(shareInfo.getImageUrl());
                    iv_img.visible(View.VISIBLE);
                    // Unlocked shows the count with the unlocked notice, locked with 0 clicks asks
                    // the user to share, and locked with, say, 2 clicks shows only the count.
                    if (shareInfo.isUnlocked()) {
                        tv_share_info.text("分享进度：您的分享已被" + shareCount + "个朋友点击，课程已经解锁！");
                    } else {
                        if (shareInfo.getShareCount() == 0) {
                            tv_share_info.text("分享进度：还没有朋友点击你的分享哦，如果您还没有分享，抓紧点击下方的立即分享按钮开始把这个课程分享给朋友吧！");
                        } else {
                            tv_share_info.text("分享进度：您的分享已被" + shareCount + "个朋友点击！");
                        }
                    }

                    tv_share_info.visible(View.VISIBLE);



                    // Attached only after a successful load, because unlock needs the loaded
                    // shareInfo. Unlike the tip-video page, no separate share report is sent
                    // first.
                    btn_download.click(view -> {

                        AnalyticsManager.getInstance(context).recordClick("2001", "点击分享免费解锁");

                        ShareManager.getInstance(context).unlock(shareInfo, new ResultCallback() {
                            @Override
                            public void onResult(ApiResult result) {

                                context.toast(result.getMessage());
                            }
                        });
                    });


                } else {
                    context.toast(result.getMessage());
                    finish();
                }
            }
        });
    }
}
