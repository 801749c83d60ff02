/*
 * Every PersonalInfoView call, progress included, does nothing here, so callers need no null check
 * while no page is attached.
 */
package com.jd.lib.usermanager.view.home;

import com.jd.lib.usermanager.core.model.entity.HorInfoEntity;
import com.jingdong.common.entity.personal.HomeConfig;

/**
 * Stands for the account page while none is attached: every call does nothing.
 */
public class UserManagerNullView implements PersonalInfoView {

    @Override
    public void showConfig(HomeConfig config) {
    }

    @Override
    public void showNotice() {
    }

    @Override
    public void refreshRootConfig(HomeConfig config) {
    }

    @Override
    public void showUserInfo(HomeConfig config, boolean success) {
    }

    @Override
    public void showLabel(HomeConfig label) {
    }

    @Override
    public void showHorInfo(HorInfoEntity info, HomeConfig label) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public boolean isRetain() {
        // The only non-void answer this view gives: it never reports itself as retained.
        return false;
    }
}
