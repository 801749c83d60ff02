/*
 * Base navigator for the personal pages that adds a shared way to open a web URL in the in-app web
 * activity. goToURl puts the URL as the "to" entry of a URLParamMap inside a SerializableContainer
 * stored under URL_PARAMS, hides the more button and sets a display flag before starting the web
 * activity.
 */
package com.jd.lib.usermanager.presenter.navigator;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.jingdong.cleanmvp.presenter.BaseNavigator;
import com.jingdong.common.deeplinkhelper.DeepLinkCommonHelper;
import com.jingdong.jdsdk.utils.SerializableContainer;
import com.jingdong.jdsdk.utils.URLParamMap;

public abstract class PersonalBaseNavigator extends BaseNavigator {
    public static final String URL_PARAMS = "urlParamMap";
    public static final String IS_SHOW_MORE_BTN = "isShowMoreBtn";

    /**
     * 跳转到网页
     *
     * @param activity
     * @param url
     */
    public void goToURl(final Activity activity, final String url) {
        if (TextUtils.isEmpty(url) || !url.contains("http")) {
            return;
        }

        //内部跳M
        URLParamMap map = new URLParamMap();
        map.put("to", url);
        Bundle bundle = new Bundle();
        SerializableContainer container = new SerializableContainer();
        container.setMap(map);
        bundle.putSerializable(URL_PARAMS, container);
        bundle.putBoolean(IS_SHOW_MORE_BTN, false);
        bundle.putInt("com.360buy:navigationDisplayFlag", -1);
        DeepLinkCommonHelper.startWebActivity(activity, bundle, true);
    }

}
