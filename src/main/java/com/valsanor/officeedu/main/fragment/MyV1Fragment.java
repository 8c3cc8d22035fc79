package com.valsanor.officeedu.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.b.b_2;
import com.valsanor.officeedu.b.d.b.a_2;
import com.valsanor.officeedu.b.e.b.h_2;
import com.valsanor.officeedu.b.e.b.l;
import com.valsanor.officeedu.b.f.j;
import com.valsanor.officeedu.main.ProElement;
import com.valsanor.officeedu.main.activity.AboutActivity;
import com.valsanor.officeedu.main.activity.BaseActivity;
import com.valsanor.officeedu.main.activity.CoinChangeActivity;
import com.valsanor.officeedu.main.activity.CoinRechargeActivity;
import com.valsanor.officeedu.main.activity.CoinTaskActivity;
import com.valsanor.officeedu.main.activity.CollectionActivity;
import com.valsanor.officeedu.main.activity.CommissionActivity;
import com.valsanor.officeedu.main.activity.FeedbackActivity;
import com.valsanor.officeedu.main.activity.LessonPlayHistoryActivity;
import com.valsanor.officeedu.main.activity.LocalCollectionActivity;
import com.valsanor.officeedu.main.activity.LoginActivity;
import com.valsanor.officeedu.main.activity.MyCreatorActivity;
import com.valsanor.officeedu.main.activity.MyOrderActivity;
import com.valsanor.officeedu.main.activity.SettingActivity;
import com.valsanor.officeedu.main.activity.SettingUserActivity;
import com.valsanor.officeedu.model.realm.CollectionModel;
import com.valsanor.officeedu.model.realm.LessonPlayHistoryModel;
import com.valsanor.officeedu.model.response.AppConfigModel;
import com.valsanor.officeedu.model.response.SliderModel;
import com.valsanor.officeedu.model.response.UserDataModel;
import com.valsanor.officeedu.model.response.UserModel;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;

/**
 * Profile tab. updateViews() picks one of two layouts. When the app config is null or isReview()
 * is true, groups 1 and 2 are hidden and rev() fills the header from local data. Otherwise all
 * four groups show and the header follows the user state.
 */
public class MyV1Fragment extends BaseTabFragment {
    @MQBindElement(R.id.ll_header_info_box)
    ProElement ll_header_info_box;
    @MQBindElement(R.id.ll_header_box)
    ProElement ll_header_box;

    @MQBindElement(R.id.rl_user_info)
    ProElement rlUserInfo;

    @MQBindElement(R.id.ll_action_coin_recharge)
    ProElement ll_action_coin_recharge;

    @MQBindElement(R.id.rl_action_coin_recharge)
    ProElement rl_action_coin_recharge;

    @MQBindElement(R.id.iv_avatar)
    ProElement ivAvatar;

    @MQBindElement(R.id.vip_image)
    ProElement vip_image;

    @MQBindElement(R.id.tv_user_name)
    ProElement tvUserName;

    @MQBindElement(R.id.iv_vip)
    ProElement ivVip;

    @MQBindElement(R.id.tv_vip)
    ProElement tvVip;

    @MQBindElement(R.id.tv_user_descript)
    ProElement tvUserDescript;

    @MQBindElement(R.id.tv_app_version)
    ProElement tvAppVersion;

    @MQBindElement(R.id.ll_vip)
    ProElement llVip;

    @MQBindElement(R.id.ll_action_coin_change)
    ProElement ll_action_coin_change;

    @MQBindElement(R.id.rl_action_coin_change)
    ProElement rl_action_coin_change;

    @MQBindElement(R.id.rl_action_task)
    ProElement rl_action_task;

    @MQBindElement(R.id.rl_action_myorder)
    ProElement rl_action_myorder;


    @MQBindElement(R.id.rl_action_history)
    ProElement rl_action_history;

    @MQBindElement(R.id.rl_action_share_app)
    ProElement rl_action_share_app;

    @MQBindElement(R.id.rl_action_store_review)
    ProElement rl_action_store_review;

    @MQBindElement(R.id.rl_action_fankui)
    ProElement rl_action_fankui;

    @MQBindElement(R.id.rl_action_setting)
    ProElement rl_action_setting;



    @MQBindElement(R.id.ll_header_action_creator)
    ProElement ll_header_action_creator;

    @MQBindElement(R.id.rl_action_about)
    ProElement rl_action_about;

    @MQBindElement(R.id.tv_my_gold)
    ProElement tv_my_gold;

    @MQBindElement(R.id.tv_my_collect)
    ProElement tv_my_collect;

    @MQBindElement(R.id.tv_my_post)
    ProElement tv_my_post;

    @MQBindElement(R.id.ll_header_action_gold)
    ProElement ll_header_action_gold;

    @MQBindElement(R.id.ll_header_action_collection)
    ProElement ll_header_action_collection;

    @MQBindElement(R.id.rl_action_commission)
    ProElement rl_action_commission;

    @MQBindElement(R.id.ll_action_store_review)
    ProElement ll_action_store_review;

