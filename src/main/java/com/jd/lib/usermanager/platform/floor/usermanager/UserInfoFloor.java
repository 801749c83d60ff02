/*
 * Fills the user info floor: the avatar, nickname and username when logged in, or a login entry
 * otherwise, plus right text and a red dot. Child views are looked up once in the constructor and
 * reused on every bind. Each bind sets every view's state, so a recycled holder keeps nothing from
 * its last floor.
 */
package com.jd.lib.usermanager.platform.floor.usermanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.core.a.ConfigUtil;
import com.jd.lib.usermanager.core.a.RedDotHelper;
import com.jd.lib.usermanager.platform.base.BaseFloor;
import com.jd.lib.usermanager.platform.base.BaseFloorEntity;
import com.jd.lib.usermanager.platform.model.usermanager.FloorUserInfoEntity;
import com.jingdong.common.login.LoginUserBase;

/**
 * 用户信息楼层: 头像、昵称、用户名(未登录时为登录入口)、右侧文案和红点
 */
public class UserInfoFloor extends BaseFloor {
    private final ImageView avatarView;
    private final TextView nickNameView;
    private final TextView userNameView;
    private final TextView noLoginView;
    private final TextView moreMsgView;
    private final View redPointView;

    public UserInfoFloor(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.user_img_view);
        nickNameView = itemView.findViewById(R.id.info_user_nick_name);
        userNameView = itemView.findViewById(R.id.info_user_name);
        noLoginView = itemView.findViewById(R.id.no_login);
        moreMsgView = itemView.findViewById(R.id.personal_item_more_msg);
        redPointView = itemView.findViewById(R.id.user_red_point);
    }

    @Override
    public void bind(BaseFloorEntity entity, final UserManagerFloorData floorData) {
        final FloorUserInfoEntity.UserInfoNode node = ((FloorUserInfoEntity) entity).data;
        FloorUserInfoEntity.UserInfoSns sns = node == null ? null : node.userInfoSns;
        // The logged-in display needs both a login session and an sns block; if either is missing,
        // the logged-out layout is shown.
        boolean login = LoginUserBase.hasLogin() && sns != null;
        nickNameView.setVisibility(login ? View.VISIBLE : View.GONE);
        userNameView.setVisibility(login ? View.VISIBLE : View.GONE);
        noLoginView.setVisibility(login ? View.GONE : View.VISIBLE);
        if (login) {
            nickNameView.setText(sns.petName);
            // The username line is the label string, then the colon string, then unickName.
            userNameView.setText(itemView.getContext().getString(R.string.personal_info_username)
                    + itemView.getContext().getString(R.string.lib_usermanager_colon) + sns.unickName);
        }
        // When logged out, no URL is passed, only the default avatar drawable.
        ConfigUtil.displayAvatar(avatarView, login ? sns.imgUrl : null, com.jingdong.common.R.drawable.common_user_info_avatar_default);
        moreMsgView.setText(node == null ? null : node.text);
        // node is non-null whenever sns is, since sns is read from node. The dot needs the sns
        // time to be newer than the stored version for node.functionId.
        redPointView.setVisibility(sns != null && sns.updateRedDotTime > RedDotHelper.getVersion(node.functionId) ? View.VISIBLE : View.GONE);
        // A null node clears the listener, so a recycled holder does not keep the click of an
        // earlier node.
        itemView.setOnClickListener(node == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floorData.onClickNode(node);
            }
        });
    }
}
