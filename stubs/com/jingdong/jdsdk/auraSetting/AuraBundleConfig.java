/*
 * Stand-in for the host's bundle loader state (com.jingdong.jdsdk.auraSetting.AuraBundleConfig):
 * which bundles are loaded. No other bundle (IM and the like) is installed in this host.
 */
package com.jingdong.jdsdk.auraSetting;

public class AuraBundleConfig {
    private static final AuraBundleConfig INSTANCE = new AuraBundleConfig();

    public static AuraBundleConfig getInstance() {
        return INSTANCE;
    }

    public boolean isBundleLoaded(String bundleName) {
        return false;
    }
}
