package com.jd.lib.usermanager.view.home;

import com.jd.lib.usermanager.core.model.entity.HorInfoEntity;
import com.jingdong.cleanmvp.presenter.IBaseUI;
import com.jingdong.common.entity.personal.HomeConfig;

/**
 * 账户页视图: what UserManagerPresenter tells the account page.
 */
public interface PersonalInfoView extends IBaseUI {

    /** The built-in default config, shown before any answer arrives. */
    void showConfig(HomeConfig config);

    void showNotice();

    /** The root config with the account texts merged in. */
    void refreshRootConfig(HomeConfig config);

    /** A home config arrived; success is false for the built-in default. */
    void showUserInfo(HomeConfig config, boolean success);

    /** The archive request failed: show the archive entry's cover. */
    void showLabel(HomeConfig label);

    /** The user's archive cards for the archive entry label. */
    void showHorInfo(HorInfoEntity info, HomeConfig label);
}
