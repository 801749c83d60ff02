package com.jd.lib.usermanager.model.param;

import com.jingdong.common.network.BaseParam;

/**
 * 账户设置楼层请求参数
 */
public class UserManagerParam extends BaseParam {

    /**
     * 1 请求静态资源(本地文件缓存), 0 请求实时数据
     */
    public int staticResource;

    public UserManagerParam(int staticResource) {
        this.staticResource = staticResource;
    }
}
