/*
 * Robolectric tests of the innovation lab page against StubServer's lab data, seeded from lab.json
 * by lab() and edited before a request. Pages are opened with open() and start(), and comeBack()
 * makes them request again through pause and resume. Assertions read slot visibility and titles,
 * the notice view, the error and empty blocks, started intents, and MTA log lines through
 * reported(). The tests cover the five slots, icon animation, the empty and failed states, the
 * rules for showing the notice, and the manager's data being cleared on destroy.
 */
package com.jd.lib.usermanager.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.core.util.RedDotTimeUtil;
import com.jd.lib.usermanager.platform.floor.usermanager.InnovationLabManager;
import com.jd.lib.usermanager.tools.PageTestBase;
import com.jingdong.common.unification.title.theme.JdThemeTitle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InnovationLabActivityTest extends PageTestBase {
    /**
     * SLOTS and TEXTS are parallel: index i gives the container and the title view of slot i.
     */
    private static final int[] SLOTS = {R.id.layout_one, R.id.layout_two, R.id.layout_three, R.id.layout_four, R.id.layout_five};
    private static final int[] TEXTS = {R.id.text_one, R.id.text_two, R.id.text_three, R.id.text_four, R.id.text_five};
    /**
     * The notice time the tests expect to be stored as seen once the notice is tapped or closed;
     * adding one to it makes the server's notice newer than what was seen.
     */
    private static final long NOTICE_TIME = 1765500000000L;

    private ActivityController<InnovationLabActivity> page;
    private InnovationLabActivity activity;

    @Override
    @Before
    public void reset() {
        super.reset();
        // Clears the captured log so that reported() matches only the MTA lines written by the
        // current test.
        ShadowLog.clear();
    }

    /** Opens the page as the host does, before its answer is shown. */
    private void open() {
        // setup() runs the page through create, start, resume and visible. open() does not idle
        // afterwards, so the server answer has not yet reached the page.
        page = Robolectric.buildActivity(InnovationLabActivity.class).setup();
        pages.add(page);
        activity = page.get();
    }

    /** Opens the page as the host does. */
    private InnovationLabActivity start() {
        open();
        idle();
        return activity;
    }

    /** The page asks again each time it comes back to the front. */
    private void comeBack() {
        // A pause followed by a resume makes the page request its data again. idle() then delivers
        // the new answer before the test's checks.
        page.pause().resume();
        idle();
    }

    /** The server replacement's lab data, seeded from lab.json, to change before a request. */
    private static JSONObject lab() throws Exception {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/lab.json");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads the resource in 8192-byte chunks until read reports the end of the stream, then
        // decodes the bytes as UTF-8.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // OrderedField keeps the JSON key order. The parsed object is placed in the state under
        // "lab" itself, so later edits to the returned object reach the next request without
        // seeding again.
        JSONObject lab = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8), Feature.OrderedField);
        StubServer.state().put("lab", lab);
        return lab;
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View notice() {
        return activity.findViewById(R.id.common_notify_view);
    }

    private boolean reported(String eventId, String param) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MTA")) {
            // Both matches require a trailing space, so "lab_scan" does not match a longer id that
            // starts with it, and an empty param matches only "param= ".
            if (item.msg.contains("eventId=" + eventId + " ") && item.msg.contains("param=" + param + " ")) {
                return true;
            }
        }
        return false;
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensWithTheFirstFiveFunctionsInTheSlots() {
        start();
        String[] titles = {"语音购物", "AR试妆", "拍照识物", "智能尺码", "礼物推荐"};
        for (int i = 0; i < 5; i++) {
            assertTrue(shown(SLOTS[i]));
            assertEquals(titles[i], text(TEXTS[i]));
        }
        // The second title's colour is checked separately, because slots may carry their own text
        // colour rather than a shared one.
        assertEquals(Color.parseColor("#FFD27F"), ((TextView) activity.findViewById(R.id.text_two)).getCurrentTextColor());
        assertTrue(shown(R.id.top_image));
        assertFalse(shown(R.id.no_function_layout));
        assertFalse(shown(R.id.innovation_lab_error_layout));
        // While functions exist, the title's right-hand feedback layout is hidden. It appears only
        // in the empty state, as the feedback test checks.
        assertEquals(View.GONE, ((JdThemeTitle) activity.findViewById(R.id.innovation_lab_title)).getRightLayout().getVisibility());
    }

    @Test
    public void functionsWithoutAHomePartLeaveTheirSlotEmptyAndOnlyFiveCount() throws Exception {
        // Slot i shows function i. Removing homePart from function 1 leaves slot two empty, and
        // the sixth function does not move up to fill it. Slots three and five keep their usual
        // titles.
        lab().getJSONArray("functions").getJSONObject(1).remove("homePart");
        start();
        assertFalse(shown(R.id.layout_two));
        assertEquals("拍照识物", text(R.id.text_three));
        assertEquals("礼物推荐", text(R.id.text_five));
    }

    @Test
    public void aLoadedIconWigglesAndOneThatFailsStaysStill() throws Exception {
        File icon = File.createTempFile("icon", ".png");
        try (OutputStream out = new FileOutputStream(icon)) {
            // Writes a 48x48 PNG to a temporary file so that function 0's small icon loads from
            // disk. Function 1's icon is left as seeded and is expected not to load.
            Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        lab().getJSONArray("functions").getJSONObject(0).getJSONObject("homePart").put("funcImgSmall", icon.getPath());
        icon.deleteOnExit();
        // frames move only with the clock, so the wiggle can be watched step by step
        ShadowChoreographer.setPaused(true);
        // open() without idle, so the animation is watched from its first frame.
        open();
        float widest = 0;
        // 100 steps of 20 ms advance the clock by 2 seconds in total. The test records the largest
        // rotation of image_one and requires image_two to stay at exactly 0 at every step.
        for (int step = 0; step < 100; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            widest = Math.max(widest, activity.findViewById(R.id.image_one).getRotation());
            assertEquals(0f, activity.findViewById(R.id.image_two).getRotation(), 0f);
        }
        // Any positive peak proves that the loaded icon moved at some point.
        assertTrue(widest > 0);
    }

    @Test
    public void opensWithNoFunctionsShowingTheSafeBlock() throws Exception {
        lab().getJSONArray("functions").clear();
        start();
        assertTrue(shown(R.id.no_function_layout));
        assertEquals("实验室暂无新功能，敬请期待", text(R.id.no_function_text));
        for (int slot : SLOTS) {
            assertFalse(shown(slot));
        }
        assertFalse(shown(R.id.top_image));
        // With no functions, the page must show neither the top image nor the notice.
        assertFalse(notice().getVisibility() == View.VISIBLE);
    }

    @Test
    public void failedRequestShowsTheErrorViewWhoseButtonLoadsAgain() {
        StubServer.setFailAll(true);
        start();
        assertTrue(shown(R.id.innovation_lab_error_layout));
        // The error text and the missing first slot show that a failed request replaces the
        // content instead of adding to it.
        assertEquals("网络请求失败", text(R.id.jd_tip_tv1));
        assertFalse(shown(R.id.layout_one));
        StubServer.setFailAll(false);
        activity.findViewById(R.id.jd_tip_button).performClick();
        idle();
        assertFalse(shown(R.id.innovation_lab_error_layout));
        assertEquals("语音购物", text(R.id.text_one));
        // failing again when the user comes back: the error view alone, no slots of the earlier answer
        StubServer.setFailAll(true);
        comeBack();
        assertTrue(shown(R.id.innovation_lab_error_layout));
        for (int slot : SLOTS) {
            assertFalse(shown(slot));
        }
    }

    @Test
    public void noticeTapOpensTheFunctionAndIsNotShownAgain() {
        start();
        assertEquals(View.VISIBLE, notice().getVisibility());
        // Showing the notice must log an exposure event carrying the notified function's id.
        assertTrue(reported("MyJD_Laboratory_NoticeExpo", "lab_scan"));
        notice().performClick();
        Intent intent = nextStarted();
        assertEquals(InnovationLabDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("lab_scan", intent.getStringExtra("functionId"));
        assertEquals(View.GONE, notice().getVisibility());
        // The tap stores the notice time as last seen for that function. That is why the notice
        // stays hidden after comeBack() even though the server still sends it.
        assertEquals(NOTICE_TIME, RedDotTimeUtil.getLastTime("lab_scan"));
        comeBack();
        assertEquals(View.GONE, notice().getVisibility());
    }

    @Test
    public void noticeCloseRecordsItAsSeen() {
        start();
        ((ViewGroup) notice()).getChildAt(1).performClick();
        idle();
        assertEquals(View.GONE, notice().getVisibility());
        assertEquals(NOTICE_TIME, RedDotTimeUtil.getLastTime("lab_scan"));
        assertNull(nextStarted());
        // A second, fresh page also hides the notice, so the seen time outlives the page that
        // stored it.
        start();
        assertEquals(View.GONE, notice().getVisibility());
    }

    @Test
    public void noticeNeedsTheRedDotANewerTimeAndATitle() throws Exception {
        JSONObject notify = lab().getJSONObject("notifyData");
        // Each condition is broken in turn while the rest hold: first the red dot flag is set to
        // 0, then the title is emptied, then the notice time is marked as already seen.
        notify.put("showRedDot", 0);
        start();
        assertEquals(View.GONE, notice().getVisibility());

        notify.put("showRedDot", 1);
        notify.put("title", "");
        comeBack();
        assertEquals(View.GONE, notice().getVisibility());

        notify.put("title", "新版本");
        // Records NOTICE_TIME as seen, so a notice carrying that same time is still hidden even
        // with a title and the red dot set.
        InnovationLabManager.getInstance().updateNotifyData(NOTICE_TIME, "lab_scan");
        comeBack();
        assertEquals(View.GONE, notice().getVisibility());

        // A time one above the seen one counts as newer, and only now does the notice appear with
        // the new title.
        notify.put("updateRedDotTime", NOTICE_TIME + 1);
        comeBack();
        assertEquals(View.VISIBLE, notice().getVisibility());
        assertEquals("新版本", ((TextView) ((ViewGroup) notice()).getChildAt(0)).getText().toString());
    }

    @Test
    public void slotTapOpensTheFunctionDetailAndReportsTheClick() {
        start();
        // The fourth slot carries lab_size. The intent it starts is then used to build the detail
        // page, which must show the same function's title.
        activity.findViewById(R.id.layout_four).performClick();
        Intent intent = nextStarted();
        assertEquals("lab_size", intent.getStringExtra("functionId"));
        assertTrue(reported("MyJD_Laboratory_Function", "lab_size"));
        ActivityController<InnovationLabDetailActivity> detail = Robolectric.buildActivity(InnovationLabDetailActivity.class, intent).setup();
        pages.add(detail);
        assertEquals("智能尺码", ((TextView) detail.get().findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void feedbackIconOfTheSafeBlockReportsItsClick() throws Exception {
        lab().getJSONArray("functions").clear();
        start();
        ViewGroup feedback = ((JdThemeTitle) activity.findViewById(R.id.innovation_lab_title)).getRightLayout();
        assertEquals(View.VISIBLE, feedback.getVisibility());
        // The feedback layout must hold exactly one child, the icon, and a click on the layout
        // logs the feedback event with an empty param.
        assertEquals(1, feedback.getChildCount());
        feedback.performClick();
        assertTrue(reported("MyJD_Laboratory_Feedback", ""));
    }

    @Test
    public void leavingThePageResetsTheLabData() {
        start();
        assertNotNull(InnovationLabManager.getInstance().getInnovationLabData());
        pages.remove(page);
        // After pause, stop and destroy, the manager's lab data must be null. Before that it held
        // the loaded answer.
        page.pause().stop().destroy();
        assertNull(InnovationLabManager.getInstance().getInnovationLabData());
    }
}
