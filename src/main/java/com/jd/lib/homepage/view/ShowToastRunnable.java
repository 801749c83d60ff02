/*
 * Uses DelayedMessageRunnable's behaviour unchanged for the friend list activity and its text.
 */
package com.jd.lib.homepage.view;

/**
 * 好友列表的提示文字；与个人详情页相同，以“_invisible”结尾的标记不显示（见DelayedMessageRunnable）
 */
class ShowToastRunnable extends DelayedMessageRunnable {

    ShowToastRunnable(FriendRelationActivity activity, String text) {
        super(activity, text);
    }
}
