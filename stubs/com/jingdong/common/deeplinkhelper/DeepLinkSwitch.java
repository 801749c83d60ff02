/*
 * Stand-in for the host's deep-link helper (com.jingdong.common.deeplinkhelper.DeepLinkSwitch): the host's remote on/off switches of deep links, one bit each; this host has them all on.
 */
package com.jingdong.common.deeplinkhelper;

public class DeepLinkSwitch {
    private static final DeepLinkSwitch INSTANCE = new DeepLinkSwitch();

    public static DeepLinkSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isSwitchOpen(long switchMask) {
        return true;
    }
}
