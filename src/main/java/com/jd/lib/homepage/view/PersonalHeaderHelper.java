/*
 * Builds the personal page's header view once, fills it from a PersonalLabel and handles its
 * follow button. bind keeps the label. A follow click reads that label's status to choose follow
 * or unfollow through FollowRequest. It then writes the new status back into that same label and
 * refreshes the button. Before any bind, clicks do nothing.
 */
package com.jd.lib.homepage.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.homepage.friend.relation.presenter.FollowRequest;
import com.jd.lib.homepage.model.Follow;
import com.jd.lib.homepage.model.PersonalLabel;
import com.jd.lib.usermanager.R;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.utils.JDImageUtils;
import com.jingdong.jdsdk.widget.ToastUtils;

/**
 * 个人详情页头部：头像、昵称、关注数、粉丝数与关注按钮（本人状态4不显示）
 */
class PersonalHeaderHelper {
    private final BaseActivity activity;
    private final String pin;
    private final View view;
    private final TextView followView;
    /**
     * Set by bind; while null, follow clicks return at once.
     */
    private PersonalLabel label;

    PersonalHeaderHelper(BaseActivity activity, String pin) {
        this.activity = activity;
        this.pin = pin;
        view = LayoutInflater.from(activity).inflate(R.layout.personal_header_view, null, false);
        followView = view.findViewById(R.id.personal_header_follow);
        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                follow();
            }
        });
    }

    View getView() {
        return view;
    }

    void bind(PersonalLabel label) {
        this.label = label;
        // Null follow and fan counts below are shown as 0 in their formatted strings.
        JDImageUtils.displayImage(label.headImg, (ImageView) view.findViewById(R.id.personal_header_avatar));
        ((TextView) view.findViewById(R.id.personal_header_nickname)).setText(label.nickName);
        ((TextView) view.findViewById(R.id.personal_header_follow_num)).setText(
                activity.getString(R.string.homepage_follow_num, label.followNum == null ? 0 : label.followNum));
        ((TextView) view.findViewById(R.id.personal_header_fan_num)).setText(
                activity.getString(R.string.homepage_fan_num, label.fanNum == null ? 0 : label.fanNum));
        showFollowStatus(label.status);
    }

    /**
     * -1 (no status known) leaves the label as it is.
     */
    void setFollowStatus(int status, PersonalLabel label) {
        if (status == -1) {
            return;
        }
        // The label is changed in place, so the next follow click reads the new status.
        label.status = status;
        showFollowStatus(status);
    }

    private void showFollowStatus(Integer status) {
        // A null status or 4 hides the button. A null status also leaves the text and selection as
        // they were.
        followView.setVisibility(status == null || status == 4 ? View.GONE : View.VISIBLE);
        if (status != null) {
            followView.setText(FollowRequest.textOf(status));
            followView.setSelected(status != 0);
        }
    }

    private void follow() {
        // Captured so the callback writes to the label that was clicked, even if bind replaces the
        // field before the answer arrives.
        final PersonalLabel target = label;
        if (target == null) {
            return;
        }
        // Null or 0 sends a follow; any other status sends an unfollow.
        boolean follow = target.status == null || target.status == 0;
        FollowRequest.send(activity, pin, follow, new FollowRequest.Callback() {
            @Override
            public void onFollow(Follow result) {
                // result.states is unboxed here; a value of -1 would leave the label unchanged in
                // setFollowStatus.
                if (result.isSuccess && result.states != null) {
                    setFollowStatus(result.states, target);
                }
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtils.shortToast(activity, result.msg);
                }
            }
        });
    }
}
