/*
 * Base for a user row in the follow and fan lists. parseObject asks the subclass for a blank
 * instance through getInstance, then fills the shared pin, avatar, nickname and state fields from
 * JSON. The receiver itself is never filled in.
 */
package com.jd.lib.homepage.model;

import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;

public abstract class BaseMessage implements Serializable {
    public String pin;
    public String headImg;
    public String nickName;
    public Integer states;

    public BaseMessage parseObject(JDJSONObject json) {
        BaseMessage message = getInstance(json);
        message.pin = json.optString("pin");
        message.headImg = json.optString("headImg");
        message.nickName = json.optString("nickName");
        // The state comes from the JSON key "status" but is stored in the field states.
        message.states = json.optInt("status");
        return message;
    }
    public abstract BaseMessage getInstance(JDJSONObject json);
    public abstract String getFunctionId();
}
