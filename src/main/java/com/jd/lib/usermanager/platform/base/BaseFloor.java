/*
 * RecyclerView holder base for one floor. Subclasses fill their view in bind from the floor entity
 * and the shared click and key data.
 */
package com.jd.lib.usermanager.platform.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.usermanager.platform.floor.usermanager.UserManagerFloorData;

/**
 * 楼层模板: 一个楼层的视图, 绑定该楼层的数据
 */
public abstract class BaseFloor extends RecyclerView.ViewHolder {

    public BaseFloor(View itemView) {
        super(itemView);
    }

    public abstract void bind(BaseFloorEntity entity, UserManagerFloorData floorData);
}
