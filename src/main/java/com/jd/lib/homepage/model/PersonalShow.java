/*
 * One show entry in a mixed list. It carries the show's media, text, comment and like counts, like
 * flag and publisher. Boxed fields such as commentCount may be null when unset.
 */
package com.jd.lib.homepage.model;

import com.jingdong.common.baseRecycleAdapter.entity.MultiItemEntity;

public class PersonalShow implements MultiItemEntity {
    /**
     * 秀id
     */
    public Long showId;

    /**
     * 素材类型
     */
    public Integer materialType;
    /**
     * 素材信息
     */
    public MaterialInfo material;

    /**
     * 秀内容
     */
    public String content;

    /**
     * 秀评论数
     */
    public Long commentCount;
    /**
     * 秀点赞数
     */
    public Long laudCount;
    /**
     * 秀是否点过赞
     */
    public boolean hasLaud;

    /***
     * 活动中秀的id
     */
    public Integer showActivityId;

    /**
     * 素材来源系统
     */
    public String sourceSystem;


    /**
     * 秀用户信息详见UserInfo
     */
    public UserInfo userInfo;

    /**
     * Type 1 differs from the 2 returned by PersonalShowEmpty, so the two kinds of row can be told
     * apart in one list.
     */
    @Override
    public int getItemType() {
        return 1;//有数据的item
    }
}
