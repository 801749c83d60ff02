/*
 * Stand-in for the host's deep-link helper (com.jingdong.common.deeplinkhelper.DeepLinkAirticketHelper): opens the host's flight search page through HostPages.
 */
package com.jingdong.common.deeplinkhelper;

import android.app.Activity;
import android.os.Bundle;

public class DeepLinkAirticketHelper {

    public static void startFlightSearchActivity(Activity activity, Bundle bundle) {
        HostPages.start(activity, "host.page.flight.search", bundle);
    }
}
