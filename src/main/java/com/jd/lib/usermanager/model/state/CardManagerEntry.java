package com.jd.lib.usermanager.model.state;

import java.util.List;

/**
 * 内容管理（我的定制）数据
 */
public class CardManagerEntry {

    /**
     * 页头提示文案
     */
    public String customizationText;
    public List<CardDetail> cardSetList;

    public CardManagerEntry() {
    }

    public static class CardDetail {
        public String functionId;
        public String cardTitle;
        public String cardSubTitle;
        public String cardIcon;
        public String cardImage;

        public CardDetail() {
        }
    }
}
