package com.jd.lib.usermanager.model.param;

import com.jingdong.common.network.BaseParam;

/**
 * 上传头像参数
 */
public class UploadImageParam extends BaseParam {

    /**
     * Base64 编码的图片
     */
    public String image;
    /**
     * 本地图片地址（uri 字符串），结果回来时带回给界面
     */
    public String photo;

    public UploadImageParam() {
    }
}
