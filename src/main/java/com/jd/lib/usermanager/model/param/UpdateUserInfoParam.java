package com.jd.lib.usermanager.model.param;

import com.jingdong.common.network.BaseParam;

/**
 * 修改用户信息参数，只发送非空的一项或几项
 */
public class UpdateUserInfoParam extends BaseParam {

    public String nickname;
    /**
     * 0 男 1 女 2 保密
     */
    public String sex;
    /**
     * yyyy-MM-dd
     */
    public String birthday;
    /**
     * 本次修改的是哪一项：nickname、sex、birthday
     */
    public String updateInfoState;

    public UpdateUserInfoParam() {
    }
}
