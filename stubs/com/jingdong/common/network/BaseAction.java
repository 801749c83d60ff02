// Stand-in for the host's request action base (com.jingdong.common.network.BaseAction). getData builds an HttpSetting,
// lets the action fill it (configHttp) and add last parameters (onReady), sends it through an HttpGroup of the
// param's page, then hands the answer text to parseDataToEntity and the entity to the callback's
// executeSucCommand; a failed request (or an answer that parses to null) goes to executeErrorCommand(createErrorEntity()).
package com.jingdong.common.network;

import com.jingdong.cleanmvp.engine.HttpGroupUtil;
import com.jingdong.common.protocol.http.IHttpConfig;
import com.jingdong.common.protocol.http.IHttpSetting;
import com.jingdong.jdsdk.network.toolbox.HttpError;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;
import com.jingdong.jdsdk.network.toolbox.HttpSetting;

public abstract class BaseAction<P extends BaseParam, E> {
    private CommandCallBack<E> commandCallBack;

    public abstract void configHttp(IHttpSetting setting, BaseParam param);

    /** The entity the callback gets when the request fails. */
    protected abstract Object createErrorEntity();

    /** The entity for an answer text; null counts as a failure. */
    public abstract Object parseDataToEntity(String data);

    public void clearState(int state) {
    }

    public void cancleIO() {
    }

    public void doRequest(BaseParam param) {
        getData((P) param);
    }

    /** Called just before the request is sent. */
    public void onReady(IHttpConfig config) {
    }

    public void setCommandCallBack(CommandCallBack<E> commandCallBack) {
        this.commandCallBack = commandCallBack;
    }

    public void getData(P param) {
        HttpSetting setting = new HttpSetting();
        configHttp(setting, param);
        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
                BaseAction.this.onReady(params);
            }

            @Override
            public void onEnd(HttpResponse response) {
                Object entity = parseDataToEntity(response.getString());
                if (entity == null) {
                    sendError();
                } else if (commandCallBack != null) {
                    commandCallBack.executeSucCommand((E) entity);
                }
            }

            @Override
            public void onError(HttpError error) {
                sendError();
            }
        });
        new HttpGroupUtil().getHttpGroupaAsynPool(param == null ? null : param.getActivity(), null).add(setting);
    }

    private void sendError() {
        if (commandCallBack != null) {
            commandCallBack.executeErrorCommand((E) createErrorEntity());
        }
    }
}
