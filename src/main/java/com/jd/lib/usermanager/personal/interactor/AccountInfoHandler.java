/*
 * Turns a usable account-info response into an InitDataEvent for EventBus subscribers. On the
 * first response it fills the interactor's shared validFunctionIds with the function ids of rows
 * that already had content, then sets loaded so later responses reuse that set. The tree returned
 * by ConfigUtil.mergeAccountInfo is posted under the "net_success_user_account_info" tag.
 */
package com.jd.lib.usermanager.personal.interactor;

import android.text.TextUtils;

import com.jd.lib.usermanager.core.a.ConfigUtil;
import com.jd.lib.usermanager.core.a.InitDataEvent;
import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.common.entity.personal.UserAccountInfoResponse;

import de.greenrobot.event.EventBus;

final class AccountInfoHandler implements AccountInfoInteractor.AccountInfoCallback {
    final AccountInfoInteractor presenter;

    AccountInfoHandler(AccountInfoInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccountInfo(UserAccountInfoResponse response) {
        // A null response posts nothing.
        if (response == null) {
            return;
        }
        HomeConfig homeConfig = presenter.homeConfigManager.getRootHomeConfig();
        // The set is filled only while loaded is false, so it reflects the tree as it stood when
        // the first response arrived.
        if (!presenter.loaded) {
            presenter.validFunctionIds.clear();
            // 记录已有内容的功能ID
            HomeConfig root = homeConfig;
            if (root != null && root.chindItem != null) {
                for (HomeConfig group : root.chindItem) {
                    if (group == null || group.showItem == null) {
                        continue;
                    }
                    for (HomeConfig child : group.showItem) {
                        if (child == null) {
                            continue;
                        }
                        // Children whose content is null or empty are left out of the set.
                        if (!TextUtils.isEmpty(child.content)) {
                            presenter.validFunctionIds.add(child.functionId);
                        }
                    }
                }
            }
            presenter.loaded = true;
        }

        InitDataEvent event = new InitDataEvent("net_success_user_account_info");
        event.data = ConfigUtil.mergeAccountInfo(homeConfig, response.userAccountInfoList, presenter.validFunctionIds);

        // 通过 EventBus 发送结果
        EventBus.getDefault().post(event);
    }
}