    @MQBindElement(R.id.ll_group_1)
    ProElement ll_group_1;
    @MQBindElement(R.id.ll_group_2)
    ProElement ll_group_2;
    @MQBindElement(R.id.ll_group_3)
    ProElement ll_group_3;
    @MQBindElement(R.id.ll_group_4)
    ProElement ll_group_4;

    @MQBindElement(R.id.ll_header_action)
    ProElement ll_header_action;

    @MQBindElement(R.id.view_header_action_coin_split)
    ProElement view_header_action_coin_split;

    @MQBindElement(R.id.ll_header_action_history)
    ProElement ll_header_action_history;

    @MQBindElement(R.id.tv_my_history)
    ProElement tv_my_history;

    @MQBindElement(R.id.view_header_action_history_split)
    ProElement view_header_action_history_split;


    l userAuthManager;
    h_2 sliderManager;

    /**
     * Wires each click handler once. Handlers read the fields when clicked, not here. Most account
     * actions open only when userAuthManager.w() returns true.
     */
    void init() {
        tvAppVersion.text("V" + $.appVersion());
        ll_header_action_gold.click((element) -> {
            if (userAuthManager.w()) CoinRechargeActivity.open(getBaseActivity());
        });
        rl_action_coin_recharge.click((MQElement element) -> {
            if (userAuthManager.w()) CoinRechargeActivity.open(getBaseActivity());
        });
        // With a non-review config this opens the collection list behind the w() check. With a
        // null or review config it opens the local collection list with no check.
        ll_header_action_collection.click((element -> {
            AppConfigModel configModel = b_2.r($).a().f();
            if ((configModel != null && !configModel.isReview())) {
                if (userAuthManager.w())
                    CollectionActivity.open(getBaseActivity());
            } else {
                LocalCollectionActivity.open($);
            }
        }));
        rl_action_task.click((MQElement element) -> {
            if (userAuthManager.w())
                CoinTaskActivity.open(getBaseActivity());
        });
        rl_action_coin_change.click((MQElement element) -> {
            if (userAuthManager.w())
                CoinChangeActivity.open(getBaseActivity());
        });

        rl_action_myorder.click((MQElement element) -> {
            if (userAuthManager.w())
                MyOrderActivity.open($);
        });

        rl_action_history.click((MQElement element) -> {
            // Records an event before opening. The history list has no w() check.
            b_2.r($).n().s("19", "点击我的页面观看历史");
            LessonPlayHistoryActivity.open(getBaseActivity());
        });

        rl_action_commission.click((MQElement element) -> CommissionActivity.open($));

        rl_action_share_app.click((element -> {
            // The result callback is empty, so nothing here reacts to the share outcome.
            b_2.r($).i().E((data) -> {

            });
        }));
        rl_action_fankui.click(((MQElement element) -> {
            FeedbackActivity.open($);
        }));
        rl_action_store_review.click(((MQElement element) -> {

            Uri uri = Uri.parse("market://details?id=" + $.packageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String channel = b_2.r($).a().i();
            // For a channel name containing this text, the intent is pinned to one store package.
            // For any other channel, the system picks which app handles the URI.
            if (channel.contains("智汇云")) {
                intent.setPackage("com.huawei.appmarket");
            }
            getBaseActivity().startActivityAnimate(intent);
        }));
        rl_action_setting.click((MQElement element) -> {
            SettingActivity.open($);
        });
        rl_action_about.click((MQElement element) -> {
            AboutActivity.open($);
        });

        ll_header_action_creator.click(((MQElement element) -> {
            if (userAuthManager.w())
                MyCreatorActivity.open($);
        }));

    }

    @Override
    public void onInit(MQElement element) {
        // userAuthManager must be set before init() and updateViews(). updateViews() reaches
        // updateUserInfo(), which calls it directly.
        sliderManager = b_2.r($).k();
        // The header grows by the status bar height and its content is padded down by the same
        // amount, so the content sits below the status bar. E.g. a 200px dimen plus a 60px status
        // bar gives a 260px header with 60px top padding.
        ll_header_box.height($.dimenResId(R.dimen.my_header_height) + $.statusHeight());
        ll_header_info_box.paddingTop($.statusHeight());
        userAuthManager = b_2.r($).p();
        init();
        updateViews();
        AppConfigModel config = b_2.r($).a().f();

        if (config != null && !config.isReview()) {

            sliderManager.N(new a_2() {
                @Override
                public void onResult(com.valsanor.officeedu.b.d.a_2 r) {
                    if (r.m()) {
                        List<SliderModel> list = r.j(List.class);
                        // Index 1 is read, so at least two slides are needed. Zero or one slide
                        // leaves vip_image untouched.
                        if (list != null && list.size() > 1) {
                            UserModel user = userAuthManager.g();
                            // VIP users never get the banner. userDataInView() also hides it for
                            // them.
                            if (user != null && user.isVip())
                                return;
                            vip_image.loadImage(list.get(1).getImage());
                            // 0 is View.VISIBLE.
                            vip_image.visible(0);
                            vip_image.click(element -> {
                                CoinChangeActivity.open($.getActivity(BaseActivity.class));
                            });
                        }
                    }
                }
            });
        } else {
            // 8 is View.GONE. No slider request is made in this mode.
            vip_image.visible(8);
        }
    }


    @Override
    public int onLayout() {
        return R.layout.fragment_my_v1;
    }


    /**
     * Header for a null or review config: a fixed title, a no-op user info tap, and a history
     * count in place of coins. Counts come from local stores and stay "0" when a list is null.
     */
    void rev() {

        tvUserName.text("个人中心");
        tvUserDescript.text($.stringResId(R.string.my_welcome));

        rlUserInfo.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
            }
        });

        ll_action_coin_recharge.visible(View.GONE);
        ll_header_action_history.visible(View.VISIBLE);

        view_header_action_history_split.visible(View.VISIBLE);

        ll_header_action_gold.visible(View.GONE);

        view_header_action_coin_split.visible(View.GONE);

        List<LessonPlayHistoryModel> list = LessonPlayHistoryModel.get();
        tv_my_history.text("0");
        if (list != null) {
            tv_my_history.text("" + list.size() + "");
        }

        ll_header_action_history.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                LessonPlayHistoryActivity.open(getBaseActivity());
            }
        });

        ivAvatar.image(R.mipmap.logo_cirle);

        List<CollectionModel> online = CollectionModel.get();
        tv_my_collect.text("0");
        if (online != null) {
            tv_my_collect.text("" + online.size() + "");
        }
    }

    /**
     * Returns early once the bound views are cleared. When c() is true, the cached user is shown
     * at once, then two async requests refresh the counts and the user data.
     */
    public void updateUserInfo() {
        if (tvUserName == null)
            return;
        if (userAuthManager.c()) {
            userDataInView();
            j.Z0($).X0((result) -> {
                if (result.m()) {
                    UserDataModel dataModel = result.j(UserDataModel.class);

                    tv_my_collect.text("" + dataModel.getCollectNum());
                    tv_my_post.text("" + dataModel.getPostNum());

                }
            });
            userAuthManager.F((authResult) -> {
                if (authResult.m()) {
                    userDataInView();
                } else {
                    // A failed refresh shows its message when l() is true. Otherwise the header
                    // falls back to the logged-out state.
                    if (authResult.l()) {
                        $.toast(authResult.i());
                    } else {
                        vistor();
                    }
                }
            });
        } else {
            vistor();
        }
    }

    /**
     * Called from onInit(). Both branches set all four groups, so a later call switches the group
     * layout fully.
     */
    public void updateViews() {

        AppConfigModel config = b_2.r($).a().f();

        if (config == null || config.isReview()) {
            ll_group_1.visible(View.GONE);
            ll_group_2.visible(View.GONE);
            ll_group_3.visible(View.VISIBLE);
            ll_group_4.visible(View.VISIBLE);

            rev();
        } else {
            ll_header_action.visible(View.VISIBLE);

            tvUserDescript.visible(View.GONE);
            tvVip.visible(View.VISIBLE);

            ll_group_1.visible(View.VISIBLE);
            ll_group_2.visible(View.VISIBLE);
            ll_group_3.visible(View.VISIBLE);
            ll_group_4.visible(View.VISIBLE);

            // The non-review header shows coins instead of history, the reverse of rev().
            ll_header_action_history.visible(View.GONE);
            view_header_action_history_split.visible(View.GONE);

            view_header_action_coin_split.visible(View.VISIBLE);

            updateUserInfo();
        }


    }

    /**
     * Fills the header from userAuthManager.g(). The user info tap opens profile settings.
     * vistor() and rev() install their own handlers, so the last call decides what the tap does.
     */
    void userDataInView() {
        llVip.visible(View.VISIBLE);
        UserModel user = userAuthManager.g();

        ivAvatar.loadImageFadeIn(user.getAvatar(), true);
        tvUserName.text(user.getNickName());


        tvUserDescript.visible(View.GONE);

        tvUserDescript.text($.stringResId(R.string.user_description));

        tv_my_gold.text(user.getCoin() + "");
        // Only the VIP branch hides vip_image. For non-VIP users it keeps whatever the slider
        // callback in onInit set.
        if (user.isVip()) {
            vip_image.visible(View.GONE);
            ivVip.image(R.mipmap.icon_yes_vip);
            tvVip.text($.stringResId(R.string.vip_description));

        } else {
            ivVip.image(R.mipmap.icon_no_vip);
            tvVip.text($.stringResId(R.string.vip_kt_description));

        }
        llVip.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                CoinChangeActivity.open(getBaseActivity());
            }
        });
        rlUserInfo.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                SettingUserActivity.open($);
            }
        });
    }

    /**
     * Logged-out header: zero counts, the default avatar, and a tap that opens login.
     */
    void vistor() {
        llVip.visible(View.GONE);
        tvUserDescript.visible(View.VISIBLE);
        ivAvatar.image(R.mipmap.avatar_default);
        tvUserName.text("点击登录/注册");
        tv_my_collect.text("0");
        tv_my_post.text("0");
        tv_my_gold.text("0");

        tvUserDescript.text($.stringResId(R.string.my_binddesp));

        rlUserInfo.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                LoginActivity.open(getBaseActivity());
            }
        });
    }
}
