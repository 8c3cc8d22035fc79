/*
 * Lists users' comments, each row with an avatar, the user name and the comment text.
 */
package com.valsanor.officeedu.app.adapter.main;

import com.valsanor.officeedu.R;

import max.main.BaseContext;
import max.main.BaseView;
import max.main.android.opt.BaseRecyclerAdapter;
import models.CommentModel;

/**
 * Users' comments on the VIP page.
 */
public class VipUserCommentAdapter extends BaseRecyclerAdapter<CommentModel> {

    public VipUserCommentAdapter(BaseContext context) {
        super(context, R.layout.item_vip_user_comment);
    }

    @Override
    protected void onBind(int position, CommentModel item, BaseView itemView) {
        // A null or empty avatar URL gets the default image. The null test comes first, so isEmpty
        // never runs on null. Both branches set the image, so a recycled row never keeps another
        // user's avatar.
        if (item.getAvatar() == null || item.getAvatar().isEmpty()) {
            itemView.find(R.id.iv_comment_avatar).image(R.mipmap.avatar_default);
        } else {
            itemView.find(R.id.iv_comment_avatar).loadImage(item.getAvatar());
        }
        itemView.find(R.id.tv_comment_name).text(item.getUserName());
        itemView.find(R.id.tv_comment_content).text(item.getContent());
    }
}
