/*
 * Robolectric tests of the user manager page against StubServer's homeConfig, account and record
 * data. The page first shows a built-in list, then the server's groups, and a header, an archive
 * card strip, account texts merged onto rows, and a logout button are added around them. Helpers
 * reach into the page: tapRow() finds a settings row through the adapter, tapCard() taps a strip
 * card, and homeItem() edits a server item before start. The page drops quick repeated taps, so
 * unthrottle() runs before each deliberate tap. Tests also cover red dot versions, navigation by
 * next and functionId, logout, and the fallback used when the server fails.
 */
package com.jd.lib.usermanager.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSONObject;
import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.cardmanager.CardManagerActivity;
import com.jd.lib.usermanager.core.a.RedDotHelper;
import com.jd.lib.usermanager.home.presenter.UserManagerPresenter;
import com.jd.lib.usermanager.info.view.activity.CardBabyActivity;
import com.jd.lib.usermanager.info.view.activity.CardCarActivity;
import com.jd.lib.usermanager.info.view.activity.CardSizeActivity;
import com.jd.lib.usermanager.info.view.activity.PersonalInfoSecActivity;
import com.jd.lib.usermanager.presenter.navigator.UserManagerNavigator;
import com.jd.lib.usermanager.tools.PageTestBase;
import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.common.frame.ILogoutListener;
import com.jingdong.common.login.LoginUserBase;
import com.jingdong.common.ui.JDDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserManagerActivityTest extends PageTestBase {
    private UserManagerActivity activity;

    @Override
    @Before
    public void reset() {
        super.reset();
        // Cleared after the base reset so that the first tap of each test is not taken for a
        // repeat.
        unthrottle();
    }

    private UserManagerActivity start() {
        activity = start(UserManagerActivity.class, null);
        return activity;
    }

    private List<String> screen() {
        return screen(activity);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        unthrottle();
        view(id).performClick();
    }

    private ShadowActivity host() {
        return shadowOf(activity);
    }

    /** Taps the settings row with this functionId as the list does; returns the row's view. */
    private View tapRow(String functionId) {
        // screen() runs first, as before every child-view lookup here, so the rows exist as
        // laid-out views.
        screen();
        ExpandableListView list = (ExpandableListView) view(R.id.addtional_item_list);
        for (int g = 0; g < activity.infoAdapter.getGroupCount(); g++) {
            for (int c = 0; c < activity.infoAdapter.getChildrenCount(g); c++) {
                if (functionId.equals(((HomeConfig) activity.infoAdapter.getChild(g, c)).functionId)) {
                    // Converts (group, child) into the list's flat index, which counts group
                    // headers too. For example, with group 0 expanded with three children, child 1
                    // of group 1 is at flat 6: header 0, children 1 to 3, header 4, child 0 at 5.
                    // Subtracting the first visible position turns that index into a child-view
                    // index.
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    View row = list.getChildAt(flat - list.getFirstVisiblePosition());
                    unthrottle();
                    // Passes the flat position and the child index as the id, as the list itself
                    // would for this row.
                    list.performItemClick(row, flat, c);
                    idle();
                    return row;
                }
            }
        }
        // Reached only when no group in the adapter holds the functionId, for example when the
        // server's data filtered it out.
        throw new AssertionError("no row " + functionId);
    }

    private void tapCard(int position) {
        screen();
        RecyclerView strip = (RecyclerView) view(R.id.personel_horizontal_list);
        unthrottle();
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private JSONObject homeItem(String functionId) {
        return find(StubServer.state().getJSONObject("homeConfig").getJSONArray("jdHomeConfig"), functionId);
    }

    /**
     * Depth-first search through the chindItem and showItem arrays; it returns the first item
     * whose functionId matches, or null.
     */
    private static JSONObject find(List<Object> items, String functionId) {
        for (Object o : items) {
            JSONObject item = (JSONObject) o;
            if (functionId.equals(item.getString("functionId"))) {
                return item;
            }
            for (String key : new String[]{"chindItem", "showItem"}) {
                if (item.getJSONArray(key) != null) {
                    JSONObject found = find(item.getJSONArray(key), functionId);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void opensWithTheBuiltInListThenTheServersWithHeaderAndLogout() {
        ActivityController<UserManagerActivity> page = Robolectric.buildActivity(UserManagerActivity.class);
        pages.add(page);
        // Only create and start run here, so the built-in list can be checked before resume lets
        // the server's answer arrive.
        activity = page.create().start().get();
        assertTrue(screen().containsAll(java.util.Arrays.asList("账户设置", "小白信用分", "未开通", "地址管理", "增票资质", "设置")));
        page.resume().visible();
        idle();
        List<String> screen = screen();
        assertTrue(screen.contains("小达人"));
        assertTrue(screen.contains("用户名：jd_user01"));
        assertTrue(screen.contains("账户管理"));
        // the server's groups, filtered: the archive entry is no row
        assertTrue(screen.containsAll(java.util.Arrays.asList("实名认证", "关联账号", "小白信用", "我的定制")));
        // The built-in credit score row is gone once the server's groups replace the list, and the
        // server's own credit row is shown instead.
        assertFalse(screen.contains("小白信用分"));
        assertFalse(screen.contains("我的档案"));
        assertEquals(View.VISIBLE, view(R.id.personel_logout_but).getVisibility());
        // With a user logged in, the not-logged-in view is INVISIBLE, not GONE, so it still holds
        // its layout space.
        assertEquals(View.INVISIBLE, view(R.id.no_login).getVisibility());
    }

    @Test
    public void opensLoggedOutWithoutLogout() {
        LoginUserBase.logout();
        start();
        assertEquals(View.VISIBLE, view(R.id.no_login).getVisibility());
        assertEquals(View.GONE, view(R.id.personel_logout_but).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.info_user_name).getVisibility());
        assertEquals(View.GONE, view(R.id.personel_horizontal_list).getVisibility());
    }

    @Test
    public void accountTextsAreMergedOntoRows() {
        start();
        List<String> screen = screen();
        // Account texts are checked by position: each one must come right after its row's title in
        // screen order.
        assertEquals("已实名", screen.get(screen.indexOf("实名认证") + 1));
        assertEquals("安全等级：中", screen.get(screen.indexOf("账户安全") + 1));
        assertEquals("86.5分", screen.get(screen.indexOf("小白信用") + 1));
    }

    @Test
    public void archiveStripShowsCardsThenCoverWithoutCardsOrOnError() {
        start();
        RecyclerView strip = (RecyclerView) view(R.id.personel_horizontal_list);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // Four cards: the three record kinds followed by the add card, which opens the dialog when
        // tapped.
        assertEquals(4, strip.getAdapter().getItemCount());
        assertTrue(screen().containsAll(java.util.Arrays.asList("小宝", "星辰 A3", "添加档案")));
        assertEquals(View.GONE, view(R.id.personel_horizontal_notice_cover).getVisibility());

        StubServer.setFailAll(true);
        UserManagerPresenter presenter = (UserManagerPresenter) activity.getPresenter();
        // Saves the archive group again while the server fails. The failure must swap the strip
        // for the notice cover.
        for (HomeConfig group : presenter.getUserState().getConfigItem("userimage").chindItem) {
            if ("danganrukou".equals(group.functionId)) {
                presenter.saveHomeConfig(group);
            }
        }
        idle();
        assertEquals(View.VISIBLE, view(R.id.personel_horizontal_notice_cover).getVisibility());
        assertEquals(View.GONE, strip.getVisibility());

        // A fresh reset, then the three record kinds are emptied, so the cover also appears when a
        // load succeeds with no cards.
        reset();
        for (String kind : new String[]{"manageSizeRecord", "manageChildRecord", "manageCarRecord"}) {
            StubServer.state().getJSONObject("records").getJSONObject(kind).getJSONArray("records").clear();
        }
        start();
        assertEquals(View.VISIBLE, view(R.id.personel_horizontal_notice_cover).getVisibility());
        assertEquals(View.GONE, view(R.id.personel_horizontal_list).getVisibility());
    }

    @Test
    public void headerTapOpensPersonalInfoAndClearsTheRedDot() {
        homeItem("userimage").put("reddotflag", 1);
        start();
        assertEquals(View.VISIBLE, view(R.id.user_red_point).getVisibility());
        click(R.id.personel_entry_list_layout);
        ShadowActivity.IntentForResult opened = host().getNextStartedActivityForResult();
        assertEquals(PersonalInfoSecActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The personal info page is opened for a result with request code 10000, and the red dot
        // version stored for userimage must be the expected number.
        assertEquals(10000, opened.requestCode);
        assertEquals(1472477643000L, RedDotHelper.getVersion("userimage"));
        start();
        // A new page reads the stored version, so the dot stays hidden even though the server item
        // still carries reddotflag.
        assertEquals(View.GONE, view(R.id.user_red_point).getVisibility());
    }

    @Test
    public void headerTapLoggedOutOpensLogin() {
        LoginUserBase.logout();
        start();
        click(R.id.personel_entry_list_layout);
        assertEquals("host.page.login", host().getNextStartedActivity().getAction());
    }

    @Test
    public void noticeCoverOpensTheAddDialogWhoseItemsToastOrJump() {
        start();
        click(R.id.personel_horizontal_notice_cover);
        assertEquals(View.VISIBLE, activity.dialogView.getVisibility());
        // The add dialog's grid parent must have an animation set when the dialog opens.
        assertTrue(activity.dialogView.findViewById(R.id.info_dialog_grid_layout_parent).getAnimation() != null);
        screen();
        RecyclerView grid = (RecyclerView) activity.dialogView.findViewById(R.id.info_dialog_grid);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Item 0 only shows a hint toast, while item 3 opens a web page with its add URL and
        // closes the dialog.
        assertEquals("完善档案，获得更贴心的推荐", ShadowToast.getTextOfLatestToast());
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        Intent web = host().getNextStartedActivity();
        assertEquals("host.page.web", web.getAction());
        assertEquals("https://h5.stub.local/archive/device/add.html", web.getStringExtra("url"));
        assertEquals(View.GONE, activity.dialogView.getVisibility());

        // Three further ways to close the dialog are checked in turn: cancel, a tap on the grid
        // layout, and the back key.
        click(R.id.personel_horizontal_notice_cover);
        click(R.id.info_dialog_cancel);
        idle();
        assertEquals(View.GONE, activity.dialogView.getVisibility());
        click(R.id.personel_horizontal_notice_cover);
        click(R.id.info_dialog_grid_layout);
        idle();
        assertEquals(View.GONE, activity.dialogView.getVisibility());
        click(R.id.personel_horizontal_notice_cover);
        idle();
        // onKeyDown must return true, so the back press is consumed by closing the dialog instead
        // of leaving the page.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertEquals(View.GONE, activity.dialogView.getVisibility());
    }

    @Test
    public void archiveCardsOpenTheirRecordPages() {
        start();
        // Cards 0 to 2 open the size, baby and car record pages, and card 3, the add card, opens
        // the dialog.
        tapCard(0);
        assertEquals(CardSizeActivity.class.getName(), host().getNextStartedActivity().getComponent().getClassName());
        tapCard(1);
        assertEquals(CardBabyActivity.class.getName(), host().getNextStartedActivity().getComponent().getClassName());
        tapCard(2);
        assertEquals(CardCarActivity.class.getName(), host().getNextStartedActivity().getComponent().getClassName());
        tapCard(3);
        assertEquals(View.VISIBLE, activity.dialogView.getVisibility());

        HomeConfig device = new HomeConfig();
        device.functionId = "zhinengshebei";
        HomeConfig health = new HomeConfig();
        health.functionId = "jiankangdangan";
        health.next = "1";
        health.mUrl = "https://h5.stub.local/health.html";
        // The listener is called directly with made-up configs. The device id starts its own
        // action, and the health entry with next set to 1 opens its mUrl.
        HomeItemClickListener cards = new HomeItemClickListener(activity);
        cards.onItemClick(java.util.Arrays.asList(device, health), 0);
        assertEquals("host.page.device.manage", host().getNextStartedActivity().getAction());
        // Without this, the second call would fall within the repeat window and be dropped.
        unthrottle();
        cards.onItemClick(java.util.Arrays.asList(device, health), 1);
        assertEquals("https://h5.stub.local/health.html", host().getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void settingsRowsRouteAndDropQuickRepeats() {
        homeItem("dizhiguanli").put("reddotflag", 1);
        start();
        View row = tapRow("dizhiguanli");
        assertEquals("host.page.address.list", host().getNextStartedActivity().getAction());
        // Tapping the address row hides its red dot at once, without a reload.
        assertEquals(View.GONE, row.findViewById(R.id.personal_item_new_icon).getVisibility());
        tapRow("wodedingzhi");
        assertEquals(CardManagerActivity.class.getName(), host().getNextStartedActivity().getComponent().getClassName());
        tapRow("shimingrenzheng");
        ShadowActivity.IntentForResult auth = host().getNextStartedActivityForResult();
        // Identity verification is opened for a result with request code 6, through the web page
        // action.
        assertEquals(6, auth.requestCode);
        assertEquals("host.page.web", auth.intent.getAction());

        // Cleared so that the next check sees only intents from the following tap.
        host().clearNextStartedActivities();
        tapRow("zhanghuanquan");
        assertEquals("host.page.web", host().getNextStartedActivity().getAction());
        // The account security row opens a web page and also shows an install dialog. Its positive
        // button starts the install action and dismisses the dialog.
        AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
        install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("host.page.install", host().getNextStartedActivity().getAction());
        assertFalse(install.isShowing());

        host().clearNextStartedActivities();
        ExpandableListView list = (ExpandableListView) view(R.id.addtional_item_list);
        tapRow("zengshuizizhi");
        // This second tap comes straight after the first with no unthrottle, so it is dropped: one
        // intent is queued, and the next read finds none.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertTrue(host().getNextStartedActivity() != null);
        assertNull(host().getNextStartedActivity());
    }

    @Test
    public void logoutConfirmEndsTheSessionAndCancelKeepsIt() {
        start();
        // A one-element array lets the anonymous listener record its call. The page must notify
        // registered logout listeners.
        final boolean[] told = new boolean[1];
        activity.logoutListenerList.add(new ILogoutListener() {
            @Override
            public void onLogout() {
                told[0] = true;
            }
        });
        click(R.id.personel_logout_but);
        JDDialog dialog = (JDDialog) ShadowDialog.getLatestDialog();
        // Cancel leaves the session and the page as they were.
        dialog.negButton.performClick();
        assertTrue(LoginUserBase.hasLogin());
        assertFalse(activity.isFinishing());

        // Idles before the second tap so that the cancelled dialog's work is done.
        idle();
        click(R.id.personel_logout_but);
        ((JDDialog) ShadowDialog.getLatestDialog()).posButton.performClick();
        assertFalse(LoginUserBase.hasLogin());
        assertTrue(told[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returnFromTheAuthPageRefreshesAccountTexts() {
        start();
        // The server's text is changed before the auth row is tapped, so only a refresh done on
        // return can show the new value.
        StubServer.state().getJSONObject("accountInfo").getJSONObject("shimingrenzheng").put("content", "已认证");
        tapRow("shimingrenzheng");
        // Returning RESULT_OK for the auth request makes the page load the account texts again.
        host().receiveResult(host().getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        idle();
        List<String> screen = screen();
        assertEquals("已认证", screen.get(screen.indexOf("实名认证") + 1));
    }

    @Test
    public void titleBackClosesThePage() {
        start();
        ((ViewGroup) view(R.id.common_title)).getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void navigatorRoutesByNextAndFunctionId() {
        start();
        UserManagerNavigator navigator = (UserManagerNavigator) activity.getNavigator();
        HomeConfig config = new HomeConfig();
        config.next = "0";
        config.functionId = "huiyuanplus";
        // With next set to "0" and no mUrl, the navigator shows a config error toast instead of
        // starting anything.
        navigator.jump(activity, config, 2);
        assertEquals("获取配置错误 无法启动目标页面", ShadowToast.getTextOfLatestToast());
        config.mUrl = "openapp.jdmobile://virtual?params=1";
        // Once mUrl is set, the same config is opened with ACTION_VIEW.
        navigator.jump(activity, config, 2);
        assertEquals(Intent.ACTION_VIEW, host().getNextStartedActivity().getAction());
        config.next = "1";
        config.functionId = "dingdanchaxun";
        config.lableName = "我的订单";
        // With next set to "1", routing goes by functionId: the order list action is started, and
        // the functionId is passed as an extra.
        navigator.jump(activity, config, 2);
        Intent orders = host().getNextStartedActivity();
        assertEquals("host.page.order.list", orders.getAction());
        assertEquals("dingdanchaxun", orders.getStringExtra("functionId"));
        config.next = "2";
        // With next set to "2", nothing is started.
        navigator.jump(activity, config, 2);
        assertNull(host().getNextStartedActivity());

        LoginUserBase.logout();
        config.next = "1";
        config.functionId = "shezhi";
        navigator.jump(activity, config, 2);
        // After logout the settings entry still opens, with target page id 252, while the card
        // entry sends the user to login.
        assertEquals(252, host().getNextStartedActivity().getIntExtra("targetPageId", 0));
        config.functionId = "jingdongka";
        navigator.jump(activity, config, 2);
        assertEquals("host.page.login", host().getNextStartedActivity().getAction());
    }

    @Test
    public void settingsRedDotShowsUntilItsVersionIsSeen() {
        homeItem("shezhi").put("reddotflag", 1);
        start();
        View row = tapRow("shezhi");
        // The version is stored under the key user_manager_shezhi, not the plain functionId, and
        // the tap hides the row's dot.
        assertEquals(1325347200000L, RedDotHelper.getVersion("user_manager_shezhi"));
        assertEquals(View.GONE, row.findViewById(R.id.personal_item_new_icon).getVisibility());
        // Raising the server's version by one above the stored one makes exactly one dot visible
        // again.
        homeItem("shezhi").put("reddotversion", 1325347200001L);
        start();
        screen();
        assertEquals(1, countVisibleNewIcons());
    }

    private int countVisibleNewIcons() {
        ExpandableListView list = (ExpandableListView) view(R.id.addtional_item_list);
        int count = 0;
        // Only the list's current children are inspected, so rows outside the laid-out range are
        // not counted; children without the icon view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View icon = list.getChildAt(i).findViewById(R.id.personal_item_new_icon);
            if (icon != null && icon.getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void serverFailureFallsBackToTheBuiltInBasicListWithoutArchiveStrip() {
        StubServer.setFailAll(true);
        start();
        // without personal info the account rows of the built-in list stay out too
        assertEquals(java.util.Arrays.asList("返回", "账户设置", "账户管理", "地址管理", "设置", "退出登录"), screen());
        // Both the strip and its cover are GONE, so the archive area disappears rather than
        // showing the error cover.
        assertEquals(View.GONE, view(R.id.personel_horizontal_list).getVisibility());
        assertEquals(View.GONE, view(R.id.personel_horizontal_notice_cover).getVisibility());
    }
}
