/*
 * Handles friend-row actions for FriendRelationActivity. A row click opens that person's personal
 * page for a result. A follow click sends a follow or unfollow request and redraws the row from
 * the answer.
 */
package com.jd.lib.homepage.view;

import android.content.Intent;
import android.text.TextUtils;

import com.jd.lib.homepage.friend.relation.FriendRelationAdapter;
import com.jd.lib.homepage.friend.relation.presenter.FollowRequest;
import com.jd.lib.homepage.model.BaseMessage;
import com.jd.lib.homepage.model.Follow;

/**
 * 好友行：点击打开其个人详情页（818，返回919时更新该行）；关注按钮关注或取消关注
 */
class FriendItemActionListener implements FriendRelationAdapter.OnItemActionListener {
    private final FriendRelationActivity activity;

    FriendItemActionListener(FriendRelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseMessage message, int position) {
        // Stored on the activity so the result handler knows which row to refresh when the
        // personal page returns.
        activity.changedPosition = position;
        Intent intent = new Intent(activity, PersonalPageHomeActivity.class);
        intent.putExtra("pin", message.pin);
        intent.putExtra("isFriend", true);
        activity.startActivityForResult(intent, 818);
    }

    @Override
    public void onFollowClick(final BaseMessage message, final int position) {
        // Only a null or 0 state sends a follow; 1, 2 or any other state sends an unfollow.
        boolean follow = message.states == null || message.states == 0;
        FollowRequest.send(activity, message.pin, follow, new FollowRequest.Callback() {
            @Override
            public void onFollow(Follow result) {
                // The row changes only when the answer reports success with a new state. The
                // message is updated in place and the stored position redrawn.
                if (result.isSuccess && result.states != null) {
                    message.states = result.states;
                    activity.adapter.notifyItemChanged(position);
                }
                // The server's message is shown whether or not the change succeeded.
                if (!TextUtils.isEmpty(result.msg)) {
                    activity.showToast(result.msg);
                }
            }
        });
    }
}
