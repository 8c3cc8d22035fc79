/*
 * Header view showing the user's avatar, name and study coins, with a button to the coin exchange
 * page. The constructor inflates its layout into itself and wraps the child views in BaseView.
 * reload() asks UserManager to refresh the user, then in the callback reads the stored sign-in
 * result from AppPreferences, fills the header from it and hands it to the listener. The show and
 * hide methods only change visibility.
 */
package com.valsanor.officeedu.app.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.activity.main.CoinChangeActivity;
import com.valsanor.officeedu.manager.app.AppPreferences;
import com.valsanor.officeedu.model.prop.AuthResultModel;
import com.valsanor.officeedu.model.prop.UserModel;

import managers.UserManager;
import max.main.BaseContext;
import max.main.BaseView;

/**
 * Header with the user's avatar, name and study coins, and a button to the coin exchange page.
 * It loads the user on reload(), which its page calls.
 */
public class GoldInfoView extends LinearLayout {

    /**
     * Called at the end of every reload, after the header has been filled.
     */
    public interface OnLoadListener {
        /** authResultModel is null when no user is logged in. */
        void onLoad(AuthResultModel authResultModel);
    }

    /**
     * Context for the BaseView wrappers and for the managers used in reload.
     */
    BaseContext max;
    BaseView ll_user_info, iv_avatar, tv_name, tv_gold, btn_change;
    OnLoadListener onLoadListener;

    public GoldInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        max = new BaseContext(context);
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_gold_info, this, true);
        ll_user_info = BaseView.create(max, findViewById(R.id.ll_gold_user_info));
        iv_avatar = BaseView.create(max, findViewById(R.id.iv_gold_avatar));
        tv_name = BaseView.create(max, findViewById(R.id.tv_gold_name));
        tv_gold = BaseView.create(max, findViewById(R.id.tv_gold_coin));
        btn_change = BaseView.create(max, findViewById(R.id.btn_gold_change));
        // The exchange page is opened through a static call, without this view's context.
        btn_change.click(v -> CoinChangeActivity.openChange());
    }

    public void showUserInfo() {
        ll_user_info.visible(View.VISIBLE);
    }

    public void hideUserGold() {
        tv_gold.visible(View.GONE);
    }

    public void hideButtonChange() {
        btn_change.visible(View.GONE);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /** Refreshes the user from the server, then shows the stored one and reports it. */
    public void reload() {
        // The callback's result is not used; the header shows whatever AppPreferences holds once
        // the reload returns.
        UserManager.create(max).reloadUser(result -> {
            AuthResultModel authResult = AppPreferences.create(max).getAuthResult();
            // A missing sign-in result and a result without a user both take the signed-out
            // branch.
            UserModel user = authResult == null ? null : authResult.getUser();
            if (user == null) {
                iv_avatar.image(R.mipmap.avatar_default);
                tv_name.text("未登录");
                // Signed out shows the default avatar, the not-signed-in label and a coin count of
                // 0.
                tv_gold.text("学习币：0");
            } else {
                // A null or empty avatar falls back to the default image, and the null test keeps
                // isEmpty from running on null.
                if (user.getAvatar() == null || user.getAvatar().isEmpty()) {
                    iv_avatar.image(R.mipmap.avatar_default);
                } else {
                    iv_avatar.loadImage(user.getAvatar());
                }
                tv_name.text(user.getNickName());
                // A user with 120 coins shows the label prefix followed by 120.
                tv_gold.text("学习币：" + user.getCoin());
            }
            if (onLoadListener != null) {
                // The listener gets the whole sign-in result, which can be non-null while its user
                // is null.
                onLoadListener.onLoad(authResult);
            }
        });
    }
}
