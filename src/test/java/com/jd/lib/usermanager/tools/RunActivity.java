/*
 * Turns command-line arguments into system properties and runs ActivityLauncher as a JUnit class.
 * It prints each failure's stack trace and exits with 0 on success or 1 otherwise.
 */
package com.jd.lib.usermanager.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** main for exec:java: args are "[activity class] [key=value ...]"; runs ActivityLauncher and exits. */
public class RunActivity {

    public static void main(String[] args) {
        StringBuilder extras = new StringBuilder();
        // An argument with an equals sign is added to the extras property, followed by a space.
        // Any other argument overwrites the activity property, so the last one given wins.
        for (String arg : args) {
            if (arg.contains("=")) {
                extras.append(arg).append(' ');
            } else {
                System.setProperty("activity", arg);
            }
        }
        System.setProperty("extras", extras.toString());
        // A value already set for the preinstrumented-jars property is kept; the property is set
        // to false only when it is absent.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(ActivityLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
