/*
 * Declares a UI contract that adds no methods beyond IBaseUI.
 */
package com.jd.lib.usermanager.core.view.ui;

import com.jingdong.cleanmvp.presenter.IBaseUI;

public interface UserInfoView extends IBaseUI {

}
