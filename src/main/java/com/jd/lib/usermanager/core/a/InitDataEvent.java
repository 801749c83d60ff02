package com.jd.lib.usermanager.core.a;

import com.jingdong.cleanmvp.common.BaseEvent;

/**
 * 账户页数据事件: the type names what arrived, data is the main payload, extra the second one
 * (the archive entry config for the id-plus result) and hasConfig tells a home config received
 * from the server from the built-in default.
 */
public class InitDataEvent extends BaseEvent {
    /**
     * The event type decides what data and extra hold, and consumers cast them by that type.
     */
    public Object data;
    public Object extra;
    public boolean hasConfig;

    public InitDataEvent(String type) {
        super(type);
    }
}
