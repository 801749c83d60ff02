/*
 * Query result of the archive cards: records, the choices for each field, and the flags and texts
 * for the home link, delete and add actions; CardViewModel reads these fields with null-card
 * fallbacks.
 */
package com.jd.lib.usermanager.core.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 档案卡片（尺码、宝宝、爱车）查询结果
 */
public class InfoBaseCard {

    /**
     * 1 表示 contentList 是3DES加密串
     */
    public int enc;
    /**
     * 档案记录，由 InfoCardAction 从 contentList 解析
     */
    public List<HomeConfigFix> childRecordList = new ArrayList<>();
    /**
     * 各字段的可选项
     */
    public List<BaseResource> baseResourceList = new ArrayList<>();
    /**
     * 请求状态，由回调写入
     */
    public String state;

    /**
     * CardViewModel enables the home link only when showHomePage is true and homePageUrl is
     * non-empty.
     */
    public boolean showHomePage;
    public String homePageText;
    public String homePageUrl;
    public String deleteText;

    /**
     * 能否新增档案、新增页地址、不能新增时的提示
     */
    public boolean isCanAdd;
    public String addUrl;
    public String noAddToast;

    public InfoBaseCard() {
    }

    public static class BaseResource {
        public String functionId;
        public String labelName;
        public String unit;
        public boolean useIncrementRange;
        /**
         * 起始_结束_步长_单位，如 100_200_5_cm
         */
        public String incrementRange;
        /**
         * A new instance starts with an empty list, as do the card's two lists.
         */
        public List<ResourceItem> showItem = new ArrayList<>();

        public BaseResource() {
        }
    }

    public static class ResourceItem {
        public String labelId;
        public String labelValue;

        public ResourceItem() {
        }
    }
}
