// Stand-in for the host's floor platform: com.jingdong.sdk.platform.utils.PlatformEventUtils, which hands a floor's
// events to the handler that the page registered under the floors' manage key.
package com.jingdong.sdk.platform.utils;

import com.jingdong.sdk.platform.mta.MtaParams;

import java.util.HashMap;
import java.util.Map;

public class PlatformEventUtils {

    public interface EventHandler {
        void onMtaEvent(MtaParams params);
    }

    private static final Map<String, EventHandler> handlers = new HashMap<>();

    public static synchronized void register(String manageKey, EventHandler handler) {
        handlers.put(manageKey, handler);
    }

    public static synchronized void unregister(String manageKey) {
        handlers.remove(manageKey);
    }

    /** Goes to the handler of manageKey; dropped when the page has none (or is gone). */
    public static void sendMtaEvent(String manageKey, MtaParams params) {
        EventHandler handler;
        synchronized (PlatformEventUtils.class) {
            handler = handlers.get(manageKey);
        }
        if (handler != null) {
            handler.onMtaEvent(params);
        }
    }
}
