/*
 * Stand-in for the host MVP framework's event base (com.jingdong.cleanmvp.common.BaseEvent): an
 * EventBus event named by its type.
 */
package com.jingdong.cleanmvp.common;

public class BaseEvent {
    protected String type;

    public BaseEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
