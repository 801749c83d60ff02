/*
 * Stand-in for the host MVP framework's base page (com.jingdong.cleanmvp.ui.MvpBaseActivity): makes
 * the page's presenter and navigator and sets the page layout in onCreate; detaches the page from
 * its presenter in onDestroy.
 */
package com.jingdong.cleanmvp.ui;

import android.os.Bundle;

import com.jingdong.cleanmvp.presenter.BaseNavigator;
import com.jingdong.cleanmvp.presenter.BasePresenter;
import com.jingdong.cleanmvp.presenter.IBaseUI;
import com.jingdong.common.BaseActivity;

public abstract class MvpBaseActivity<P extends BasePresenter, N extends BaseNavigator> extends BaseActivity {
    private P presenter;
    private N navigator;

    protected abstract BasePresenter createPresenter();

    protected abstract BaseNavigator createNavigator();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) createPresenter();
        navigator = (N) createNavigator();
    }

    public P getPresenter() {
        return presenter;
    }

    public N getNavigator() {
        return navigator;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null && this instanceof IBaseUI) {
            presenter.detachUI((IBaseUI) this);
        }
    }
}
