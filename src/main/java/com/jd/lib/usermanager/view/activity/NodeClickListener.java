/*
 * Routes taps on the floor nodes of the plan B account page. A tap is dropped when
 * ClickThrottle.isWithinInterval() returns true. A user-info node starts login when no user is
 * logged in, or otherwise opens PersonalInfoSecActivity for a result, and then saves its red-dot
 * version. A common-setting node saves its red-dot version, chooses a target by functionId, and
 * finally sends its click event. Nodes of any other type are ignored.
 */
package com.jd.lib.usermanager.view.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.jd.lib.usermanager.core.a.ClickThrottle;
import com.jd.lib.usermanager.core.a.ClickTracker;
import com.jd.lib.usermanager.core.a.RedDotHelper;
import com.jd.lib.usermanager.info.view.activity.PersonalInfoSecActivity;
import com.jd.lib.usermanager.platform.floor.usermanager.UserManagerFloorData;
import com.jd.lib.usermanager.platform.floor.usermanager.common.UserManagerJumpUtils;
import com.jd.lib.usermanager.platform.model.usermanager.ExpoMtaEntity;
import com.jd.lib.usermanager.platform.model.usermanager.FloorCommonSettingEntity;
import com.jd.lib.usermanager.platform.model.usermanager.FloorUserInfoEntity;
import com.jd.lib.usermanager.platform.model.usermanager.INodeIdentifier;
import com.jd.lib.usermanager.platform.model.usermanager.JumpInfo;
import com.jingdong.common.login.LoginUserBase;
import com.jingdong.common.login.LoginUserHelper;
import com.jingdong.common.utils.UpdateHelper;
import com.jingdong.common.utils.UpdateUtil;
import com.jingdong.jdsdk.mta.JDMtaUtils;
import com.jingdong.sdk.platform.mta.MtaParams;
import com.jingdong.sdk.platform.utils.PlatformEventUtils;

final class NodeClickListener implements UserManagerFloorData.OnNodeClickListener {
    final UserManagerPlanBActivity activity;

    NodeClickListener(UserManagerPlanBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickNode(INodeIdentifier data) {
        if (ClickThrottle.isWithinInterval()) {
            return;
        }
        if (data instanceof FloorUserInfoEntity.UserInfoNode) {
            FloorUserInfoEntity.UserInfoNode userInfo = (FloorUserInfoEntity.UserInfoNode) data;
            // When no user is logged in, the click is tracked and login runs with no follow-up
            // runnable, so the info page is not opened after login.
            if (!LoginUserBase.hasLogin()) {
                ClickTracker.track(activity, "MyJD_Accountset_Login", "", "MyJD_Accountset");
                //统一登录请调用这个方法
                LoginUserHelper.getInstance().executeLoginRunnable(activity, null);
            } else {
                Intent intent = new Intent(activity, PersonalInfoSecActivity.class);
                // The result comes back to the activity under request code 10000, and its result
                // handling has to match that code.
                activity.startActivityForResult(intent, 10000);
                JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "MyJD_Accountset_PersonalInformation", UserManagerActivity.class.getName(), "MyJD_Accountset");
            }
            // The red-dot version is saved whether or not the user is logged in, but only when
            // userInfoSns is present.
            if (userInfo.userInfoSns != null) {
                RedDotHelper.updateVersion(userInfo.functionId, userInfo.userInfoSns.updateRedDotTime);
            }

        } else if (data instanceof FloorCommonSettingEntity.CommonSettingNode) {
            // The red-dot version is saved before any branch runs, so it is stored on every
            // common-setting tap, including the ones that end up doing nothing.
            FloorCommonSettingEntity.CommonSettingNode commonSetting = (FloorCommonSettingEntity.CommonSettingNode) data;
            //保存红点版本号
            RedDotHelper.updateVersion(commonSetting.functionId, commonSetting.updateRedDotTime);

            //我的定制
            if (TextUtils.equals(commonSetting.functionId, "wodedingzhi")) {
                UserManagerJumpUtils.jumpToWoDeDingZhi(activity, commonSetting);
            }
            //支付设置
            else if (TextUtils.equals(commonSetting.functionId, "zhifushezhi")) {
                UserManagerJumpUtils.jumpToZhiFuSheZhi(activity, commonSetting.jumpInfo);
            }
            //关于、我的档案、通用按钮设置等
            else if (TextUtils.equals(commonSetting.functionId, "guanyu")
                    || TextUtils.equals("wodedangan", commonSetting.functionId)
                    || TextUtils.equals("tongyong", commonSetting.functionId)) {
                UserManagerJumpUtils.jumpWithTitle(activity, commonSetting);
                // Only for "guanyu", and only while the update red point is shown, the remote APK
                // version is stored under the key MoreSettingActivity.
                if (TextUtils.equals(commonSetting.functionId, "guanyu") && UpdateUtil.showMyJdUserSettingsRedPoint()) {
                    UpdateHelper.putListVersion("MoreSettingActivity", UpdateUtil.getRemoteApkVersion());
                }
            } else if (TextUtils.equals(commonSetting.functionId, "jiancegengxin")) {//检测新版本
                // The remote version is stored under the key UserManagerActivity before
                // checkVersion runs, and checkVersion runs whether or not the red point is shown.
                if (UpdateUtil.showMyJdUserSettingsRedPoint()) {
                    UpdateHelper.putListVersion("UserManagerActivity", UpdateUtil.getRemoteApkVersion());
                }
                UpdateUtil.checkVersion(activity);
            } else {
                // Fallback for any other functionId: a node with no jumpInfo gets only the red-dot
                // update and the click event.
                JumpInfo jumpInfo = commonSetting.jumpInfo;
                if (jumpInfo != null) {
                    UserManagerJumpUtils.jump(activity, jumpInfo.jumpUrl, jumpInfo.jumpType, jumpInfo.isNeedLogin());
                }
            }

            // 统计点击Grid
            if (commonSetting.clickMta != null) {
                // The click event is sent for every common-setting node that has clickMta,
                // whichever branch ran, and it is keyed by floorData.mManageKey, so floorData has
                // to be set on the activity.
                ExpoMtaEntity clickMta = commonSetting.clickMta;
                PlatformEventUtils.sendMtaEvent(activity.floorData.mManageKey, new MtaParams(clickMta.eventId, clickMta.eventParam, "", "1"));
            }
        }
    }
}
