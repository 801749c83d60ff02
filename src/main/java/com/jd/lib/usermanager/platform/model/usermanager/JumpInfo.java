package com.jd.lib.usermanager.platform.model.usermanager;

/**
 * 节点跳转信息: jumpType 1 M页(jumpUrl 为网址), 2 客户端页面(jumpUrl 为页面名)
 */
public class JumpInfo {
    public String jumpUrl;
    /**
     * Stays 0 when the JSON omits it, which is neither 1 nor 2.
     */
    public int jumpType;
    public boolean needLogin;

    /**
     * False when the JSON omits needLogin, the primitive default.
     */
    public boolean isNeedLogin() {
        return needLogin;
    }
}
