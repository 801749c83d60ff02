/*
 * Stand-in for the host's logout callback (com.jingdong.common.frame.ILogoutListener).
 */
package com.jingdong.common.frame;

public interface ILogoutListener {

    void onLogout();
}
