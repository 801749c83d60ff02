/*
 * Fetches the personal page's label header and its paged share list for a pin from the personal
 * host, and hands the results to the attached PersonalView. Both requests go through send, which
 * adds paging parameters only when a page is given. Both also go through Answer, which drops
 * answers once no view is attached, passes code "0" answers on, and shows the error view for
 * everything else. The share page index is held here but changes only through setPageIndex.
 */
package com.jd.lib.homepage.module.personal.presenter;

import com.jd.framework.json.JDJSON;
import com.jd.lib.homepage.model.PersonalLabel;
import com.jd.lib.homepage.model.PersonalShow;
import com.jd.lib.homepage.model.PersonalShowList;
import com.jd.lib.homepage.ui.PersonalView;
import com.jingdong.cleanmvp.engine.HttpGroupUtil;
import com.jingdong.cleanmvp.presenter.BasePresenter;
import com.jingdong.common.frame.IMyActivity;
import com.jingdong.jdsdk.config.HostConfig;
import com.jingdong.jdsdk.network.toolbox.HttpError;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;
import com.jingdong.jdsdk.network.toolbox.HttpSetting;

import java.util.List;

/**
 * 个人详情页：标签（头部）与分享列表（每页20条）
 */
public class PersonalPresenter extends BasePresenter<PersonalView> {
    private static final int PAGE_SIZE = 20;
    private final IMyActivity activity;
    /**
     * Share page to request; read once when loadPersonalShows starts.
     */
    private int pageIndex;

    public PersonalPresenter(IMyActivity activity) {
        this.activity = activity;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void loadPersonalLabel(String pin) {
        // -1 makes send leave out page and pageSize, because the label request is not paged.
        send("getPersonalLabel", pin, -1, new Answer() {
            @Override
            void onAnswer(HttpResponse response) {
                getUI().onLabelLoaded(JDJSON.parseObject(response.getString(), PersonalLabel.class));
            }
        });
    }

    public void loadPersonalShows(String pin) {
        // Captured so the answer is judged by the page this request asked for, even if pageIndex
        // changes meanwhile.
        final int requested = pageIndex;
        send("getPersonalShows", pin, requested, new Answer() {
            @Override
            void onAnswer(HttpResponse response) {
                PersonalShowList showList = JDJSON.parseObject(response.getString(), PersonalShowList.class);
                List<PersonalShow> shows = showList.jshowSimpleInfoList;
                // A null or empty list ends loading. On page 0 the server's emptyDesc is shown
                // first; later pages only show the end.
                if (shows == null || shows.isEmpty()) {
                    if (requested == 0) {
                        getUI().showEmptyMessage(showList.emptyDesc);
                    }
                    getUI().showListEnd();
                    return;
                }
                getUI().showPersonalShows(shows);
                // A short page, such as 7 of 20, is the last one. A full page leaves load-more
                // open for another request.
                if (shows.size() < PAGE_SIZE) {
                    getUI().showListEnd();
                }
            }
        });
    }

    /**
     * A page below 0 sends only the pin; 0 or more also sends page and the fixed page size of 20.
     */
    private void send(String functionId, String pin, int page, Answer answer) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId(functionId);
        // A null pin is sent as an empty string.
        setting.putJsonParam("pin", pin == null ? "" : pin);
        if (page >= 0) {
            setting.putJsonParam("page", page);
            setting.putJsonParam("pageSize", PAGE_SIZE);
        }
        setting.setEffect(0);
        setting.setListener(answer);
        new HttpGroupUtil().getHttpGroupaAsynPool(activity, null).add(setting);
    }

    /**
     * A "0" code goes to onAnswer; any other answer or a failed request shows the error view. Answers that
     * arrive after the page has closed (no view attached) are dropped.
     */
    private abstract class Answer implements HttpGroup.OnCommonListener {
        /**
         * Runs only for a code "0" answer while a view is attached, so implementations call
         * getUI() without a null check.
         */
        abstract void onAnswer(HttpResponse response);

        @Override
        public void onReady(HttpGroup.HttpSettingParams params) {
        }

        @Override
        public void onEnd(HttpResponse response) {
            if (getUI() == null) {
                return;
            }
            // Both the label and the share requests pass through this check, so a non-"0" code
            // from either one shows the error view.
            if ("0".equals(response.getFastJsonObject().optString("code"))) {
                onAnswer(response);
            } else {
                getUI().showErrorView();
            }
        }

        @Override
        public void onError(HttpError error) {
            if (getUI() != null) {
                getUI().showErrorView();
            }
        }
    }
}
