/*
 * Stand-in for the host's core library log: writes to android.util.Log when its flag is on.
 */
package com.jingdong.corelib.utils;

public class Log {
    public static boolean D;
    public static boolean E;

    public static void d(String tag, String msg) {
        if (D) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (E) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }
}
