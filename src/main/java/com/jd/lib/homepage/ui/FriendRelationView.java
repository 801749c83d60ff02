package com.jd.lib.homepage.ui;

import com.jd.lib.homepage.model.BaseMessage;
import com.jingdong.cleanmvp.presenter.IBaseUI;

import java.util.List;

/**
 * 关注/粉丝列表的展示
 */
public interface FriendRelationView extends IBaseUI {

    void showMessages(List<BaseMessage> items);

    /**
     * Shown only for an empty first page. desc is the server's emptyDesc.
     */
    void showEmpty(String desc);

    void showToast(String text);

    void showError();

    /**
     * action: one of FriendRelationPresenter.LOAD_COMPLETE / LOAD_END / LOAD_FAIL, the load-more state.
     */
    void showPage(int action);

    /**
     * Called just before showPage(LOAD_END) when a page has fewer than 20 rows.
     */
    void showEnd();
}
