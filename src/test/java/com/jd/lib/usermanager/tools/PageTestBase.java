package com.jd.lib.usermanager.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.usermanager.core.a.ClickThrottle;
import com.jingdong.common.utils.PersonalInfoManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Opening, closing and reading the pages in tests: each test starts on a fresh server replacement and profile. */
public abstract class PageTestBase {
    /**
     * Every page opened through start() is listed here so that closePages() can tear it down, even
     * when the test fails.
     */
    protected final List<ActivityController<? extends Activity>> pages = new ArrayList<>();

    @Before
    public void reset() {
        StubServer.reset();
        PersonalInfoManager.getInstance().reset();
    }

    /** Pages left open would go on hearing the presenters' events on the shared EventBus. */
    @After
    public void closePages() {
        for (ActivityController<? extends Activity> page : pages) {
            // Tears each page down in lifecycle order: pause, then stop, then destroy.
            page.pause().stop().destroy();
        }
    }

    /** Answers arrive on the main looper. */
    public static void idle() {
        // Runs only the tasks due within two seconds of looper time. Anything posted with a longer
        // delay stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The throttle counts in wall-clock time, which the looper's clock does not move. */
    public static void unthrottle() {
        // A last tap at time 0 makes the next tap look long after it, so that tap is never
        // dropped.
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastTime", 0L);
    }

    protected <T extends Activity> T start(Class<T> page, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        // The page is registered before idle(), so it is closed even if its first answer throws.
        pages.add(controller);
        idle();
        return controller.get();
    }

    /** Lays the page out 480 wide and this high. */
    public static void layout(Activity activity, int height) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, height);
    }

    /** The visible texts of the page in order, laid out high enough for all of them. */
    public static List<String> screen(Activity activity) {
        // 4000 high, so lists that only build the rows that fit have built all of their rows.
        layout(activity, 4000);
        return texts(activity.getWindow().getDecorView(), new ArrayList<String>());
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() == View.VISIBLE) {
            // Unlike ActivityLauncher, texts are kept untrimmed, and whitespace-only texts count.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
        return out;
    }
}
