/*
 * Builds the profile tab. onInit() sizes the header for the status bar, creates the user and
 * slider managers and wires the fixed click handlers through init(). It then hands off to
 * updateViews(), which picks one of two layouts. The review layout is filled from local
 * play-history and collection records. The full layout's header comes from the logged-in user or a
 * visitor state. In the full layout, updateUserInfo() shows the cached user first, then async
 * callbacks refresh the counts and user data into the same bound views. userDataInView(), vistor()
 * and review() each replace the user-info tap handler, so the tap follows whichever ran last.
 */
package com.valsanor.officeedu.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.activity.main.AboutActivity;
import com.valsanor.officeedu.app.activity.main.CoinChangeActivity;
import com.valsanor.officeedu.app.activity.main.CoinRechargeActivity;
import com.valsanor.officeedu.app.activity.main.CoinTaskActivity;
import com.valsanor.officeedu.app.activity.main.CommissionActivity;
import com.valsanor.officeedu.app.activity.main.FeedbackActivity;
import com.valsanor.officeedu.app.activity.main.LessonPlayHistoryActivity;
import com.valsanor.officeedu.app.activity.main.LocalCollectionActivity;
import com.valsanor.officeedu.app.activity.main.LoginActivity;
import com.valsanor.officeedu.app.activity.main.MyCreatorActivity;
import com.valsanor.officeedu.app.activity.main.MyOrderActivity;
import com.valsanor.officeedu.app.activity.main.SettingActivity;
import com.valsanor.officeedu.app.activity.main.SettingUserActivity;
import com.valsanor.officeedu.model.realm.CollectionModel;
import com.valsanor.officeedu.model.realm.LessonPlayHistoryModel;
import com.valsanor.officeedu.manager.app.AnalyticsManager;
import com.valsanor.officeedu.manager.app.AppManager;
import com.valsanor.officeedu.model.prop.UserModel;

import java.util.List;

import api.ApiResult;
import callback.ResultCallback;
import m.query.annotation.MQBindElement;
import managers.ShareManager;
import managers.SliderManager;
import managers.UserManager;
import max.main.BaseView;
import models.SliderModel;
import models.UserDataModel;
import models.UserInfo;

/**
 * Profile tab. updateViews() picks one of two layouts. When the app config is null or isReview()
 * is true, groups 1 and 2 are hidden and review() fills the header from local data. Otherwise all
 * four groups show and the header follows the user state.
 */
public class MyV1Fragment extends BaseTabFragment {
    @MQBindElement(R.id.ll_header_info_box)
    Element ll_header_info_box;
    @MQBindElement(R.id.ll_header_box)
    Element ll_header_box;

    @MQBindElement(R.id.rl_user_info)
    Element rlUserInfo;

    @MQBindElement(R.id.ll_action_coin_recharge)
    Element ll_action_coin_recharge;

    @MQBindElement(R.id.rl_action_coin_recharge)
    Element rl_action_coin_recharge;

    @MQBindElement(R.id.iv_avatar)
    Element ivAvatar;

    @MQBindElement(R.id.vip_image)
    Element vip_image;

    @MQBindElement(R.id.tv_user_name)
    Element tvUserName;

    @MQBindElement(R.id.iv_vip)
    Element ivVip;

    @MQBindElement(R.id.tv_vip)
    Element tvVip;

    @MQBindElement(R.id.tv_user_descript)
    Element tvUserDescript;

    @MQBindElement(R.id.tv_app_version)
    Element tvAppVersion;

    @MQBindElement(R.id.ll_vip)
    Element llVip;

    @MQBindElement(R.id.ll_action_coin_change)
    Element ll_action_coin_change;

    @MQBindElement(R.id.rl_action_coin_change)
    Element rl_action_coin_change;

    @MQBindElement(R.id.rl_action_task)
    Element rl_action_task;

    @MQBindElement(R.id.rl_action_myorder)
    Element rl_action_myorder;


    @MQBindElement(R.id.rl_action_history)
    Element rl_action_history;

    @MQBindElement(R.id.rl_action_share_app)
    Element rl_action_share_app;

    @MQBindElement(R.id.rl_action_store_review)
    Element rl_action_store_review;

    @MQBindElement(R.id.rl_action_fankui)
    Element rl_action_fankui;

    @MQBindElement(R.id.rl_action_setting)
    Element rl_action_setting;



