/*
 * Stand-in for the host's table of bundles (com.jingdong.jdsdk.auraSetting.AuraBundleInfos): each
 * bundle id has a name and a bit in the deep-link switch mask.
 */
package com.jingdong.jdsdk.auraSetting;

public class AuraBundleInfos {

    public static String getBundleNameFromBundleId(int bundleId) {
        return "bundle_" + bundleId;
    }

    public static long getSwitchMaskFromBundleId(int bundleId) {
        return 1L << (bundleId % 64);
    }
}
