package com.jd.lib.homepage.view;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.usermanager.tools.PageTestBase;

/** Driving the homepage pages in tests; PageTestBase opens and closes them. */
abstract class HomepageTestBase extends PageTestBase {

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** A finger drag down the list, far enough to refresh. */
    static void pull(View refreshView) {
        // All four events share one down time and step 10 ms apart, so the view reads them as a
        // single gesture.
        long t = SystemClock.uptimeMillis();
        // The finger travels 390 px down in total; the second 400 holds it at the bottom before
        // the release.
        float[] ys = {10, 100, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
        }
    }

    /** Scrolls to the last row, so the list asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idling lets the scroll, and any page load it starts, finish before the caller asserts.
        idle();
    }
}
