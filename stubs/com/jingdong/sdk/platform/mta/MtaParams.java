// Stand-in for the host's floor platform: com.jingdong.sdk.platform.mta.MtaParams, one analytics event a floor sends.
package com.jingdong.sdk.platform.mta;

public class MtaParams {
    public final String eventId;
    public final String eventParam;
    public final String pageParam;
    /** "1": a click. */
    public final String eventType;

    public MtaParams(String eventId, String eventParam, String pageParam, String eventType) {
        this.eventId = eventId;
        this.eventParam = eventParam;
        this.pageParam = pageParam;
        this.eventType = eventType;
    }
}
