/*
 * Robolectric tests for UserManagerPlanBActivity, driven through its rendered text. Each test
 * starts the page with the PageTestBase helpers, reads the visible texts with screen(), and taps
 * them with tap() the way a user would. Activities started by a tap are read back from the
 * application's shadow, where next() takes them one at a time in the order they were started.
 * StubServer.state() and StubServer.setFailAll change what the page's requests get back.
 * LoginUserBase.logout() before start() switches a test to the logged-out page.
 */
package com.jd.lib.usermanager.view.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.cardmanager.CardManagerActivity;
import com.jd.lib.usermanager.core.a.RedDotHelper;
import com.jd.lib.usermanager.info.view.activity.PersonalInfoSecActivity;
import com.jd.lib.usermanager.platform.base.BaseFloorEntity;
import com.jd.lib.usermanager.tools.PageTestBase;
import com.jingdong.common.frame.ILogoutListener;
import com.jingdong.common.login.LoginUserBase;
import com.jingdong.common.ui.JDDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserManagerPlanBActivityTest extends PageTestBase {
    private UserManagerPlanBActivity activity;

    /** Started as the host starts it: no extras. */
    private UserManagerPlanBActivity start() {
        // Keeps the started page in activity, so screen(), tap() and the result lookups below all
        // read this instance.
        activity = start(UserManagerPlanBActivity.class, null);
        return activity;
    }

    private List<String> screen() {
        return screen(activity);
    }

    /** Taps the visible view that shows this text (or its clickable parent), as a user does. */
    private void tap(String text) {
        // The returned list is dropped; only the call runs before the search, as it does before
        // each assertion.
        screen();
        // find gives the first visible TextView with exactly this text in depth-first order, or
        // null, which makes the loop below throw; the loop climbs to the nearest clickable
        // ancestor, so tapping a row's label clicks the row.
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        unthrottle();
        view.performClick();
        // Lets the work posted by the click run before the caller checks what it did.
        idle();
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so a GONE or INVISIBLE row never
        // matches even when its texts do.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters only, so styled or spanned text still matches the
        // plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Intent next() {
        // getNextStartedActivity removes the intent it returns, so each call gives the next start
        // in order, and null once all have been read.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void opensWithCachedFloorsThenTheServersInOrderWithLogout() {
        start();
        List<String> first = screen();
        // Positions 2 to 6 hold the user floor and the real-name row as the server state describes
        // them; the logout floor must be the last text on the screen.
        assertEquals(Arrays.asList("小达人", "用户名：jd_user01", "账号管理、收货地址等", "实名认证", "已实名"), first.subList(2, 7));
        assertTrue(first.indexOf("我的档案") < first.indexOf("通用"));
        assertEquals("退出登录", first.get(first.size() - 1));
        // The first page is closed and dropped from pages, so the page built below is the only one
        // the helpers track.
        closePages();
        pages.clear();

        // The server now answers a real-name state different from the one the cache holds.
        StubServer.state().getJSONObject("accountInfo").getJSONObject("shimingrenzheng").put("content", "已认证");
        ActivityController<UserManagerPlanBActivity> page = Robolectric.buildActivity(UserManagerPlanBActivity.class);
        pages.add(page);
        // The page is built by hand so that it stops after start(); before resume it still shows
        // the cached floors, so the row keeps 已实名.
        activity = page.create().start().get();
        idle();
        assertEquals("已实名", screen().get(screen().indexOf("实名认证") + 1));
        // Resuming requests the floors again, and the server's answer replaces the cached row.
        page.resume().visible();
        idle();
        assertEquals("已认证", screen().get(screen().indexOf("实名认证") + 1));
    }

    @Test
    public void loggedOutShowsTheLoginEntryAndNoLogoutFloor() {
        // Logging out before start() makes the page render its logged-out variant.
        LoginUserBase.logout();
        start();
        List<String> screen = screen();
        assertTrue(screen.contains("登录/注册"));
        assertFalse(screen.contains("小达人"));
        assertFalse(screen.contains("退出登录"));
    }

    @Test
    public void failedRequestKeepsTheFloorsShownAndReopeningShowsTheCachedOnes() {
        start();
        List<String> before = screen();
        // With every request failing, the refresh run by the resume must leave the floors already
        // shown unchanged.
        StubServer.setFailAll(true);
        pages.get(0).pause().resume();
        idle();
        assertEquals(before, screen());

        // reopened: the cached floors, with the system-notice entry hidden as in the server's
        closePages();
        pages.clear();
        start();
        assertEquals(before, screen());
    }

    @Test
    public void systemNoticeEntryShowsOnlyWhileNotificationsAreOff() {
        start();
        // Robolectric reports notifications as enabled unless a test turns them off, so the
        // system-notice entry starts hidden.
        assertFalse(screen().contains("系统通知"));
        assertTrue(screen().containsAll(Arrays.asList("通用", "关于", "检测新版本")));

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(false);
        // The entry is checked again on resume, not when the setting changes.
        pages.get(0).pause().resume();
        idle();
        assertTrue(screen().containsAll(Arrays.asList("系统通知", "未开启", "通用", "关于")));
    }

    @Test
    public void userInfoTapOpensPersonalInfoAndRecordsTheRedDot() {
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_red_point).getVisibility());
        tap("小达人");
        // The personal-info page is started for a result, so it is read from the activity's shadow
        // rather than through next().
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PersonalInfoSecActivity.class.getName(), intent.getComponent().getClassName());
        // The version recorded for the tapped floor must be the one the stub server sends with it.
        assertEquals(1700000000000L, RedDotHelper.getVersion("gerenxinxi"));
        // After the next resume the red dot is expected to be gone.
        pages.get(0).pause().resume();
        idle();
        screen();
        assertEquals(View.GONE, activity.findViewById(R.id.user_red_point).getVisibility());
    }

    @Test
    public void userInfoTapLoggedOutOpensLogin() {
        LoginUserBase.logout();
        start();
        tap("登录/注册");
        assertEquals("host.page.login", next().getAction());
    }

    @Test
    public void commonSettingTapsRouteWithAnalyticsAndRedDot() {
        start();
        tap("我的定制");
        assertEquals(CardManagerActivity.class.getName(), next().getComponent().getClassName());
        // Only the latest log line under the MTA tag is checked, so the event must be the last one
        // this tap writes.
        assertTrue(ShadowLog.getLogsForTag("MTA").get(ShadowLog.getLogsForTag("MTA").size() - 1).msg
                .contains("eventId=MyJD_Accountset_Customized"));

        // Each tap is followed by exactly one next(), which keeps the intents paired with the taps
        // that started them.
        tap("支付设置");
        Intent pay = next();
        assertEquals("host.page.pay", pay.getAction());
        assertEquals("JDPAY_PAY_SETTING", pay.getStringExtra("JDPAY_ENTRANCE_VERIFY"));
        assertEquals(1700000000000L, RedDotHelper.getVersion("zhifushezhi"));

        tap("关于");
        Intent about = next();
        assertEquals("host.page.web", about.getAction());
        assertEquals("关于", about.getStringExtra("title"));

        tap("检测新版本");
        assertEquals("host.page.update", next().getAction());

        tap("实名认证");
        assertEquals("https://auth.stub.local/realname/index.html", next().getStringExtra("url"));

        tap("地址管理");
        assertEquals("host.page.address", next().getAction());
    }

    @Test
    public void logoutFloorConfirmEndsTheSession() {
        start();
        final boolean[] told = new boolean[1];
        // The listener is added straight to the page's list; the test can reach that list because
        // it shares the activity's package.
        activity.logoutListenerList.add(new ILogoutListener() {
            @Override
            public void onLogout() {
                told[0] = true;
            }
        });
        // Cancelling the confirmation dialog must leave the user logged in.
        tap("退出登录");
        ((JDDialog) ShadowDialog.getLatestDialog()).negButton.performClick();
        assertTrue(LoginUserBase.hasLogin());

        // Confirming logs the user out, notifies the listeners and finishes the page.
        tap("退出登录");
        ((JDDialog) ShadowDialog.getLatestDialog()).posButton.performClick();
        assertFalse(LoginUserBase.hasLogin());
        assertTrue(told[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitLoginFloorFollowsTheLoginState() {
        BaseFloorEntity info = new BaseFloorEntity();
        info.mId = "settingsUserInfo";
        ArrayList<BaseFloorEntity> floors = new ArrayList<>(Arrays.asList(info));
        // Applied twice while logged in, the call must append the exit floor after the user floor
        // only once.
        UserManagerPlanBActivity.applyExitLoginEntry(floors);
        UserManagerPlanBActivity.applyExitLoginEntry(floors);
        assertEquals(2, floors.size());
        assertEquals("settingsExitLogin", floors.get(1).mId);

        // Once the user is logged out, the same call removes that floor and leaves only the user
        // floor.
        LoginUserBase.logout();
        UserManagerPlanBActivity.applyExitLoginEntry(floors);
        assertEquals(Arrays.asList(info), floors);
    }
}
