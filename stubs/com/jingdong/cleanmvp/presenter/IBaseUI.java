/*
 * Stand-in for the host MVP framework's view contract (com.jingdong.cleanmvp.presenter.IBaseUI).
 */
package com.jingdong.cleanmvp.presenter;

public interface IBaseUI {

    void showProgress();

    void hideProgress();

    /**
     * Whether the presenter keeps this view's work when the view is detached.
     */
    boolean isRetain();
}
