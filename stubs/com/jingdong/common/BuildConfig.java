/*
 * Stand-in for the host library's build flags (com.jingdong.common.BuildConfig): a release build.
 */
package com.jingdong.common;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
