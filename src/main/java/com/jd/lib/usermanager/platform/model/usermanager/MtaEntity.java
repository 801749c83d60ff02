/*
 * Tracking event id, parameters and page id for a node.
 */
package com.jd.lib.usermanager.platform.model.usermanager;

/**
 * 埋点信息
 */
public class MtaEntity {
    public String eventId;
    public String eventParam;
    public String pageId;
}
