/*
 * Binds each friend row from a BaseMessage: avatar, nickname, and a follow button whose text and
 * selected state come from the message's states value. The owning screen supplies pin and
 * followShow. Together with states, these two values pick the button text. The screen also sets an
 * OnItemActionListener, which receives row clicks and button clicks with the row's layout
 * position. Clicks are dropped while no listener is set.
 */
package com.jd.lib.homepage.friend.relation;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.homepage.friend.relation.presenter.FollowRequest;
import com.jd.lib.homepage.model.BaseMessage;
import com.jd.lib.usermanager.R;
import com.jingdong.common.baseRecycleAdapter.BaseQuickAdapter;
import com.jingdong.common.baseRecycleAdapter.BaseViewHolder;
import com.jingdong.common.utils.JDImageUtils;

import java.util.List;

/**
 * 关注/粉丝列表：头像、昵称与关注状态按钮
 */
public class FriendRelationAdapter extends BaseQuickAdapter<BaseMessage, BaseViewHolder> {

    /**
     * position is the row's adapter position.
     */
    public interface OnItemActionListener {
        void onItemClick(BaseMessage message, int position);

        void onFollowClick(BaseMessage message, int position);
    }

    /**
     * An empty or null pin, with followShow false, is what switches an unfollowed row to the
     * follow-back text.
     */
    private String pin;
    /**
     * Starts true. Only a false value, together with an empty pin and state 0, selects the
     * follow-back text.
     */
    private boolean followShow = true;
    private OnItemActionListener actionListener;

    public FriendRelationAdapter(int layoutResId, List<BaseMessage> data) {
        super(layoutResId, data);
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setFollowShow(boolean followShow) {
        this.followShow = followShow;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        actionListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BaseMessage item) {
        JDImageUtils.displayImage(item.headImg, (ImageView) helper.getView(R.id.friend_item_avatar));
        helper.setText(R.id.friend_item_name, item.nickName);
        // A null states counts as 0, so the row gets the follow text and an unselected button.
        int states = item.states == null ? 0 : item.states;
        TextView followView = helper.getView(R.id.friend_item_follow);
        //本人不显示关注按钮
        followView.setVisibility(states == 4 ? View.GONE : View.VISIBLE);
        //自己的粉丝列表里未关注的人显示“回关”
        followView.setText(states == 0 && TextUtils.isEmpty(pin) && !followShow
                ? R.string.homepage_follow_back : FollowRequest.textOf(states));
        // Every non-zero state is selected, so 1 (followed) and 2 (mutual) share the selected look
        // while 0 stays unselected.
        followView.setSelected(states != 0);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // The position is read when the click happens, not at bind time, so it follows
                    // later inserts or removals above this row.
                    actionListener.onItemClick(item, helper.getLayoutPosition());
                }
            }
        });
        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onFollowClick(item, helper.getLayoutPosition());
                }
            }
        });
    }
}
