// Stand-in for the host's personal-info cache (com.jingdong.common.utils.PersonalInfoManager): holds the signed-in
// user's info as the server's "getUserInfo" answer gave it.
package com.jingdong.common.utils;

import com.jd.framework.json.JDJSONObject;
import com.jingdong.jdsdk.config.HostConfig;
import com.jingdong.jdsdk.network.toolbox.HttpError;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;
import com.jingdong.jdsdk.network.toolbox.HttpSetting;

public class PersonalInfoManager {
    private static final PersonalInfoManager INSTANCE = new PersonalInfoManager();

    private UserInfoSns userInfoSns;
    private boolean employee;
    private int enc;
    /** The text shown when the user tries to change the user name. */
    public String noModifyText;

    public static PersonalInfoManager getInstance() {
        return INSTANCE;
    }

    public static void requestPersonalInfo(HttpGroup httpGroup, PersonalInfoRequestListener listener) {
        requestPersonalInfo(httpGroup, listener, 0, null, false);
    }

    /**
     * Asks the server for the user's info ("getUserInfo") and fills the manager; the listener hears onEnd after
     * the manager is filled, or onError. The tag is not used.
     */
    public static void requestPersonalInfo(HttpGroup httpGroup, final PersonalInfoRequestListener listener,
                                           int sourceLevel, Object tag, boolean notifyUser) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("getUserInfo");
        setting.putJsonParam("sourceLevel", sourceLevel);
        setting.setNotifyUser(notifyUser);
        setting.setEffect(0);
        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onEnd(HttpResponse response) {
                INSTANCE.fill(response.getFastJsonObject());
                if (listener != null) {
                    listener.onEnd();
                }
            }

            @Override
            public void onError(HttpError error) {
                if (listener != null) {
                    listener.onError();
                }
            }
        });
        httpGroup.add(setting);
    }

    private void fill(JDJSONObject answer) {
        userInfoSns = answer.getObject("userInfoSns", UserInfoSns.class);
        employee = answer.getBooleanValue("isEmployee");
        enc = answer.optInt("enc");
        noModifyText = answer.getString("noModifyText");
    }

    /** Forgets the user's info (after logout). */
    public void reset() {
        userInfoSns = null;
        employee = false;
        enc = 0;
        noModifyText = null;
    }

    /** True once the user's info has arrived. */
    public boolean isAvailable() {
        return userInfoSns != null;
    }

    public boolean isEmployee() {
        return employee;
    }

    /** 1: the server wants the user-info fields sent 3DES-ciphered (DesCommonUtils). */
    public int getEnc() {
        return enc;
    }

    public UserInfoSns getUserInfoSns() {
        return userInfoSns;
    }

    public String getNickName() {
        return userInfoSns == null ? null : userInfoSns.petName;
    }

    public void setNickName(String nickName) {
        if (userInfoSns != null) {
            userInfoSns.petName = nickName;
        }
    }

    public static class UserInfoSns {
        /** The user name (login name). */
        public String unickName;
        /** The nickname. */
        public String petName;
        /** Shown instead of the nickname while it is empty. */
        public String petNameTips;
        /** 0 male, 1 female, 2 secret. */
        public int sex;
        /** yyyy-MM-dd */
        public String birthday;
        public String imgUrl;
    }

    public interface PersonalInfoRequestListener {
        void onEnd();

        void onError();
    }
}
