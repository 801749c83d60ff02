package com.jd.lib.usermanager.model.entity;

import com.jd.lib.usermanager.model.param.UpdateUserInfoParam;

/**
 * 修改用户信息结果，code 与 result 都为 "0" 表示成功
 */
public class UpdateUserInfoSuccessEntity {

    public String code;
    public String result;
    public String message;
    /**
     * 本次请求的参数，由回调写入
     */
    public UpdateUserInfoParam updateUserInfoParam;

    public UpdateUserInfoSuccessEntity() {
    }
}
