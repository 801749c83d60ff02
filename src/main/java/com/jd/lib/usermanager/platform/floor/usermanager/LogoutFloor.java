/*
 * Shows the logout button and wires it to the logout listener held by the shared floor data; the
 * floor's entity carries nothing and is not read.
 */
package com.jd.lib.usermanager.platform.floor.usermanager;

import android.view.View;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.platform.base.BaseFloor;
import com.jd.lib.usermanager.platform.base.BaseFloorEntity;

/**
 * 退出登录楼层
 */
public class LogoutFloor extends BaseFloor {

    public LogoutFloor(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BaseFloorEntity entity, UserManagerFloorData floorData) {
        itemView.findViewById(R.id.personel_logout_but).setOnClickListener(floorData.getLogoutClickListener());
    }
}
