/*
 * Robolectric tests of the ID card list page, driven by StubServer's state. They cover a normal
 * load with one record and its row layout, a failed load whose retry view reloads when tapped, and
 * an emptied card list, which also shows the retry view.
 */
package com.jd.lib.usermanager.view.activity;

import android.view.View;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.tools.PageTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IDCardListActivityTest extends PageTestBase {
    private IDCardListActivity activity;

    private IDCardListActivity start() {
        activity = start(IDCardListActivity.class, null);
        return activity;
    }

    private int records() {
        // Counts through the adapter, so the result is what the page bound, whether or not every
        // row is laid out.
        return activity.idCardAdapter.getItemCount();
    }

    private int retryView() {
        return activity.findViewById(R.id.loading_error_tips_layout).getVisibility();
    }

    @Test
    public void showsTheRecords() {
        start();
        assertEquals(1, records());
        assertEquals(View.GONE, retryView());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_card_list).getVisibility());
        // name at the left, number at the right, no red dot
        layout(activity, 800);
        View list = activity.findViewById(R.id.id_card_list);
        View number = list.findViewById(R.id.personal_item_more_msg);
        // The number's left edge must lie right of the title's right edge, so the two sit side by
        // side without overlap.
        assertTrue(number.getLeft() > list.findViewById(R.id.personal_item_title).getRight());
        assertTrue(number.getRight() > 240);
        assertEquals(View.GONE, list.findViewById(R.id.personal_item_new_icon).getVisibility());
    }

    @Test
    public void errorShowsTheRetryViewWhoseTapLoadsAgain() {
        StubServer.setFailAll(true);
        start();
        assertEquals(View.VISIBLE, retryView());

        StubServer.setFailAll(false);
        // Failures were switched off just before this tap, so the reload it starts succeeds and
        // brings back the single record.
        activity.findViewById(R.id.jd_tip_button).performClick();
        idle();
        assertEquals(View.GONE, retryView());
        assertEquals(1, records());
    }

    @Test
    public void noRecordsShowsTheRetryView() {
        start();
        // The card array is cleared between the two starts, so only the second page receives an
        // empty list; it must show the retry view, the same view as a failure.
        StubServer.state().getJSONObject("planb").getJSONArray("idCards").clear();
        start();
        assertEquals(View.VISIBLE, retryView());
    }
}
