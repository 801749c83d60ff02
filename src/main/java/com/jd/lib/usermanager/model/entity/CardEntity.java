package com.jd.lib.usermanager.model.entity;

/**
 * 档案保存/修改/删除结果
 */
public class CardEntity {

    public boolean isSuccess;
    public String message;
    /**
     * 请求状态，由回调写入（如 manageSizeRecordupdate_success）
     */
    public String state;

    public CardEntity() {
    }
}
