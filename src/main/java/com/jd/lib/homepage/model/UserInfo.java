/*
 * Publisher of a show: pin, nickname and avatar image URLs at three sizes (big, mid and small).
 */
package com.jd.lib.homepage.model;

import java.io.Serializable;

/**
 * 秀 发布者信息mode
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 9066943990298359717L;
    /**
     * 秀用户头像
     */
    public String yunBigImageUrl;
    public String yunMidImageUrl;
    public String yunSmaImageUrl;
    /**
     * 秀用户昵称
     */
    public String nickName;
    /**
     * 秀用户pin
     */
    public String pin;
}
