/*
 * Serializable holder for one user's header data, with no behaviour. The counts are boxed Long, so
 * they may be null when unset.
 */
package com.jd.lib.homepage.model;

import java.io.Serializable;

public class PersonalLabel implements Serializable {
    /**
     * 头像
     */
    public String headImg;
    /**
     * 昵称
     */
    public String nickName;
    /**
     * 关注总数
     */
    public Long followNum;
    /**
     * 粉丝总数
     */
    public Long fanNum;
    /**
     * 关注还是取消
     */
    public Integer status;
}
