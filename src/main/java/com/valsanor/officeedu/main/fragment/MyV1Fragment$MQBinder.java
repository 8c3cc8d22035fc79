package com.valsanor.officeedu.main.fragment;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

public class MyV1Fragment$MQBinder<T extends MyV1Fragment> implements MQBinderManager.MQBinder<T> {
    /**
     * Each lookup is cast to ProElement. A view of another type under the same id throws
     * ClassCastException here. The assignments are independent, so their order does not matter.
     */
    public void bind(MQManager $, MQBinderManager.MQBinderSource source, Object target, T object) {
        object.ll_header_info_box = (ProElement) source.findView($, target, R.id.ll_header_info_box);
        object.ll_header_box = (ProElement) source.findView($, target, R.id.ll_header_box);
        object.rlUserInfo = (ProElement) source.findView($, target, R.id.rl_user_info);
        object.ll_action_coin_recharge = (ProElement) source.findView($, target, R.id.ll_action_coin_recharge);
        object.rl_action_coin_recharge = (ProElement) source.findView($, target, R.id.rl_action_coin_recharge);
        object.ivAvatar = (ProElement) source.findView($, target, R.id.iv_avatar);
        object.vip_image = (ProElement) source.findView($, target, R.id.vip_image);
        object.tvUserName = (ProElement) source.findView($, target, R.id.tv_user_name);
        object.ivVip = (ProElement) source.findView($, target, R.id.iv_vip);
        object.tvVip = (ProElement) source.findView($, target, R.id.tv_vip);
        object.tvUserDescript = (ProElement) source.findView($, target, R.id.tv_user_descript);
        object.tvAppVersion = (ProElement) source.findView($, target, R.id.tv_app_version);
        object.llVip = (ProElement) source.findView($, target, R.id.ll_vip);
        object.ll_action_coin_change = (ProElement) source.findView($, target, R.id.ll_action_coin_change);
        object.rl_action_coin_change = (ProElement) source.findView($, target, R.id.rl_action_coin_change);
        object.rl_action_task = (ProElement) source.findView($, target, R.id.rl_action_task);
        object.rl_action_myorder = (ProElement) source.findView($, target, R.id.rl_action_myorder);
        object.rl_action_history = (ProElement) source.findView($, target, R.id.rl_action_history);
        object.rl_action_share_app = (ProElement) source.findView($, target, R.id.rl_action_share_app);
        object.rl_action_store_review = (ProElement) source.findView($, target, R.id.rl_action_store_review);
        object.rl_action_fankui = (ProElement) source.findView($, target, R.id.rl_action_fankui);
        object.rl_action_setting = (ProElement) source.findView($, target, R.id.rl_action_setting);
        object.ll_header_action_creator = (ProElement) source.findView($, target, R.id.ll_header_action_creator);
        object.rl_action_about = (ProElement) source.findView($, target, R.id.rl_action_about);
        object.tv_my_gold = (ProElement) source.findView($, target, R.id.tv_my_gold);
        object.tv_my_collect = (ProElement) source.findView($, target, R.id.tv_my_collect);
        object.tv_my_post = (ProElement) source.findView($, target, R.id.tv_my_post);
        object.ll_header_action_gold = (ProElement) source.findView($, target, R.id.ll_header_action_gold);
        object.ll_header_action_collection = (ProElement) source.findView($, target, R.id.ll_header_action_collection);
        object.rl_action_commission = (ProElement) source.findView($, target, R.id.rl_action_commission);
        object.ll_action_store_review = (ProElement) source.findView($, target, R.id.ll_action_store_review);
        object.ll_group_1 = (ProElement) source.findView($, target, R.id.ll_group_1);
        object.ll_group_2 = (ProElement) source.findView($, target, R.id.ll_group_2);
        object.ll_group_3 = (ProElement) source.findView($, target, R.id.ll_group_3);
        object.ll_group_4 = (ProElement) source.findView($, target, R.id.ll_group_4);
        object.ll_header_action = (ProElement) source.findView($, target, R.id.ll_header_action);
        object.view_header_action_coin_split = (ProElement) source.findView($, target, R.id.view_header_action_coin_split);
        object.ll_header_action_history = (ProElement) source.findView($, target, R.id.ll_header_action_history);
        object.tv_my_history = (ProElement) source.findView($, target, R.id.tv_my_history);
        object.view_header_action_history_split = (ProElement) source.findView($, target, R.id.view_header_action_history_split);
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
