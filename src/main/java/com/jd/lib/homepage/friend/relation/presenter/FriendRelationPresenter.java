/*
 * Loads one page of the following or fans list for a pin and pushes the outcome to the attached
 * FriendRelationView. The caller sets the page number through setPage. The caller also passes a
 * BaseMessage prototype that supplies both the request's function id and the parser for each list
 * entry. A response counts only with code "0" and a list array; anything else takes the same path
 * as a network error. A failure on page 0 shows the full error view; a failure on a later page
 * only sets the load-more failure state. A short page ends loading.
 */
package com.jd.lib.homepage.friend.relation.presenter;

import com.alibaba.fastjson.JSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.homepage.model.BaseMessage;
import com.jd.lib.homepage.ui.FriendRelationView;
import com.jingdong.cleanmvp.engine.HttpGroupUtil;
import com.jingdong.cleanmvp.presenter.BasePresenter;
import com.jingdong.common.frame.IMyActivity;
import com.jingdong.jdsdk.config.HostConfig;
import com.jingdong.jdsdk.network.toolbox.HttpError;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;
import com.jingdong.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注/粉丝列表：按页（每页20条）拉取，请求名取自消息原型
 */
public class FriendRelationPresenter extends BasePresenter<FriendRelationView> {
    /**
     * Load-more states passed to showPage; LoadStateRunnable turns them into the adapter's
     * complete, end and fail calls.
     */
    public static final int LOAD_COMPLETE = 0;
    public static final int LOAD_END = 1;
    public static final int LOAD_FAIL = 2;
    private static final int PAGE_SIZE = 20;
    private final IMyActivity activity;
    /**
     * Page to request. It is never advanced here; callers change it through setPage.
     */
    private int page;

    public FriendRelationPresenter(IMyActivity activity) {
        this.activity = activity;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void refreshList(String pin, BaseMessage prototype) {
        loadList(pin, prototype);
    }

    public void loadList(String pin, final BaseMessage prototype) {
        // Captured so the callbacks judge first-page versus later-page outcomes by the page this
        // request asked for, not by the field's value when the answer arrives.
        final int requested = page;
        HttpSetting setting = new HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId(prototype.getFunctionId());
        setting.putJsonParam("pin", pin == null ? "" : pin);
        setting.putJsonParam("page", requested);
        setting.putJsonParam("pageSize", PAGE_SIZE);
        setting.setEffect(0);
        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onEnd(HttpResponse response) {
                //页面已关闭
                if (getUI() == null) {
                    return;
                }
                JDJSONObject json = response.getFastJsonObject();
                // A non-"0" code and a missing list both give null, which is then handled as a
                // failed load.
                JSONArray list = "0".equals(json.optString("code")) ? json.getJSONArray("list") : null;
                if (list == null) {
                    onError(null);
                    return;
                }
                List<BaseMessage> items = new ArrayList<BaseMessage>();
                for (int i = 0; i < list.size(); i++) {
                    items.add(prototype.parseObject(new JDJSONObject(list.getJSONObject(i))));
                }
                // Only an empty first page shows the empty view with the server's emptyDesc. An
                // empty later page falls through to the end state.
                if (items.isEmpty() && requested == 0) {
                    getUI().showEmpty(json.optString("emptyDesc"));
                    return;
                }
                if (!items.isEmpty()) {
                    getUI().showMessages(items);
                }
                // Fewer than 20 items means there is no further page: 13 items are shown, then the
                // end marker and LOAD_END. Exactly 20 gives LOAD_COMPLETE, so another page may be
                // requested even if it turns out empty.
                if (items.size() < PAGE_SIZE) {
                    getUI().showEnd();
                    getUI().showPage(LOAD_END);
                } else {
                    getUI().showPage(LOAD_COMPLETE);
                }
            }

            @Override
            public void onError(HttpError error) {
                if (getUI() == null) {
                    return;
                }
                // On page 0 nothing is loaded to keep, so the whole error view is shown instead of
                // a load-more failure.
                if (requested == 0) {
                    getUI().showError();
                } else {
                    getUI().showPage(LOAD_FAIL);
                }
            }
        });
        new HttpGroupUtil().getHttpGroupaAsynPool(activity, null).add(setting);
    }
}
