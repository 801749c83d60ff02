// Stand-in for the host's crash reporter (com.jingdong.jdsdk.network.toolbox.ExceptionReporter): logs only.
package com.jingdong.jdsdk.network.toolbox;

import android.util.Log;

public class ExceptionReporter {

    public static void reportExceptionToBugly(Throwable throwable) {
        Log.w("ExceptionReporter", "reported", throwable);
    }
}
