/*
 * Fan-list message type: getInstance always yields a new FansMessage, and getFunctionId returns
 * "getFanList".
 */
package com.jd.lib.homepage.model;

import com.jd.framework.json.JDJSONObject;

public class FansMessage extends BaseMessage {
    @Override
    public BaseMessage getInstance(JDJSONObject json) {
        return new FansMessage();
    }

    @Override
    public String getFunctionId() {
        return "getFanList";
    }
}
