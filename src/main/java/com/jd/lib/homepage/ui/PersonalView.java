/*
 * Display callbacks for the personal page: the label header, pages of shares, an empty-state text,
 * the error view, the end of the share list, and a message text.
 */
package com.jd.lib.homepage.ui;

import com.jd.lib.homepage.model.PersonalLabel;
import com.jd.lib.homepage.model.PersonalShow;
import com.jingdong.cleanmvp.presenter.IBaseUI;

import java.util.List;

/**
 * 个人详情页：标签与分享列表的展示
 */
public interface PersonalView extends IBaseUI {

    void showDelayedMessage(String text);

    void showPersonalShows(List<PersonalShow> list);

    void showEmptyMessage(String message);

    void showErrorView();

    void showListEnd();

    void onLabelLoaded(PersonalLabel label);
}
