/*
 * Handles taps on children of the account settings list in UserManagerActivity. A tap is dropped
 * when it comes inside the throttle interval or when the child is not a HomeConfig. Otherwise the
 * item's red-dot version is saved and its "new" icon is hidden. The item's functionId then picks
 * the action: "wodedingzhi" and "zhifushezhi" go through a special-URL jump or a login-gated
 * runnable, and every other item goes through the activity's navigator.
 */
package com.jd.lib.usermanager.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.jd.lib.usermanager.presenter.navigator.UserManagerNavigator;
import com.jd.lib.usermanager.core.a.ClickThrottle;
import com.jd.lib.usermanager.core.a.RedDotHelper;
import com.jd.lib.usermanager.dialog.AccountSafetyHelper;
import com.jd.lib.usermanager.personal.adapter.PersonalAdapter;
import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.common.login.LoginUserHelper;
import com.jingdong.common.utils.UpdateHelper;
import com.jingdong.common.utils.UpdateUtil;
import com.jingdong.common.utils.personal.JDJumpSpecialUrlUtils;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final UserManagerActivity activity;

    ChildClickListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // A tap that comes too soon after the previous one is ignored, which stops a double tap
        // from opening two screens.
        if (ClickThrottle.isWithinInterval()) {
            return false;
        }
        // The child comes from the activity's adapter, so groupPosition and childPosition must
        // match that adapter's data.
        Object object = activity.infoAdapter.getChild(groupPosition, childPosition);
        HomeConfig config = null;
        if (object == null) {
            return false;
        }
        if (object instanceof HomeConfig) {
            config = (HomeConfig) object;
        }
        if (config == null) {
            return false;
        }

        // The "shezhi" item saves its red dot under the fixed key "user_manager_shezhi", not under
        // its functionId. When the settings red point is showing, the remote APK version is also
        // stored under "UserManagerActivity".
        if (TextUtils.equals(config.functionId, "shezhi")) {
            RedDotHelper.saveRedDotVersion("user_manager_shezhi", config.reddotversion);
            if (UpdateUtil.showMyJdUserSettingsRedPoint()) {
                UpdateHelper.putListVersion("UserManagerActivity", UpdateUtil.getRemoteApkVersion());
            }
        } else {
            RedDotHelper.saveRedDotVersion(config.functionId, config.reddotversion);
        }

        // The row's tag holds the adapter's ViewHolder, and hiding newIconView takes effect at
        // once, without waiting for the list to be redrawn.
        Object viewHolderObject = v.getTag();
        if (viewHolderObject instanceof PersonalAdapter.ViewHolder) {
            ((PersonalAdapter.ViewHolder) viewHolderObject).newIconView.setVisibility(View.GONE);
        }
        // A special URL is opened directly. Any other URL defers the card manager screen until
        // after login through CardManagerRunnable, which reads the activity back through this
        // listener.
        if (TextUtils.equals(config.functionId, "wodedingzhi")) {
            if (JDJumpSpecialUrlUtils.isSpecialUrl(config.mUrl)) {
                JDJumpSpecialUrlUtils.jumpSpecialUrl(activity, config.mUrl, true);
            } else {
                //登录
                String eventId = config.eventId;
                String pageId = config.pageId;
                CardManagerRunnable cardManagerRunnable = new CardManagerRunnable(this, eventId, pageId);
                LoginUserHelper.getInstance().executeLoginRunnable(activity, cardManagerRunnable);
            }
            // Every path returns false, so the list view's own child-click handling still runs.
            return false;
        }
        // Uses the same special-URL or login-gated pattern, but the gated action is JdPayRunnable.
        if (TextUtils.equals(config.functionId, "zhifushezhi")) {
            if (JDJumpSpecialUrlUtils.isSpecialUrl(config.mUrl)) {
                JDJumpSpecialUrlUtils.jumpSpecialUrl(activity, config.mUrl, true);
            } else {
                //登录
                String eventId = config.eventId;
                String pageId = config.pageId;
                JdPayRunnable jdPayRunnable = new JdPayRunnable(this, eventId, pageId);
                LoginUserHelper.getInstance().executeLoginRunnable(activity, jdPayRunnable);
            }
            return false;
        }
        // Runs the account-safety helper and then does not return, so this item also reaches the
        // navigator jump below.
        if (TextUtils.equals(config.functionId, "zhanghuanquan")) {
            new AccountSafetyHelper(activity).execute();
        }
        ((UserManagerNavigator) activity.getNavigator()).jump(activity, config, 2);
        return false;
    }
}
