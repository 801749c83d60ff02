/*
 * List row that carries only a text and returns item type 2, so it is never mistaken for a show
 * row.
 */
package com.jd.lib.homepage.model;

import com.jingdong.common.baseRecycleAdapter.entity.MultiItemEntity;

public class PersonalShowEmpty implements MultiItemEntity {

    public String text;
    public PersonalShowEmpty(String text){
        this.text=text;
    }
    @Override
    public int getItemType() {
        return 2; //空view的item
    }
}
