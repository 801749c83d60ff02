/*
 * Drives the card manager page the way a user reaches it. It opens the account page, taps its
 * "我的定制" row, and starts the page from the intent that tap recorded. It then checks the card list
 * the stub server returns. Rows are read back by flattening view trees into '|'-joined text.
 * Checkbox state is compared with PersonalCardUtils' cancel list, and click reports are read from
 * the "MTA" log tag. Each test starts from a reset base page state, a cleared refresh flag and an
 * empty log.
 */
package com.jd.lib.usermanager.cardmanager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.tools.PageTestBase;
import com.jd.lib.usermanager.view.activity.UserManagerActivity;
import com.jingdong.common.utils.PersonalCardUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardManagerActivityTest extends PageTestBase {
    private CardManagerActivity activity;

    @Override
    @Before
    public void reset() {
        super.reset();
        // isRefreshCardSet is static, so without this reset a value from one test would carry into
        // the next test's assertions.
        PersonalCardUtils.isRefreshCardSet = false;
        // An empty log keeps clickReports from counting reports made in earlier tests.
        ShadowLog.clear();
    }

    private static void layout(Activity page) {
        layout(page, 4000);
    }

    /**
     * Flattens a view tree depth-first. A TextView gives its text, a ViewGroup gives each child's
     * text followed by '|', and any other view gives an empty string. For example, a group holding
     * TextViews "a" and "b" yields "a|b|". Nested groups leave runs of '|', which the tests
     * collapse with replaceAll.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i))).append('|');
            }
        }
        return out.toString();
    }

    /** The intent the account page sends when its "我的定制" row is tapped. */
    private Intent intentFromAccountRow() {
        UserManagerActivity account = start(UserManagerActivity.class, null);
        layout(account);
        ExpandableListView list = account.findViewById(R.id.addtional_item_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row group's text ends every child with '|', so the leading '|' makes the match
            // exact even when the title is the row's first text.
            if (("|" + text(list.getChildAt(i))).contains("|我的定制|")) {
                // getChildAt counts attached children while performItemClick wants an adapter
                // position, so the first visible position is added back.
                int position = list.getFirstVisiblePosition() + i;
                unthrottle();
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                // Robolectric only records the started intent; each test then starts the page from
                // it itself.
                return shadowOf(account).getNextStartedActivity();
            }
        }
        throw new AssertionError("no card manager row");
    }

    private CardManagerActivity open(Intent intent) {
        activity = start(CardManagerActivity.class, intent);
        layout(activity);
        return activity;
    }

    private ListView list() {
        return activity.findViewById(R.id.card_manager_list);
    }

    /** The row of card n (0-based), after the header. */
    private View row(int n) {
        layout(activity);
        // The child index is header count + n - first visible position; with one header and
        // nothing scrolled, card 0 is child 1.
        return list().getChildAt(list().getHeaderViewsCount() + n - list().getFirstVisiblePosition());
    }

    private CheckBox box(int n) {
        return row(n).findViewById(R.id.card_manager_item_title_right);
    }

    private JSONArray serverCards() {
        return StubServer.state().getJSONObject("customization").getJSONArray("cardSetList");
    }

    private static List<String> clickReports() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MTA")) {
            // Only clicks of the "MyJD_Customized_" family are kept, so other MTA logs cannot
            // shift the indexes the tests assert on.
            if (item.msg.startsWith("click eventId=MyJD_Customized_")) {
                out.add(item.msg);
            }
        }
        return out;
    }

    @Test
    public void opensFromAccountRowWithNoticeAndOneRowPerCard() {
        // Cancelling "jinrongfuwu" beforehand is what the test expects to leave card 2 as the only
        // unchecked box below.
        PersonalCardUtils.putCardCancelId("jinrongfuwu");
        Intent intent = intentFromAccountRow();
        assertEquals(CardManagerActivity.class.getName(), intent.getComponent().getClassName());
        open(intent);

        assertEquals("内容管理", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        assertEquals(1, list().getHeaderViewsCount());
        assertEquals("关闭后，该内容将不在个人中心展示",
                ((TextView) list().getChildAt(0).findViewById(R.id.common_notify_text)).getText().toString());
        // Adapter count minus the one header row: five cards from the stub server.
        assertEquals(5, list().getAdapter().getCount() - 1);
        assertEquals("|问答动态|你关注的问题有了新回答|", text(row(0)).replaceAll("\\|+", "|"));
        assertEquals(View.GONE, row(1).findViewById(R.id.card_manager_item_content).getVisibility());
        for (int n = 0; n < 5; n++) {
            assertEquals(n != 2, box(n).isChecked());
        }
        assertTrue(row(0).findViewById(R.id.card_manager_item_iamge).getHeight() > 0);
        // The footer divider shows under each card except the last, card 4.
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.card_manager_item_footer_divider).getVisibility());
        assertEquals(View.GONE, row(4).findViewById(R.id.card_manager_item_footer_divider).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_error_tips_layout).getVisibility());
        // A successful, non-empty load sets the static flag; the empty-list test expects it to
        // stay false.
        assertTrue(PersonalCardUtils.isRefreshCardSet);
    }

    @Test
    public void togglingKeepsTheChoiceReportsKnownCardsAndSurvivesReopening() {
        // An extra card with only an id and a title: toggling it must still reach the cancel list,
        // yet it yields no click report.
        JSONObject other = new JSONObject();
        other.put("functionId", "other");
        other.put("cardTitle", "其他");
        serverCards().add(other);
        Intent intent = intentFromAccountRow();
        open(intent);

        box(0).performClick();
        assertFalse(box(0).isChecked());
        // Unchecking a card puts its functionId into the cancel list.
        assertEquals(Collections.singleton("wendadongtai"), PersonalCardUtils.getCardCancelList());
        box(5).performClick();
        assertTrue(PersonalCardUtils.getCardCancelList().contains("other"));
        List<String> reports = clickReports();
        // Only the first toggle was reported, with param=1 for switching the card off.
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).contains("eventId=MyJD_Customized_QA param=1"));
        assertTrue(reports.get(0).endsWith("pageId=MyJD_Customized"));

        // Reopening builds a new page from the same intent, and both boxes come back unchecked
        // from the stored cancel list.
        open(intent);
        assertFalse(box(0).isChecked());
        assertFalse(box(5).isChecked());
        assertTrue(box(1).isChecked());
        box(0).performClick();
        assertTrue(box(0).isChecked());
        // Checking card 0 again removes "wendadongtai", leaving only "other", and the second
        // report carries param=0.
        assertEquals(Collections.singleton("other"), PersonalCardUtils.getCardCancelList());
        assertTrue(clickReports().get(1).contains("eventId=MyJD_Customized_QA param=0"));
    }

    @Test
    public void failedRequestShowsErrorAndReloadLoadsAgain() {
        Intent intent = intentFromAccountRow();
        // Failures are switched on only after the account page has loaded, so just the card
        // request fails.
        StubServer.setFailAll(true);
        open(intent);
        View error = activity.findViewById(R.id.loading_error_tips_layout);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("|网络请求失败|请检查您的网络设置|重新加载|", text(error).replaceAll("\\|+", "|"));
        // After the error, the list has neither the header nor any card rows.
        assertEquals(0, list().getCount());

        StubServer.setFailAll(false);
        // The error view's retry button reloads, and idle lets the posted response run before the
        // checks.
        activity.findViewById(R.id.jd_tip_button).performClick();
        idle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(1, list().getHeaderViewsCount());
        assertEquals("问答动态", ((TextView) row(0).findViewById(R.id.card_manager_item_title_left_text)).getText().toString());
    }

    @Test
    public void emptyCardListShowsNeitherRowsNorError() {
        // Clearing the shared server state empties the list that the next request returns.
        serverCards().clear();
        open(intentFromAccountRow());
        assertEquals(0, list().getCount());
        assertEquals(0, list().getHeaderViewsCount());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_error_tips_layout).getVisibility());
        // With no cards the page adds no header, shows no error and leaves the refresh flag unset.
        assertFalse(PersonalCardUtils.isRefreshCardSet);
    }
}
