/*
 * Stand-in for the host's service robot start parameters (com.jingdong.common.deeplinkhelper.imhelper.JimiParameterBuilder).
 */
package com.jingdong.common.deeplinkhelper.imhelper;

import android.os.Bundle;

import com.jingdong.common.login.LoginUserBase;

public class JimiParameterBuilder {
    private final Bundle parameters = new Bundle();

    /**
     * Parameters for the logged-in user; null when nobody is logged in.
     */
    public static JimiParameterBuilder generateWithPin() {
        if (!LoginUserBase.hasLogin()) {
            return null;
        }
        JimiParameterBuilder builder = new JimiParameterBuilder();
        builder.parameters.putString("pin", LoginUserBase.getUserPin());
        return builder;
    }

    public JimiParameterBuilder addSource(String source) {
        parameters.putString("source", source);
        return this;
    }

    public Bundle getAllParameters() {
        return parameters;
    }
}
