/*
 * Robolectric tests for FriendRelationActivity, run against StubServer. They cover opening the
 * user's own lists or another user's, the tab labels and each row's follow-button text, the error
 * view and its retry, paging, pull to refresh and tab switching. They also cover the round trip to
 * PersonalPageHomeActivity that brings a changed follow state back to the row. Pages are built
 * through start and checked after idle() lets pending work finish.
 */
package com.jd.lib.homepage.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.homepage.model.BaseMessage;
import com.jd.lib.usermanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendRelationActivityTest extends HomepageTestBase {

    /** The lists as the host opens them: no pin = the user's own. */
    private FriendRelationActivity open(String pin, boolean followShow) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendRelationActivity.class);
        // The pin extra is left out entirely rather than put as null.
        if (pin != null) {
            intent.putExtra("pin", pin);
        }
        // true opens on the follow tab and false on the fans tab, as the first test checks.
        intent.putExtra("isFollowShow", followShow);
        return start(FriendRelationActivity.class, intent);
    }

    static List<String> names(FriendRelationActivity page) {
        List<String> names = new ArrayList<>();
        // Reads the adapter data, so rows that are not yet bound still count.
        for (BaseMessage message : page.adapter.getData()) {
            names.add(message.nickName);
        }
        return names;
    }

    /** The follow button of the row bound at an adapter position. */
    static TextView followButton(RecyclerView list, int position) {
        // The row must be bound, because findViewHolderForAdapterPosition returns null for one
        // that is not.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row.itemView.findViewById(R.id.friend_item_follow);
    }

    @Test
    public void ownListsOpenOnTheChosenTabWithRowsAndFollowStates() {
        FriendRelationActivity page = open(null, true);
        assertEquals("我的好友", text(page, R.id.friend_title_text));
        assertEquals("我的关注", text(page, R.id.select_my_attention_btn));
        assertTrue(page.findViewById(R.id.select_my_attention).isSelected());
        // The stub's first page holds 20 follows; row 0 reads as mutual and row 2 as followed
        // only.
        assertEquals(20, page.adapter.getData().size());
        assertEquals("晴天", names(page).get(0));
        assertEquals("互相关注", followButton(page.recyclerView, 0).getText().toString());
        assertEquals("已关注", followButton(page.recyclerView, 2).getText().toString());

        FriendRelationActivity fans = open(null, false);
        assertTrue(fans.findViewById(R.id.select_my_fans).isSelected());
        assertTrue(names(fans).contains("橙子"));
        // a fan the user does not follow back
        int position = names(fans).indexOf("橙子");
        assertEquals("回关", followButton(fans.recyclerView, position).getText().toString());
    }

    @Test
    public void anotherUsersListsUseTheirLabelsAndTheErrorViewRetriesIntoTheEmptyText() {
        FriendRelationActivity page = open("u02", false);
        assertEquals("TA的好友", text(page, R.id.friend_title_text));
        assertEquals("TA的粉丝", text(page, R.id.select_my_fans_btn));
        // u02 has 3 fans, one of whom is the signed-in user, whose row hides the button.
        assertEquals(3, page.adapter.getData().size());
        // a fan list of another user: a fan not followed reads 关注, the user himself has no button
        assertEquals(View.GONE, followButton(page.recyclerView, names(page).indexOf("小达人")).getVisibility());
        assertEquals("关注", followButton(page.recyclerView, names(page).indexOf("橙子")).getText().toString());

        // an empty list, reached by the error view's retry
        StubServer.setFailAll(true);
        FriendRelationActivity empty = open("u04", true);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.friend_error_layout).getVisibility());
        StubServer.setFailAll(false);
        empty.findViewById(R.id.jd_tip_button).performClick();
        idle();
        assertEquals(View.GONE, empty.findViewById(R.id.friend_error_layout).getVisibility());
        assertTrue(empty.findViewById(R.id.empty_text).isShown());
        assertEquals("这里还没有人哦", text(empty, R.id.empty_text));
    }

    @Test
    public void tabSwitchLoadMoreRefreshAndBack() {
        FriendRelationActivity page = open(null, true);
        scrollToEnd(page.recyclerView);
        // Reaching the end loads one more page, 20 + 2 = 22 rows, and the single footer marks the
        // end of the list.
        assertEquals(22, page.adapter.getData().size());
        assertEquals(1, page.adapter.getFooterLayoutCount());

        page.recyclerView.scrollToPosition(0);
        idle();
        pull(page.findViewById(R.id.friend_recycler_view));
        idle();
        // The refresh reloads only the first page and drops the end footer, going from 22 back to
        // 20.
        assertEquals(20, page.adapter.getData().size());
        assertEquals(0, page.adapter.getFooterLayoutCount());

        page.findViewById(R.id.select_my_fans).performClick();
        idle();
        assertTrue(page.findViewById(R.id.select_my_fans).isSelected());
        assertEquals(View.VISIBLE, page.findViewById(R.id.select_my_fans_line).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.select_my_attention_line).getVisibility());
        // The fans tab replaces the data with its 5 rows, and 阿木 does not appear among them.
        assertEquals(5, page.adapter.getData().size());
        assertFalse(names(page).contains("阿木"));

        page.findViewById(R.id.friend_title_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void rowOpensTheProfileAndTheFollowStateComesBackToTheRow() {
        FriendRelationActivity page = open(null, true);
        page.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowActivity.IntentForResult sent = shadowOf(page).getNextStartedActivityForResult();
        // The profile is started for a result with request code 818, carrying the row's pin and
        // isFriend true.
        assertEquals(818, sent.requestCode);
        assertEquals("u04", sent.intent.getStringExtra("pin"));
        assertTrue(sent.intent.getBooleanExtra("isFriend", false));

        // Starting the profile from the very intent that was sent keeps the extras exactly as the
        // list built them.
        PersonalPageHomeActivity profile = start(PersonalPageHomeActivity.class, sent.intent);
        TextView follow = profile.findViewById(R.id.personal_header_follow);
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        idle();
        assertEquals("关注", follow.getText().toString());
        profile.findViewById(R.id.user_manager_title_back).performClick();
        ShadowActivity shadowProfile = shadowOf(profile);
        // Back from the profile returns 919, which the list receives as a follow-state result.
        assertEquals(919, shadowProfile.getResultCode());

        // Feeding that result to the list sets row 2's states to 0 at once; the button text
        // changes only after idle() rebinds the row.
        shadowOf(page).receiveResult(sent.intent, shadowProfile.getResultCode(), shadowProfile.getResultIntent());
        assertEquals(Integer.valueOf(0), page.adapter.getData().get(2).states);
        idle();
        assertEquals("关注", followButton(page.recyclerView, 2).getText().toString());
    }

    @Test
    public void followButtonChangesTheRowAndTheServerState() {
        FriendRelationActivity page = open(null, false);
        int position = names(page).indexOf("橙子");
        followButton(page.recyclerView, position).performClick();
        idle();
        // Once the follow request returns, 回关 becomes 互相关注.
        assertEquals("互相关注", followButton(page.recyclerView, position).getText().toString());
        // the server keeps it: a new list shows the fan as followed back
        FriendRelationActivity again = open(null, false);
        // A freshly opened list reads states 2 at the same position, so the stub server stored the
        // change and not only the row.
        assertEquals(Integer.valueOf(2), again.adapter.getData().get(position).states);

        followButton(again.recyclerView, position).performClick();
        idle();
        // A second tap unfollows, bringing back 回关.
        assertEquals("回关", followButton(again.recyclerView, position).getText().toString());
    }
}
