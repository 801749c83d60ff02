/*
 * Serializable page of shows for one user, plus a request time and an empty-state text.
 */
package com.jd.lib.homepage.model;

import java.io.Serializable;
import java.util.List;

public class PersonalShowList implements Serializable {
    private static final long serialVersionUID = 4482790110388800645L;

    /**
     * 接口调用时间
     */
    public Long time;

    public String emptyDesc;
    /**
     * pin用户的秀信息列表详见PersonalShow
     */
    public List<PersonalShow> jshowSimpleInfoList;
}
