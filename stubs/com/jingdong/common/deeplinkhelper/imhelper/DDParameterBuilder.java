/*
 * Stand-in for the host's IM (chat) start parameters (com.jingdong.common.deeplinkhelper.imhelper.DDParameterBuilder).
 */
package com.jingdong.common.deeplinkhelper.imhelper;

import android.os.Bundle;

import com.jingdong.common.login.LoginUserBase;

public class DDParameterBuilder {
    private final Bundle bundle = new Bundle();

    /**
     * Parameters for the logged-in user; null when nobody is logged in.
     */
    public static DDParameterBuilder generateWithPin() {
        if (!LoginUserBase.hasLogin()) {
            return null;
        }
        DDParameterBuilder builder = new DDParameterBuilder();
        builder.bundle.putString("pin", LoginUserBase.getUserPin());
        return builder;
    }

    public static DDParameterBuilder generateWithoutPin() {
        return new DDParameterBuilder();
    }

    public DDParameterBuilder addFrom(String from) {
        bundle.putString("from", from);
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
