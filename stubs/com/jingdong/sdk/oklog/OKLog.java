/*
 * Stand-in for the host's log (com.jingdong.sdk.oklog.OKLog): writes to android.util.Log when its flag is on.
 */
package com.jingdong.sdk.oklog;

public class OKLog {
    public static boolean D;

    public static void d(String tag, String msg) {
        if (D) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }
}
