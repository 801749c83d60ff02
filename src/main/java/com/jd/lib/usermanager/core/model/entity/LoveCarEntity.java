package com.jd.lib.usermanager.core.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱车选项（品牌、车系、年款、车型）查询结果
 */
public class LoveCarEntity {

    public boolean isSuccess;
    public String message;
    /**
     * 分组列表：labelName 是分组标题（如索引字母），showItem 是该组的选项（functionId 为选项id，
     * labelName 为名称）；functionId 为 "HotBrand" 的分组是常用品牌（showItem 带 labelImage）
     */
    public List<HomeConfigFix> carInfoList = new ArrayList<>();

    public LoveCarEntity() {
    }
}
