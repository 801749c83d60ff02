/*
 * Parses the system properties into an intent, starts the named activity visibly and runs the
 * looper. It lays the screen out at 480×800, prints its texts and draws it to a PNG of the same
 * size.
 */
package com.jd.lib.usermanager.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: builds the activity named by -Dactivity (default: the account settings page) with the extras of
 * -Dextras ("key=value key=value"), prints every visible text of its screen in order and writes -Dpng.
 * Not a test: surefire's patterns don't match it; RunActivity runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityLauncher {

    @Test
    public void launch() throws Exception {
        String name = System.getProperty("activity", "com.jd.lib.usermanager.view.activity.UserManagerActivity");
        Intent intent = new Intent();
        // An empty property gives a single empty token, and it is skipped because it has no '='.
        for (String pair : System.getProperty("extras", "").trim().split("\\s+")) {
            int eq = pair.indexOf('=');
            // A token with no '=' or a leading '=' is skipped; the value keeps any later '='.
            if (eq > 0) {
                putExtra(intent, pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        PageTestBase.idle();
        // The layout size matches the 480×800 bitmap drawn below.
        PageTestBase.layout(activity, 800);
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + name);
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png);
    }

    private static void putExtra(Intent intent, String key, String value) {
        // At most nine digits always fits in an int; a longer number stays a string extra.
        if (value.matches("-?\\d{1,9}")) {
            intent.putExtra(key, Integer.parseInt(value));
        } else if (value.equals("true") || value.equals("false")) {
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else {
            intent.putExtra(key, value);
        }
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE hides its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Text made only of whitespace is not printed.
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
