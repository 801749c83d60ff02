/*
 * Follow-list message type: getInstance always yields a new FollowMessage, and getFunctionId
 * returns "getFollowList".
 */
package com.jd.lib.homepage.model;

import com.jd.framework.json.JDJSONObject;

public class FollowMessage extends BaseMessage {
    @Override
    public BaseMessage getInstance(JDJSONObject json) {
        return new FollowMessage();
    }

    @Override
    public String getFunctionId() {
        return "getFollowList";
    }
}
