// Stand-in for the host's list adapter library: an item that names its row type (com.jingdong.common.baseRecycleAdapter.entity.MultiItemEntity).
package com.jingdong.common.baseRecycleAdapter.entity;

public interface MultiItemEntity {
    int getItemType();
}
