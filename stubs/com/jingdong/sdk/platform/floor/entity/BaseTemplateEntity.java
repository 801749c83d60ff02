// Stand-in for the host's floor platform: com.jingdong.sdk.platform.floor.entity.BaseTemplateEntity, the data of one floor; mId names the floor.
package com.jingdong.sdk.platform.floor.entity;

public class BaseTemplateEntity {

    public String mId;
}