    @MQBindElement(R.id.ll_header_action_creator)
    Element ll_header_action_creator;

    @MQBindElement(R.id.rl_action_about)
    Element rl_action_about;

    @MQBindElement(R.id.tv_my_gold)
    Element tv_my_gold;

    @MQBindElement(R.id.tv_my_collect)
    Element tv_my_collect;

    @MQBindElement(R.id.tv_my_post)
    Element tv_my_post;

    @MQBindElement(R.id.ll_header_action_gold)
    Element ll_header_action_gold;

    @MQBindElement(R.id.ll_header_action_collection)
    Element ll_header_action_collection;

    @MQBindElement(R.id.rl_action_commission)
    Element rl_action_commission;

    @MQBindElement(R.id.ll_action_store_review)
    Element ll_action_store_review;

    @MQBindElement(R.id.ll_group_1)
    Element ll_group_1;
    @MQBindElement(R.id.ll_group_2)
    Element ll_group_2;
    @MQBindElement(R.id.ll_group_3)
    Element ll_group_3;
    @MQBindElement(R.id.ll_group_4)
    Element ll_group_4;

    @MQBindElement(R.id.ll_header_action)
    Element ll_header_action;

    @MQBindElement(R.id.view_header_action_coin_split)
    Element view_header_action_coin_split;

    @MQBindElement(R.id.ll_header_action_history)
    Element ll_header_action_history;

    @MQBindElement(R.id.tv_my_history)
    Element tv_my_history;

    @MQBindElement(R.id.view_header_action_history_split)
    Element view_header_action_history_split;


    /**
     * Assigned in onInit() before init() and updateViews() run. The header's login state and every
     * checkLogin() guard read it, so it must exist before either call.
     */
    UserManager userAuthManager;
    /**
     * Created and used only in onInit(), to load the slider list for the VIP banner.
     */
    SliderManager sliderManager;

