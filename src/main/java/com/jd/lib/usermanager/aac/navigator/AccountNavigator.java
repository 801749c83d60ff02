/*
 * Named navigator that adds nothing to BaseNavigator; its name goes straight to the base
 * constructor.
 */
package com.jd.lib.usermanager.aac.navigator;

import com.jingdong.sdk.aac.navigator.BaseNavigator;

/**
 * 页面切换
 */
public final class AccountNavigator extends BaseNavigator {

    public AccountNavigator(String navigatorName) {
        super(navigatorName);
    }
}
