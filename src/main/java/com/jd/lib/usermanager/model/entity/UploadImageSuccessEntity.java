package com.jd.lib.usermanager.model.entity;

/**
 * 上传头像结果，code 为 "0" 表示成功
 */
public class UploadImageSuccessEntity {

    public String code;
    public String message;
    /**
     * 新头像地址
     */
    public String imgUrl;
    /**
     * 本地图片，由回调从请求参数复制
     */
    public String photo;

    public UploadImageSuccessEntity() {
    }
}