    /**
     * Wires each click handler once. Handlers read the fields when clicked, not here. Most account
     * actions open only when userAuthManager.checkLogin() returns true.
     */
    void init() {
        // The version gets a "V" prefix, so an app version of 2.3.1 shows as "V2.3.1".
        tvAppVersion.text("V" + $.appVersion());
        ll_header_action_gold.click((element) -> {
            if (userAuthManager.checkLogin()) CoinRechargeActivity.open(getBaseActivity());
        });
        rl_action_coin_recharge.click((BaseView element) -> {
            if (userAuthManager.checkLogin()) CoinRechargeActivity.open(getBaseActivity());
        });
        // With a non-review config this opens the collection list behind the checkLogin() check. With a
        // null or review config it opens the local collection list with no check.
        ll_header_action_collection.click((element -> {
            // The config is read at click time, not in init(), so a config that arrives or changes
            // later still decides the branch.
            UserInfo configModel = AppManager.create($).getConfig();
            if ((configModel != null && !configModel.isReview())) {
                if (userAuthManager.checkLogin())
                    AppManager.create($).openCollectionList();
            } else {
                LocalCollectionActivity.open($);
            }
        }));
        rl_action_task.click((BaseView element) -> {
            if (userAuthManager.checkLogin())
                CoinTaskActivity.open(getBaseActivity());
        });
        rl_action_coin_change.click((BaseView element) -> {
            if (userAuthManager.checkLogin())
                CoinChangeActivity.openChange();
        });

        rl_action_myorder.click((BaseView element) -> {
            if (userAuthManager.checkLogin())
                MyOrderActivity.open($);
        });

        rl_action_history.click((BaseView element) -> {
            // Records an event before opening. The history list has no checkLogin() check.
            AnalyticsManager.getInstance($).recordClick("19", "点击我的页面观看历史");
            LessonPlayHistoryActivity.open();
        });

        // The commission page opens with no checkLogin() guard, unlike the coin, task and order
        // actions.
        rl_action_commission.click((BaseView element) -> CommissionActivity.open($));

        rl_action_share_app.click((element -> {
            ShareManager.getInstance($).shareApp((data) -> {

            });
        }));
        rl_action_fankui.click(((BaseView element) -> {
            FeedbackActivity.open($);
        }));
        rl_action_store_review.click(((BaseView element) -> {

            Uri uri = Uri.parse("market://details?id=" + $.packageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the store page open in its own task rather than on this activity's
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String channel = AppManager.create($).getChannel();
            // When the channel name contains this text, the intent is limited to one store
            // package, so only that store can handle it.
            if (channel.contains("智汇云")) {
                intent.setPackage("com.huawei.appmarket");
            }
            getBaseActivity().startActivityAnimate(intent);
        }));
        rl_action_setting.click((BaseView element) -> {
            SettingActivity.open($);
        });
        rl_action_about.click((BaseView element) -> {
            AboutActivity.open($);
        });

        ll_header_action_creator.click(((BaseView element) -> {
            if (userAuthManager.checkLogin())
                MyCreatorActivity.open($);
        }));

    }

    @Override
    public void onInit(BaseView element) {
        sliderManager = SliderManager.create($);
        // The header height is the dimension resource plus the status bar height, and the info box
        // is padded by the status bar height. With a 200px dimension and a 60px status bar, the
        // header is 260px with 60px top padding, so the content sits below the bar.
        ll_header_box.height($.dimenResId(R.dimen.my_header_height) + $.statusHeight());
        ll_header_info_box.paddingTop($.statusHeight());
        userAuthManager = UserManager.create($);
        init();
        updateViews();
        // The config is read again after updateViews(). The same null-or-review rule then decides
        // whether the VIP banner is requested.
        UserInfo config = AppManager.create($).getConfig();

        if (config != null && !config.isReview()) {

            sliderManager.loadSliders(new ResultCallback() {
                @Override
                public void onResult(ApiResult r) {
                    if (r.isSuccess()) {
                        List<SliderModel> list = r.getData(List.class);
                        // The banner uses the second slider (index 1), so the list needs at least
                        // two entries. With zero or one entry, the banner keeps the visibility the
                        // layout gave it.
                        if (list != null && list.size() > 1) {
                            UserModel user = userAuthManager.getUser();
                            // VIP users return before the banner is shown, matching
                            // userDataInView(), which hides the banner for VIP users.
                            if (user != null && user.isVip())
                                return;
                            vip_image.loadImage(list.get(1).getImage());
                            vip_image.visible(View.VISIBLE);
                            // The banner tap calls CoinChangeActivity.open() with no checkLogin()
                            // guard.
                            vip_image.click(element -> {
                                CoinChangeActivity.open();
                            });
                        }
                    }
                }
            });
        } else {
            // No slider request is made in this mode.
            vip_image.visible(View.GONE);
        }
    }


    @Override
    public int onLayout() {
        return R.layout.fragment_my_v1;
    }


    /**
     * Fills the header for review mode from local records only: a fixed title, the logo avatar, a
     * history count and a collection count, with no network call. The user-info tap becomes a
     * no-op, replacing any handler set by vistor() or userDataInView().
     */
    void review() {

        tvUserName.text("个人中心");
        tvUserDescript.text($.stringResId(R.string.my_welcome));

        rlUserInfo.click(new BaseView.OnClickListener() {
            @Override
            public void onClick(BaseView element) {
            }
        });

        ll_action_coin_recharge.visible(View.GONE);
        ll_header_action_history.visible(View.VISIBLE);

        view_header_action_history_split.visible(View.VISIBLE);

        ll_header_action_gold.visible(View.GONE);

        view_header_action_coin_split.visible(View.GONE);

        List<LessonPlayHistoryModel> list = LessonPlayHistoryModel.get();
        // "0" is written first, so a null list still shows a count instead of text left from an
        // earlier call. With five saved history records the view then shows "5".
        tv_my_history.text("0");
        if (list != null) {
            tv_my_history.text("" + list.size() + "");
        }

        ll_header_action_history.click(new BaseView.OnClickListener() {
            @Override
            public void onClick(BaseView element) {
                LessonPlayHistoryActivity.open();
            }
        });

        ivAvatar.image(R.mipmap.logo_cirle);

        // The collection count comes from local CollectionModel records here. In the full layout,
        // updateUserInfo() writes the server's count into the same view.
        List<CollectionModel> online = CollectionModel.get();
        tv_my_collect.text("0");
        if (online != null) {
            tv_my_collect.text("" + online.size() + "");
        }
    }

    /**
     * Returns early once the bound views are cleared. When isLogin() is true, the cached user is shown
     * at once, then two async requests refresh the counts and the user data.
     */
    public void updateUserInfo() {
        if (tvUserName == null)
            return;
        if (userAuthManager.isLogin()) {
            userDataInView();
            // The collection and post counts come from the server, so a collectNum of 3 shows "3".
            // If the request fails, whatever the views already held stays.
            UserManager.create($).loadUserData((result) -> {
                if (result.isSuccess()) {
                    UserDataModel dataModel = result.getData(UserDataModel.class);

                    tv_my_collect.text("" + dataModel.getCollectNum());
                    tv_my_post.text("" + dataModel.getPostNum());

                }
            });
            // On success, userDataInView() runs again, so the header moves from the cached user
            // shown above to the refreshed one.
            userAuthManager.reloadUser((authResult) -> {
                if (authResult.isSuccess()) {
                    userDataInView();
                } else {
                    // A failed refresh shows its message when isHttpError() is true. Otherwise the header
                    // falls back to the logged-out state.
                    if (authResult.isHttpError()) {
                        $.toast(authResult.getMessage());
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
     * The tab shown again: the user may have signed in or changed meanwhile.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        updateViews();
    }

    /**
     * Called from onInit(), onUserVisible() and when the main page is back in front. Both branches
     * set all four groups, so a later call switches the group layout fully.
     */
    public void updateViews() {

        UserInfo config = AppManager.create($).getConfig();

        // A missing config counts as review mode, so the reduced layout shows until a config is
        // available.
        if (config == null || config.isReview()) {
            ll_group_1.visible(View.GONE);
            ll_group_2.visible(View.GONE);
            ll_group_3.visible(View.VISIBLE);
            ll_group_4.visible(View.VISIBLE);

            review();
        } else {
            // Only this branch makes ll_header_action visible. The review branch never sets it, so
            // there its visibility comes from the layout or an earlier call.
            ll_header_action.visible(View.VISIBLE);

            // The description is hidden here, but vistor() shows it again. Because
            // updateUserInfo() runs after these settings, the logged-out state wins when it
            // applies.
            tvUserDescript.visible(View.GONE);
            tvVip.visible(View.VISIBLE);

            ll_group_1.visible(View.VISIBLE);
            ll_group_2.visible(View.VISIBLE);
            ll_group_3.visible(View.VISIBLE);
            ll_group_4.visible(View.VISIBLE);

            // The non-review header shows coins instead of history, the reverse of review().
            ll_header_action_history.visible(View.GONE);
            view_header_action_history_split.visible(View.GONE);

            view_header_action_coin_split.visible(View.VISIBLE);

            updateUserInfo();
        }


    }

    /**
     * Fills the header from userAuthManager.getUser(). The user info tap opens profile settings.
     * vistor() and review() install their own handlers, so the last call decides what the tap does.
     */
    void userDataInView() {
        llVip.visible(View.VISIBLE);
        UserModel user = userAuthManager.getUser();

        // Needs a non-null user. Each caller runs it only after isLogin() is true or a reload
        // succeeds.
        ivAvatar.loadImageFadeIn(user.getAvatar(), true);
        tvUserName.text(user.getNickName());


        tvUserDescript.visible(View.GONE);

        tvUserDescript.text($.stringResId(R.string.user_description));

        // The coin count is shown as is, so 120 coins read "120".
        tv_my_gold.text(user.getCoin() + "");
        if (user.isVip()) {
            // VIP users also lose the slider banner here, even if the slider callback showed it
            // earlier.
            vip_image.visible(View.GONE);
            ivVip.image(R.mipmap.icon_yes_vip);
            tvVip.text($.stringResId(R.string.vip_description));

        } else {
            ivVip.image(R.mipmap.icon_no_vip);
            tvVip.text($.stringResId(R.string.vip_kt_description));

        }
        // The VIP row opens the same page for VIP and non-VIP users, with no checkLogin() guard.
        llVip.click(new BaseView.OnClickListener() {
            @Override
            public void onClick(BaseView element) {
                CoinChangeActivity.open();
            }
        });
        rlUserInfo.click(new BaseView.OnClickListener() {
            @Override
            public void onClick(BaseView element) {
                SettingUserActivity.open($);
            }
        });
    }

    /**
     * Resets the header to the logged-out state: the default avatar, a login prompt and all three
     * counts at "0". The user-info tap then opens login. It runs when isLogin() is false, or when
     * a reload fails without an HTTP error.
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

        rlUserInfo.click(new BaseView.OnClickListener() {
            @Override
            public void onClick(BaseView element) {
                LoginActivity.open();
            }
        });
    }
}
