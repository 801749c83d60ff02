/*
 * Back from the title bar takes one of two exits chosen by the activity's isFriend flag:
 * finishWithStatus when it is set, setResultAndFinish otherwise.
 */
package com.jd.lib.homepage.view;

/**
 * 导航栏返回：与返回键相同
 */
class TitleBarListener implements HomeTitle.BackListener {
    private final PersonalPageHomeActivity activity;

    TitleBarListener(PersonalPageHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        if (activity.isFriend) {
            activity.finishWithStatus();
        } else {
            activity.setResultAndFinish();
        }
    }
}
