/*
 * Network listener for the getIdPlusInfo request. It turns the JSON body into a HorInfoEntity and
 * posts it on EventBus as "net_success_id_plus", with the HomeConfig it was given attached as
 * extra. Network errors, and any exception while parsing, post "net_error_id_plus" instead,
 * carrying that same HomeConfig as data so subscribers can tell which tree the request was for.
 */
package com.jd.lib.usermanager.personal.interactor;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.usermanager.core.model.entity.HorInfoEntity;
import com.jd.lib.usermanager.core.a.InitDataEvent;
import com.jingdong.common.entity.DesCommonUtils;
import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.corelib.utils.Log;
import com.jingdong.jdsdk.network.toolbox.HttpError;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONArray;

final class IdPlusListener implements HttpGroup.OnCommonListener {
    final AccountInfoInteractor presenter;
    final HomeConfig config;

    IdPlusListener(AccountInfoInteractor presenter, HomeConfig config) {
        this.presenter = presenter;
        this.config = config;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {

    }

    @Override
    public void onError(HttpError error) {
        InitDataEvent event = new InitDataEvent("net_error_id_plus");
        event.data = config;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onEnd(HttpResponse response) {
        try {
            InitDataEvent event = new InitDataEvent("net_success_id_plus");
            HorInfoEntity entity;
            // An enc of 1 means the infos field arrives as a string that goes through
            // DesCommonUtils before parsing. Any other value means the whole body is bound
            // directly to HorInfoEntity.
            boolean enc = response.getFastJsonObject().optInt("enc") == 1;

            if (enc) {
                entity = new HorInfoEntity();
                JDJSONObject encResponse = response.getFastJsonObject();

                // In this branch the plain fields are copied by hand, and infos is handled
                // separately below.
                entity.addInfoText = encResponse.optString("addInfoText");
                entity.addInfoUrl = encResponse.optString("addInfoUrl");
                entity.enc = encResponse.optInt("enc");

                String decryptedInfos = DesCommonUtils.decryptThreeDESECB(encResponse.optString("infos"), DesCommonUtils.key);
                // If the decrypted string is empty, infos is not assigned here and the entity is
                // still posted.
                if (!TextUtils.isEmpty(decryptedInfos)) {
                    JSONArray array = new JSONArray(decryptedInfos);

                    int len = array.length();
                    entity.infos = new ArrayList<>();
                    for (int i = 0; i < len; i++) {
                        // Each array element is bound to HomeConfig on its own, and elements that
                        // parse to null are skipped, so the list can be shorter than the array.
                        HomeConfig homeConfig = JDJSON.parseObject(array.get(i).toString(), HomeConfig.class);
                        if (homeConfig != null) {
                            entity.infos.add(homeConfig);
                        }
                    }
                }
            } else {
                entity = JDJSON.parseObject(response.getFastJsonObject().toString(),
                        HorInfoEntity.class);
            }

            event.data = entity;
            event.extra = config;
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
            onError(null);
        }
    }
}
