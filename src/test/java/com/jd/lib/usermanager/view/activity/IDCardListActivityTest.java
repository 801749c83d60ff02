package com.jd.lib.usermanager.view.activity;

import android.os.Looper;
import android.view.View;

import com.jd.lib.usermanager.R;
import com.jingdong.common.utils.PersonalInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IDCardListActivityTest {
    private final List<ActivityController<IDCardListActivity>> pages = new ArrayList<>();
    private IDCardListActivity activity;

    @Before
    public void reset() {
        StubServer.reset();
        PersonalInfoManager.getInstance().reset();
    }

    @After
    public void closePages() {
        for (ActivityController<IDCardListActivity> page : pages) {
            page.pause().stop().destroy();
        }
    }

    private IDCardListActivity start() {
        pages.add(Robolectric.buildActivity(IDCardListActivity.class).setup());
        activity = pages.get(pages.size() - 1).get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private int records() {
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
    }

    @Test
    public void errorShowsTheRetryViewWhoseTapLoadsAgain() {
        StubServer.setFailAll(true);
        start();
        assertEquals(View.VISIBLE, retryView());

        StubServer.setFailAll(false);
        activity.findViewById(R.id.jd_tip_button).performClick();
        idle();
        assertEquals(View.GONE, retryView());
        assertEquals(1, records());
    }

    @Test
    public void noRecordsShowsTheRetryView() {
        start();
        StubServer.state().getJSONObject("planb").getJSONArray("idCards").clear();
        start();
        assertEquals(View.VISIBLE, retryView());
    }
}
