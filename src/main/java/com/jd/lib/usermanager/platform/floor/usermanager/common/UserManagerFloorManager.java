/*
 * Registry from floor id to the entity class the parser builds for it; these are the ids the
 * template creator switches on. registerFloors must run before parsing, because until then every
 * lookup returns null and all floors parse to null.
 */
package com.jd.lib.usermanager.platform.floor.usermanager.common;

import com.jd.lib.usermanager.platform.base.BaseFloorEntity;
import com.jd.lib.usermanager.platform.model.usermanager.FloorCommonSettingEntity;
import com.jd.lib.usermanager.platform.model.usermanager.FloorNotiEntity;
import com.jd.lib.usermanager.platform.model.usermanager.FloorUserInfoEntity;
import com.jd.lib.usermanager.platform.model.usermanager.IDCardFloorEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 楼层注册: 楼层标识 mId 对应的数据类型
 */
public final class UserManagerFloorManager {
    public static final String FLOOR_USER_INFO = "settingsUserInfo";
    public static final String FLOOR_ACCOUNT = "settingsAccount";
    public static final String FLOOR_COMMON = "settingsCommon";
    public static final String FLOOR_EXIT_LOGIN = "settingsExitLogin";
    public static final String FLOOR_ID_CARD = "idCardRecords";

    private static final UserManagerFloorManager INSTANCE = new UserManagerFloorManager();

    /**
     * Read and written only inside the synchronized methods below.
     */
    private final Map<String, Class<? extends BaseFloorEntity>> entityTypes = new HashMap<>();

    public static UserManagerFloorManager getInstance() {
        return INSTANCE;
    }

    /**
     * Calling it again rewrites the same five entries.
     */
    public synchronized void registerFloors() {
        entityTypes.put(FLOOR_USER_INFO, FloorUserInfoEntity.class);
        entityTypes.put(FLOOR_ACCOUNT, FloorCommonSettingEntity.class);
        entityTypes.put(FLOOR_COMMON, FloorNotiEntity.class);
        // The logout floor carries no data of its own, so the base entity type is enough.
        entityTypes.put(FLOOR_EXIT_LOGIN, BaseFloorEntity.class);
        entityTypes.put(FLOOR_ID_CARD, IDCardFloorEntity.class);
    }

    public synchronized Class<? extends BaseFloorEntity> getEntityType(String mId) {
        return entityTypes.get(mId);
    }
}
