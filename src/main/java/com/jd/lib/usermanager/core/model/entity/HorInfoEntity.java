package com.jd.lib.usermanager.core.model.entity;

import com.jingdong.common.entity.personal.HomeConfig;

import java.util.List;

/**
 * 档案条 (getIdPlusInfo): the user's archive cards plus the text and url of the "add more" end item.
 */
public class HorInfoEntity {
    public List<HomeConfig> infos;
    public String addInfoUrl;
    public String addInfoText;
    public int enc;
}
