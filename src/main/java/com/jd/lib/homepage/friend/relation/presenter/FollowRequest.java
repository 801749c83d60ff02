/*
 * Sends a changeFollow request to the personal host with the target pin and whether to follow,
 * then hands the parsed Follow to the callback. A network failure also reaches the callback, with
 * a freshly constructed Follow, so callers decide from its fields alone. textOf maps the same
 * states numbers to button strings for the friend rows and the personal header.
 */
package com.jd.lib.homepage.friend.relation.presenter;

import com.jd.framework.json.JDJSON;
import com.jd.lib.homepage.model.Follow;
import com.jd.lib.usermanager.R;
import com.jingdong.cleanmvp.engine.HttpGroupUtil;
import com.jingdong.common.frame.IMyActivity;
import com.jingdong.jdsdk.config.HostConfig;
import com.jingdong.jdsdk.network.toolbox.HttpError;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;
import com.jingdong.jdsdk.network.toolbox.HttpSetting;

/**
 * 关注/取消关注请求；结果为Follow（states为新的关注状态）
 */
public final class FollowRequest {

    public interface Callback {
        void onFollow(Follow follow);
    }

    /**
     * 关注状态对应的按钮文字：0未关注，1已关注，2互相关注（4为本人，不显示按钮）
     */
    public static int textOf(int states) {
        // Any value other than 1 or 2, including 0, 4 or an unknown number, falls through to the
        // plain follow text. Callers hide the button for 4 themselves.
        if (states == 1) {
            return R.string.homepage_followed;
        }
        return states == 2 ? R.string.homepage_mutual : R.string.homepage_follow;
    }

    public static void send(IMyActivity activity, String pin, boolean follow, final Callback callback) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("changeFollow");
        setting.putJsonParam("pin", pin);
        setting.putJsonParam("follow", follow);
        setting.setEffect(0);
        setting.setNotifyUser(true);
        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onEnd(HttpResponse response) {
                // No result code is checked here. Callers test isSuccess and states on whatever
                // JDJSON parses.
                callback.onFollow(JDJSON.parseObject(response.getString(), Follow.class));
            }

            @Override
            public void onError(HttpError error) {
                // Failures still call back, so a caller that only checks isSuccess and states
                // handles both paths the same way.
                callback.onFollow(new Follow());
            }
        });
        new HttpGroupUtil().getHttpGroupaAsynPool(activity, null).add(setting);
    }
}
