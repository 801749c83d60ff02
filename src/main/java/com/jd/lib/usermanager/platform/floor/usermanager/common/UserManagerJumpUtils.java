/*
 * Opens the target of a clicked floor node, either a web page for a URL or a client page by name,
 * optionally behind login. Special URLs recognised by JDJumpSpecialUrlUtils skip login and the
 * normal route. Where login is required, the open step is handed to LoginUserHelper as a Runnable.
 */
package com.jd.lib.usermanager.platform.floor.usermanager.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.usermanager.cardmanager.CardManagerActivity;
import com.jd.lib.usermanager.platform.model.usermanager.FloorCommonSettingEntity;
import com.jd.lib.usermanager.platform.model.usermanager.JumpInfo;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.deeplinkhelper.DeepLinkCommonHelper;
import com.jingdong.common.deeplinkhelper.DeeplinkJDpaySdkHelper;
import com.jingdong.common.jump.JumpUtil;
import com.jingdong.common.login.LoginUserHelper;
import com.jingdong.common.utils.UserUtil;
import com.jingdong.common.utils.personal.JDJumpSpecialUrlUtils;

/**
 * 楼层节点跳转
 */
public final class UserManagerJumpUtils {
    public static final int JUMP_TYPE_M = 1;
    public static final int JUMP_TYPE_PAGE = 2;

    /**
     * M页(jumpType 1)或客户端页面(jumpType 2), needLogin 时先登录
     */
    public static void jump(final BaseActivity activity, final String jumpUrl, final int jumpType, boolean needLogin) {
        // An empty or null URL opens nothing, not even the login page.
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Any type other than 2 opens the web page, so 0 or an unknown value is treated
                // like 1.
                if (jumpType == JUMP_TYPE_PAGE) {
                    JumpUtil.execJumpByDes(jumpUrl, activity, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", jumpUrl);
                    DeepLinkCommonHelper.startWebActivity(activity, bundle, false);
                }
            }
        };
        if (needLogin) {
            // The open step goes to the login helper instead of running here.
            LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * 我的定制: 特殊链接直接打开, 否则登录后进入内容管理页
     */
    public static void jumpToWoDeDingZhi(final BaseActivity activity, FloorCommonSettingEntity.CommonSettingNode node) {
        // node must not be null. A special jump URL opens at once without login; any other or
        // missing URL leads to the card manager screen after login.
        if (node.jumpInfo != null && JDJumpSpecialUrlUtils.isSpecialUrl(node.jumpInfo.jumpUrl)) {
            JDJumpSpecialUrlUtils.jumpSpecialUrl(activity, node.jumpInfo.jumpUrl, true);
            return;
        }
        LoginUserHelper.getInstance().executeLoginRunnable(activity, new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, CardManagerActivity.class));
            }
        });
    }

    /**
     * 支付设置: 特殊链接直接打开, 否则登录后进入支付SDK的支付设置
     */
    public static void jumpToZhiFuSheZhi(final BaseActivity activity, JumpInfo jumpInfo) {
        // A null jumpInfo is accepted and leads to the pay settings after login.
        if (jumpInfo != null && JDJumpSpecialUrlUtils.isSpecialUrl(jumpInfo.jumpUrl)) {
            JDJumpSpecialUrlUtils.jumpSpecialUrl(activity, jumpInfo.jumpUrl, true);
            return;
        }
        LoginUserHelper.getInstance().executeLoginRunnable(activity, new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("JDPAY_ENTRANCE_VERIFY", "JDPAY_PAY_SETTING");
                bundle.putString("APP_ID", "YOUR_JDPAY_APP_ID");
                // The session key and account are read when the runnable runs, which is after
                // login, not at click time.
                bundle.putString("SESSIONKEY", UserUtil.getWJLoginHelper().getA2());
                bundle.putString("ACCOUNT_PARAM", UserUtil.getWJLoginHelper().getPin());
                DeeplinkJDpaySdkHelper.startJDPayActivity(activity, bundle);
            }
        });
    }

    /**
     * 带标题打开节点的页面: M页的标题栏显示节点标题
     */
    public static void jumpWithTitle(BaseActivity activity, FloorCommonSettingEntity.CommonSettingNode node) {
        JumpInfo jumpInfo = node.jumpInfo;
        if (jumpInfo == null || TextUtils.isEmpty(jumpInfo.jumpUrl)) {
            return;
        }
        // Only the client-page path ignores needLogin; the web path passes it to startWebActivity
        // together with the node title.
        if (jumpInfo.jumpType == JUMP_TYPE_PAGE) {
            Bundle bundle = new Bundle();
            bundle.putString("title", node.title);
            JumpUtil.execJumpByDes(jumpInfo.jumpUrl, activity, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", jumpInfo.jumpUrl);
            bundle.putString("title", node.title);
            DeepLinkCommonHelper.startWebActivity(activity, bundle, jumpInfo.isNeedLogin());
        }
    }
}
