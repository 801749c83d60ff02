// Stand-in for the host's host-name registry (com.jingdong.jdsdk.config.HostConfig). Each key names a backend
// host; all of them are served by the in-process server (stubserver).
package com.jingdong.jdsdk.config;

public class HostConfig {
    private static final HostConfig INSTANCE = new HostConfig();

    public static HostConfig getInstance() {
        return INSTANCE;
    }

    /** The host for a key, e.g. "personal_host" -> "personal_host.stub.local"; null for an empty key. */
    public String getHost(String key) {
        if (key == null || key.length() == 0) {
            return null;
        }
        return key + ".stub.local";
    }
}
