/*
 * Stand-in for the host's core library entry: init switches the core library's debug logging.
 */
package com.jingdong.corelib;

import com.jingdong.corelib.utils.Log;

public class CoreLibGateWay {

    public static void init(boolean debug) {
        Log.D = debug;
        Log.E = debug;
    }
}
