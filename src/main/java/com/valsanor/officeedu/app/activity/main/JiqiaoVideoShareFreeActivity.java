/*
 * Shows the share-to-unlock page for one tip video. open() passes the post id as the "post_id"
 * extra, and onInit loads the share status for that id and fills in the image and progress text.
 * The button then reports the share and requests the unlock. Analytics enter and exit are recorded
 * in onInit and onDestroy under the same code and label. A failed status load toasts the server
 * message and closes the page.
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
 * 共享免费观看技巧视频
 */
public class JiqiaoVideoShareFreeActivity extends BaseActivity {

    /**
     * Starts this page from the activity returned by curr_max, using its animated start.
     */
    static public void open(int postId) {

        Intent intent = new Intent(curr_max.getContext(), JiqiaoVideoShareFreeActivity.class);
        intent.putExtra("post_id", postId);
        curr_max.getActivity(BaseActivity.class).startActivityAnimate(intent);
    }

    Element tv_share_info, iv_img, btn_download;

    @Override
    protected int onLayout() {
        return R.layout.activity_jiqiao_video_share_free;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        AnalyticsManager.getInstance(context).recordExit("3006", "进入分享免费解锁技巧页面");
    }

    @Override
    protected void onInit() {


        AnalyticsManager.getInstance(context).recordEnter("3006", "进入分享免费解锁技巧页面");


        showNavBar("分享免费解锁技巧", true);
        context.openLoading();


        // A missing extra yields 0, and that 0 is still sent as the post id.
        int postId = getIntent().getIntExtra("post_id", 0);
        ShareManager.getInstance(context).getJiqiaoShareInfo(postId, new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {


                // Closed before the result is checked, so the loading indicator goes away on both
                // success and failure.
                context.closeLoading();
                if (result.isSuccess()) {
                    ShareInfo shareInfo = result.getData(ShareInfo.class);

                    int shareCount = shareInfo.getShareCount();
                    iv_img.loadImage(shareInfo.getImageUrl());
                    iv_img.visible(View.VISIBLE);
                    // The progress text has three cases: unlocked shows the count with the unlock
                    // notice, locked with 0 clicks prompts the user to share, and locked with,
                    // say, 3 clicks shows only that count.
                    if (shareInfo.isUnlocked()) {
                        tv_share_info.text("分享进度：您的分享已被" + shareCount + "个朋友点击，小技巧已经解锁！");
                    } else {
                        if (shareInfo.getShareCount() == 0) {
                            tv_share_info.text("分享进度：还没有朋友点击你的分享哦，如果您还没有分享，抓紧点击下方的立即分享按钮开始把这个课程分享给朋友吧！");
                        } else {
                            tv_share_info.text("分享进度：您的分享已被" + shareCount + "个朋友点击！");
                        }
                    }

                    tv_share_info.visible(View.VISIBLE);
                    // The button gets its handler only after a successful load, because the unlock
                    // call needs the loaded shareInfo.
                    btn_download.click(view -> {

                        AnalyticsManager.getInstance(context).recordClick("3007", "在分享解锁页面点击分享");

                        // The share report's result is ignored, and unlock is sent right after
                        // without waiting for it, so only unlock's message is shown.
                        ShareManager.getInstance(context).reportShare(String.valueOf(postId), new ResultCallback() {
                            @Override
                            public void onResult(ApiResult result) {
                            }
                        });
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
