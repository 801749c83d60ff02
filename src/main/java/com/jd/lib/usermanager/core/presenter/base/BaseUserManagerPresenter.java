package com.jd.lib.usermanager.core.presenter.base;

import com.jingdong.cleanmvp.presenter.BasePresenter;
import com.jingdong.cleanmvp.presenter.IBaseUI;

import de.greenrobot.event.EventBus;

/**
 * Presenter of the account pages. Results come back as events on the default EventBus, so the
 * presenter is registered there while a UI is attached.
 */
public abstract class BaseUserManagerPresenter<V extends IBaseUI> extends BasePresenter<V> {

    public BaseUserManagerPresenter() {
        super();
    }

    @Override
    public void attachUI(IBaseUI ui) {
        super.attachUI(ui);
        // This check is needed because EventBus throws when the same subscriber is registered
        // twice, and attachUI can run again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void detachUI(IBaseUI ui) {
        super.detachUI(ui);
        // Unregistering on detach stops events from reaching a UI that is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
