/*
 * Holds the media of one show, with image fields (URL, width, height) and video fields (id, URL,
 * cover, width, height). Nothing here enforces which set is filled.
 */
package com.jd.lib.homepage.model;

import java.io.Serializable;

/**
 * 秀数据mode
 */
public class MaterialInfo implements Serializable {
    /**
     * A fixed id keeps serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = -4883499068016976836L;

    /**
     * 图片宽度
     */
    public Integer imgWidth;
    /**
     * 图片高度
     */
    public Integer imgHeight;
    /**
     * 视频id
     */
    public Long videoId;
    /**
     * 视频封面
     */
    public String videoCover;
    /**
     * 视频的url
     */
    public String videoUrl;
    /**
     * 图片的url
     */
    public String imgUrl;
    /**
     * 视频宽度
     */
    public Integer videoWidth;
    /**
     * 视频高度
     */
    public Integer videoHeight;
}
