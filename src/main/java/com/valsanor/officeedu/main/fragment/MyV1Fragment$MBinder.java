/*
 * Binds MyV1Fragment's view fields. bind looks each layout id up through the finder and stores the
 * result, cast to Element, in the matching field, and unBind clears the same fields. Both methods
 * list the same fields, so a view added to the fragment needs a line in each.
 */
package com.valsanor.officeedu.main.fragment;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

/**
 * Generic over T, so the binder also serves subclasses of MyV1Fragment. It writes the target's
 * fields directly, so those fields must stay visible to this package.
 */
public class MyV1Fragment$MBinder<T extends MyV1Fragment> implements ViewInjector.Binder<T> {
    /**
     * Each lookup is cast to Element. A view of another type under the same id throws
     * ClassCastException here. The assignments are independent, so their order does not matter.
     */
    public void bind(BaseContext $, ViewInjector.Finder finder, Object source, T target) {
        // $ is the BaseContext handed to the finder, and source is the object the views are looked
        // up in. In the callers shown, that is a fragment's root view or the dialog itself.
        target.ll_header_info_box = (Element) finder.find($, source, R.id.ll_header_info_box);
        target.ll_header_box = (Element) finder.find($, source, R.id.ll_header_box);
        // The camelCase field names differ from their snake_case ids, so the id, not the field
        // name, decides which view a field gets.
        target.rlUserInfo = (Element) finder.find($, source, R.id.rl_user_info);
        // ll_action_coin_recharge and rl_action_coin_recharge are two ids and two fields;
        // coin_change and store_review are paired the same way.
        target.ll_action_coin_recharge = (Element) finder.find($, source, R.id.ll_action_coin_recharge);
        target.rl_action_coin_recharge = (Element) finder.find($, source, R.id.rl_action_coin_recharge);
        target.ivAvatar = (Element) finder.find($, source, R.id.iv_avatar);
        target.vip_image = (Element) finder.find($, source, R.id.vip_image);
        target.tvUserName = (Element) finder.find($, source, R.id.tv_user_name);
        target.ivVip = (Element) finder.find($, source, R.id.iv_vip);
        target.tvVip = (Element) finder.find($, source, R.id.tv_vip);
        target.tvUserDescript = (Element) finder.find($, source, R.id.tv_user_descript);
        target.tvAppVersion = (Element) finder.find($, source, R.id.tv_app_version);
        target.llVip = (Element) finder.find($, source, R.id.ll_vip);
        target.ll_action_coin_change = (Element) finder.find($, source, R.id.ll_action_coin_change);
        target.rl_action_coin_change = (Element) finder.find($, source, R.id.rl_action_coin_change);
        target.rl_action_task = (Element) finder.find($, source, R.id.rl_action_task);
        target.rl_action_myorder = (Element) finder.find($, source, R.id.rl_action_myorder);
        target.rl_action_history = (Element) finder.find($, source, R.id.rl_action_history);
        target.rl_action_share_app = (Element) finder.find($, source, R.id.rl_action_share_app);
        target.rl_action_store_review = (Element) finder.find($, source, R.id.rl_action_store_review);
        target.rl_action_fankui = (Element) finder.find($, source, R.id.rl_action_fankui);
        target.rl_action_setting = (Element) finder.find($, source, R.id.rl_action_setting);
        target.ll_header_action_creator = (Element) finder.find($, source, R.id.ll_header_action_creator);
        target.rl_action_about = (Element) finder.find($, source, R.id.rl_action_about);
        // The tv_my_ text views are looked up the same way as the containers; the binder makes no
        // difference between kinds of view.
        target.tv_my_gold = (Element) finder.find($, source, R.id.tv_my_gold);
        target.tv_my_collect = (Element) finder.find($, source, R.id.tv_my_collect);
        target.tv_my_post = (Element) finder.find($, source, R.id.tv_my_post);
        target.ll_header_action_gold = (Element) finder.find($, source, R.id.ll_header_action_gold);
        target.ll_header_action_collection = (Element) finder.find($, source, R.id.ll_header_action_collection);
        target.rl_action_commission = (Element) finder.find($, source, R.id.rl_action_commission);
        target.ll_action_store_review = (Element) finder.find($, source, R.id.ll_action_store_review);
        // ll_group_1 to ll_group_4 are separate ids, so each group container can be shown or
        // hidden on its own.
        target.ll_group_1 = (Element) finder.find($, source, R.id.ll_group_1);
        target.ll_group_2 = (Element) finder.find($, source, R.id.ll_group_2);
        target.ll_group_3 = (Element) finder.find($, source, R.id.ll_group_3);
        target.ll_group_4 = (Element) finder.find($, source, R.id.ll_group_4);
        target.ll_header_action = (Element) finder.find($, source, R.id.ll_header_action);
        // The split views are bound like the others, so they can be hidden together with the
        // header action they belong to.
        target.view_header_action_coin_split = (Element) finder.find($, source, R.id.view_header_action_coin_split);
        target.ll_header_action_history = (Element) finder.find($, source, R.id.ll_header_action_history);
        target.tv_my_history = (Element) finder.find($, source, R.id.tv_my_history);
        target.view_header_action_history_split = (Element) finder.find($, source, R.id.view_header_action_history_split);
    }

    /**
     * Sets every bound field back to null so the fragment no longer holds the views.
     * MyV1Fragment.updateUserInfo() checks tvUserName for null and returns early once this has
     * run.
     */
    public void unBind(T object) {
        // Fields are cleared in the order they are bound, which keeps the two lists easy to
        // compare when one changes.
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
        // After this, any use of a bound field without a null check throws NullPointerException.
        object.view_header_action_history_split = null;
    }
}
