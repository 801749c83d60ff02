/*
 * Records whether the user wants a content card shown and reports the choice to click tracking.
 * Checking a card removes its function id from the stored cancel list, and unchecking adds it.
 * Five known ids each map to their own tracking event, sent under the page id "MyJD_Customized".
 * Any other id is stored but not tracked.
 */
package com.jd.lib.usermanager.cardmanager;

import android.text.TextUtils;

import com.jd.lib.usermanager.core.a.ClickTracker;
import com.jingdong.common.utils.PersonalCardUtils;

/**内容管理选择模块状态
*/
final class CardCancelListener implements CardManagerAdapter.OnCardCheckedListener {
    /**
     * Used only as the context for ClickTracker.
     */
    final CardManagerActivity activity;

    CardCancelListener(CardManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardCheckedChanged(String functionId, boolean isChecked) {
        // Checked means the card stays visible, so its id must leave the cancel list; unchecked
        // means hidden, so the id is stored as cancelled.
        if (isChecked) {//checkbox选择
            PersonalCardUtils.removeCardCancelId(functionId);
        } else {//checkbox取消选择
            PersonalCardUtils.putCardCancelId(functionId);
        }
        String event;
        String eventLabel;
        if (TextUtils.equals(functionId, "wendadongtai")) {// MyJD_Customized_QA
            event = "MyJD_Customized_QA";
            // The label is the inverse of the checkbox: unchecking "wendadongtai" sends event
            // "MyJD_Customized_QA" with label "1", and checking it sends "0".
            eventLabel = isChecked ? "0" : "1";
            ClickTracker.track(activity, event, eventLabel, "MyJD_Customized");
        } else if (TextUtils.equals(functionId, "quanzidongtai")) {// MyJD_Customized_Story
            event = "MyJD_Customized_Story";
            eventLabel = isChecked ? "0" : "1";
            ClickTracker.track(activity, event, eventLabel, "MyJD_Customized");
        } else if (TextUtils.equals(functionId, "jinrongfuwu")) {// MyJD_Customized_Banking
            event = "MyJD_Customized_Banking";
            eventLabel = isChecked ? "0" : "1";
            ClickTracker.track(activity, event, eventLabel, "MyJD_Customized");
        } else if (TextUtils.equals(functionId, "wodebaobao")) {// MyJD_Customized_Baby
            event = "MyJD_Customized_Baby";
            eventLabel = isChecked ? "0" : "1";
            ClickTracker.track(activity, event, eventLabel, "MyJD_Customized");
        } else if (TextUtils.equals(functionId, "pluscard")) {// MyJD_Customized_Rights
            event = "MyJD_Customized_Rights";
            eventLabel = isChecked ? "0" : "1";
            ClickTracker.track(activity, event, eventLabel, "MyJD_Customized");
        }

    }
}
