package com.jd.lib.usermanager.model.param;

import com.jingdong.common.network.BaseParam;

/**
 * 档案请求参数
 */
public class CardParam extends BaseParam {

    /**
     * 接口 functionId（manageSizeRecord、manageChildRecord、manageCarRecord）
     */
    public String functionId;
    /**
     * query、update、delete
     */
    public String manageType;
    public String recordId;
    public String content;
    /**
     * 要修改的字段key，作为请求体里的 functionId 发送
     */
    public String selectFunctionId;
    /**
     * 1 表示 content 已3DES加密
     */
    public int enc;
    public String modelId;
    public String seriesId;

    public CardParam() {
    }
}
