/*
 * Maps a floor id to a holder with its inflated layout, so each distinct id the adapter sees
 * becomes one kind of view. Ids without a case get an empty placeholder view whose bind does
 * nothing, so such floors take a row but show nothing.
 */
package com.jd.lib.usermanager.platform.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.platform.floor.usermanager.IDCardFloor;
import com.jd.lib.usermanager.platform.floor.usermanager.LogoutFloor;
import com.jd.lib.usermanager.platform.floor.usermanager.NodeListFloor;
import com.jd.lib.usermanager.platform.floor.usermanager.UserInfoFloor;
import com.jd.lib.usermanager.platform.floor.usermanager.UserManagerFloorData;
import com.jd.lib.usermanager.platform.floor.usermanager.common.UserManagerFloorManager;

/**
 * 根据楼层标识创建楼层模板; 未注册的楼层显示为空
 */
public class UserManagerFloorTemplateCreator {

    public BaseFloor createFloor(ViewGroup parent, String mId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A null id is switched on as the empty string, because switching on a null String throws;
        // it then falls to the default case.
        switch (mId == null ? "" : mId) {
            case UserManagerFloorManager.FLOOR_USER_INFO:
                return new UserInfoFloor(inflater.inflate(R.layout.usermanager_floor_user_info, parent, false));
            // The account and common floors share one holder; NodeListFloor tells their entity
            // types apart with instanceof.
            case UserManagerFloorManager.FLOOR_ACCOUNT:
            case UserManagerFloorManager.FLOOR_COMMON:
                return new NodeListFloor(inflater.inflate(R.layout.usermanager_floor_node_list, parent, false));
            case UserManagerFloorManager.FLOOR_EXIT_LOGIN:
                return new LogoutFloor(inflater.inflate(R.layout.usermanager_floor_logout, parent, false));
            case UserManagerFloorManager.FLOOR_ID_CARD:
                // The ID card floor reuses the node-list layout as a plain container and adds its
                // own rows.
                return new IDCardFloor(inflater.inflate(R.layout.usermanager_floor_node_list, parent, false));
            default:
                return new BaseFloor(new View(parent.getContext())) {
                    @Override
                    public void bind(BaseFloorEntity entity, UserManagerFloorData floorData) {
                    }
                };
        }
    }
}
