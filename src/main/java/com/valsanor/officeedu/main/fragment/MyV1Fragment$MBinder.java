package com.valsanor.officeedu.main.fragment;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

public class MyV1Fragment$MBinder<T extends MyV1Fragment> implements ViewInjector.Binder<T> {
    /**
     * Each lookup is cast to Element. A view of another type under the same id throws
     * ClassCastException here. The assignments are independent, so their order does not matter.
     */
    public void bind(BaseContext $, ViewInjector.Finder source, Object target, T object) {
        object.ll_header_info_box = (Element) source.find($, target, R.id.ll_header_info_box);
        object.ll_header_box = (Element) source.find($, target, R.id.ll_header_box);
        object.rlUserInfo = (Element) source.find($, target, R.id.rl_user_info);
        object.ll_action_coin_recharge = (Element) source.find($, target, R.id.ll_action_coin_recharge);
        object.rl_action_coin_recharge = (Element) source.find($, target, R.id.rl_action_coin_recharge);
        object.ivAvatar = (Element) source.find($, target, R.id.iv_avatar);
        object.vip_image = (Element) source.find($, target, R.id.vip_image);
        object.tvUserName = (Element) source.find($, target, R.id.tv_user_name);
        object.ivVip = (Element) source.find($, target, R.id.iv_vip);
        object.tvVip = (Element) source.find($, target, R.id.tv_vip);
        object.tvUserDescript = (Element) source.find($, target, R.id.tv_user_descript);
        object.tvAppVersion = (Element) source.find($, target, R.id.tv_app_version);
        object.llVip = (Element) source.find($, target, R.id.ll_vip);
        object.ll_action_coin_change = (Element) source.find($, target, R.id.ll_action_coin_change);
        object.rl_action_coin_change = (Element) source.find($, target, R.id.rl_action_coin_change);
        object.rl_action_task = (Element) source.find($, target, R.id.rl_action_task);
        object.rl_action_myorder = (Element) source.find($, target, R.id.rl_action_myorder);
        object.rl_action_history = (Element) source.find($, target, R.id.rl_action_history);
        object.rl_action_share_app = (Element) source.find($, target, R.id.rl_action_share_app);
        object.rl_action_store_review = (Element) source.find($, target, R.id.rl_action_store_review);
        object.rl_action_fankui = (Element) source.find($, target, R.id.rl_action_fankui);
        object.rl_action_setting = (Element) source.find($, target, R.id.rl_action_setting);
        object.ll_header_action_creator = (Element) source.find($, target, R.id.ll_header_action_creator);
        object.rl_action_about = (Element) source.find($, target, R.id.rl_action_about);
        object.tv_my_gold = (Element) source.find($, target, R.id.tv_my_gold);
        object.tv_my_collect = (Element) source.find($, target, R.id.tv_my_collect);
        object.tv_my_post = (Element) source.find($, target, R.id.tv_my_post);
        object.ll_header_action_gold = (Element) source.find($, target, R.id.ll_header_action_gold);
        object.ll_header_action_collection = (Element) source.find($, target, R.id.ll_header_action_collection);
        object.rl_action_commission = (Element) source.find($, target, R.id.rl_action_commission);
        object.ll_action_store_review = (Element) source.find($, target, R.id.ll_action_store_review);
        object.ll_group_1 = (Element) source.find($, target, R.id.ll_group_1);
        object.ll_group_2 = (Element) source.find($, target, R.id.ll_group_2);
        object.ll_group_3 = (Element) source.find($, target, R.id.ll_group_3);
        object.ll_group_4 = (Element) source.find($, target, R.id.ll_group_4);
        object.ll_header_action = (Element) source.find($, target, R.id.ll_header_action);
        object.view_header_action_coin_split = (Element) source.find($, target, R.id.view_header_action_coin_split);
        object.ll_header_action_history = (Element) source.find($, target, R.id.ll_header_action_history);
        object.tv_my_history = (Element) source.find($, target, R.id.tv_my_history);
        object.view_header_action_history_split = (Element) source.find($, target, R.id.view_header_action_history_split);
    }

    /**
     * Sets every bound field back to null so the fragment no longer holds the views.
     * MyV1Fragment.updateUserInfo() checks tvUserName for null and returns early once this has
     * run.
     */
    public void unBind(T object) {
        object.ll_header_info_box = null;
        object.ll_header_box = null;
        object.rlUserInfo = null;
        object.ll_action_coin_recharge = null;
        object.rl_action_coin_recharge = null;
        object.ivAvatar = null;
        object.vip_image = null;
        object.tvUserName = null;
        object.ivVip = null;
        object.tvVip = null;
        object.tvUserDescript = null;
        object.tvAppVersion = null;
        object.llVip = null;
        object.ll_action_coin_change = null;
        object.rl_action_coin_change = null;
        object.rl_action_task = null;
        object.rl_action_myorder = null;
        object.rl_action_history = null;
        object.rl_action_share_app = null;
        object.rl_action_store_review = null;
        object.rl_action_fankui = null;
        object.rl_action_setting = null;
        object.ll_header_action_creator = null;
        object.rl_action_about = null;
        object.tv_my_gold = null;
        object.tv_my_collect = null;
        object.tv_my_post = null;
        object.ll_header_action_gold = null;
        object.ll_header_action_collection = null;
        object.rl_action_commission = null;
        object.ll_action_store_review = null;
        object.ll_group_1 = null;
        object.ll_group_2 = null;
        object.ll_group_3 = null;
        object.ll_group_4 = null;
        object.ll_header_action = null;
        object.view_header_action_coin_split = null;
        object.ll_header_action_history = null;
        object.tv_my_history = null;
        object.view_header_action_history_split = null;
    }
}
