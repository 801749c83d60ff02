/*
 * Robolectric tests for PersonalPageHomeActivity, run against StubServer. They cover the header
 * counts and follow state, and the two-column grid of shows or the single empty-text cell. They
 * also cover the error view and its retry, paging and pull to refresh, and the title bar fading
 * with scroll. Other checks cover results coming back from the show page and the header follow
 * button. The last test checks what the page returns on back, which depends on the isFriend extra.
 */
package com.jd.lib.homepage.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.homepage.model.PersonalShow;
import com.jd.lib.homepage.model.PersonalShowEmpty;
import com.jd.lib.usermanager.R;
import com.jingdong.common.baseRecycleAdapter.entity.MultiItemEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalPageHomeActivityTest extends HomepageTestBase {

    /** The profile as the friend list opens it (isFriend) or as the host does. */
    private PersonalPageHomeActivity open(String pin, boolean isFriend) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalPageHomeActivity.class);
        intent.putExtra("pin", pin);
        intent.putExtra("isFriend", isFriend);
        return start(PersonalPageHomeActivity.class, intent);
    }

    private static RecyclerView list(PersonalPageHomeActivity page) {
        // The refresh layout wraps the RecyclerView that holds the header and the show cards.
        return page.refreshLayout.getRefreshableView();
    }

    private static View card(PersonalPageHomeActivity page, int position) {
        // Adapter position 0 is the header, so the first show card sits at position 1.
        return list(page).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int shows(PersonalPageHomeActivity page) {
        int count = 0;
        for (MultiItemEntity entity : page.adapter.getData()) {
            // Counts only PersonalShow items, so the empty-text item is left out.
            count += entity instanceof PersonalShow ? 1 : 0;
        }
        return count;
    }

    private static int titleAlpha(PersonalPageHomeActivity page) {
        // The title bar's background is a ColorDrawable whose alpha carries the fade, from 0
        // (clear) to 255 (opaque).
        return Color.alpha(((ColorDrawable) page.findViewById(R.id.home_title_root).getBackground()).getColor());
    }

    @Test
    public void profileShowsHeaderAndShowsOrTheEmptyTextOrTheErrorView() {
        PersonalPageHomeActivity page = open("u02", true);
        assertEquals("晴天", text(page, R.id.personal_header_nickname));
        assertEquals("关注 3", text(page, R.id.personal_header_follow_num));
        assertEquals("粉丝 3", text(page, R.id.personal_header_fan_num));
        assertEquals("互相关注", text(page, R.id.personal_header_follow));
        assertEquals("晴天", text(page, R.id.user_manager_title_name));
        // u02 has 20 shows on the first page, laid out two per row.
        assertEquals(20, shows(page));
        assertEquals(2, page.layoutManager.getSpanCount());
        assertEquals("今天的早餐，分享一下。", ((TextView) card(page, 1).findViewById(R.id.show_content)).getText().toString());

        PersonalPageHomeActivity empty = open("u04", true);
        assertEquals(1, empty.adapter.getData().size());
        assertEquals("TA还没有发布过晒单", ((PersonalShowEmpty) empty.adapter.getData().get(0)).text);
        assertEquals("TA还没有发布过晒单", text(empty, R.id.show_empty_text));
        // The grid drops to one column, so the empty text spans the whole width.
        assertEquals(1, empty.layoutManager.getSpanCount());
        // header and the empty text only: no load-more row, no end footer
        assertEquals(2, empty.adapter.getItemCount());

        // Failing every request hides the list behind the error view. The flag is cleared before
        // the retry, so the retry loads the normal 20 shows.
        StubServer.setFailAll(true);
        PersonalPageHomeActivity failed = open("u02", true);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.page_home_error_layout).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.personal_recycler_view).getVisibility());
        StubServer.setFailAll(false);
        failed.findViewById(R.id.jd_tip_button).performClick();
        idle();
        assertEquals(View.GONE, failed.findViewById(R.id.page_home_error_layout).getVisibility());
        assertEquals(20, shows(failed));
    }

    @Test
    public void loadMoreAppendsThenEndsAndPullReloadsTheFirstPage() {
        PersonalPageHomeActivity page = open("u02", true);
        scrollToEnd(list(page));
        // Loading more appends 3 shows to the 20 and ends the list with one footer.
        assertEquals(23, shows(page));
        assertEquals(1, page.adapter.getFooterLayoutCount());

        list(page).scrollToPosition(0);
        idle();
        pull(page.findViewById(R.id.personal_recycler_view));
        idle();
        // Pull to refresh reloads page one, going from 23 back to 20 shows with no footer.
        assertEquals(20, shows(page));
        assertEquals(0, page.adapter.getFooterLayoutCount());

        // the user's own profile: fewer than a page ends at once, and no follow button for himself
        PersonalPageHomeActivity own = open("jd_user01", false);
        assertEquals(4, shows(own));
        // 4 shows is less than a full page of 20, so the end footer appears without any scrolling.
        assertEquals(1, own.adapter.getFooterLayoutCount());
        assertEquals(View.GONE, own.findViewById(R.id.personal_header_follow).getVisibility());
    }

    @Test
    public void titleBarFadesInWhileScrollingAndClearsAtTheTop() {
        PersonalPageHomeActivity page = open("u02", true);
        View title = page.findViewById(R.id.user_manager_title_name);
        assertEquals(0, titleAlpha(page));
        assertEquals(View.INVISIBLE, title.getVisibility());

        int header = page.getFirstChildHeight();
        list(page).scrollBy(0, header / 4);
        // A quarter of the header height gives a partial fade while the title name stays hidden.
        assertTrue(titleAlpha(page) > 0 && titleAlpha(page) < 255);
        assertEquals(View.INVISIBLE, title.getVisibility());

        list(page).scrollBy(0, header / 2);
        // At three quarters of the header height, 1/4 + 1/2, the title name appears.
        assertEquals(View.VISIBLE, title.getVisibility());
        list(page).scrollBy(0, header);
        // Once scrolled past the whole header, the bar is fully opaque.
        assertEquals(255, titleAlpha(page));

        // Scrolling far back up stops at the top, where the bar clears and the name hides again.
        list(page).scrollBy(0, -10 * header);
        assertEquals(0, titleAlpha(page));
        assertEquals(View.INVISIBLE, title.getVisibility());
    }

    @Test
    public void showTapOpensTheShowPageAndItsResultIsApplied() {
        PersonalPageHomeActivity page = open("u02", true);
        card(page, 1).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(page).getNextStartedActivityForResult();
        // The card opens the show page for a result with request code 717 and its show id; 2001
        // belongs to the card at position 1.
        assertEquals(717, sent.requestCode);
        assertEquals("host.page.show", sent.intent.getAction());
        assertEquals("2001", sent.intent.getStringExtra("showId"));

        // The result carries the new counts: comment_count and vote_count as longs, plus is_voted
        // and follow_status.
        Intent result = new Intent().putExtra("showId", "2001").putExtra("comment_count", 5L)
                .putExtra("is_voted", true).putExtra("vote_count", 9L).putExtra("follow_status", 1);
        shadowOf(page).receiveResult(sent.intent, Activity.RESULT_OK, result);
        idle();
        TextView laud = card(page, 1).findViewById(R.id.show_laud_count);
        // vote_count becomes the laud text, and is_voted becomes its selected state.
        assertEquals("9", laud.getText().toString());
        assertTrue(laud.isSelected());
        assertEquals("5", ((TextView) card(page, 1).findViewById(R.id.show_comment_count)).getText().toString());
        // follow_status 1 turns the header button to 已关注.
        assertEquals("已关注", text(page, R.id.personal_header_follow));

        // opened from the card's comment count, deleted on the show page: the card goes; a result without
        // follow_status leaves the header
        card(page, 2).findViewById(R.id.show_comment_count).performClick();
        sent = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(sent.intent, Activity.RESULT_OK,
                new Intent().putExtra("showId", "2002").putExtra("is_delete", true));
        idle();
        // is_delete removes the card: shows go from 20 to 19, and 2003 moves up to position 1.
        assertEquals(19, shows(page));
        assertEquals(Long.valueOf(2003), ((PersonalShow) page.adapter.getData().get(1)).showId);
        // A result without follow_status leaves the header with the text set by the previous
        // result.
        assertEquals("已关注", text(page, R.id.personal_header_follow));
    }

    @Test
    public void headerFollowButtonFollowsAndUnfollows() {
        PersonalPageHomeActivity page = open("u25", true);
        TextView follow = page.findViewById(R.id.personal_header_follow);
        // u25 starts unfollowed, so the button reads 关注.
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        idle();
        // u25 follows the user, so following back makes it mutual
        assertEquals("互相关注", follow.getText().toString());
        follow.performClick();
        idle();
        // A second tap unfollows, going back to 关注.
        assertEquals("关注", follow.getText().toString());
    }

    @Test
    public void backReturnsTheFollowStateToTheListOrOkToTheHost() {
        PersonalPageHomeActivity friend = open("u03", true);
        // Back by key: opened with isFriend, the page ends with 919, the pin and status 2 for the
        // list.
        friend.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(friend.isFinishing());
        assertEquals(919, shadowOf(friend).getResultCode());
        assertEquals("u03", shadowOf(friend).getResultIntent().getStringExtra("pin"));
        assertEquals(2, shadowOf(friend).getResultIntent().getIntExtra("status", -1));

        PersonalPageHomeActivity hosted = open("u03", false);
        // Opened without isFriend, back returns RESULT_OK with no status extra.
        hosted.findViewById(R.id.user_manager_title_back).performClick();
        assertTrue(hosted.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(hosted).getResultCode());
        assertFalse(shadowOf(hosted).getResultIntent().hasExtra("status"));
    }
}
