// Stand-in for the host's action parameter base (com.jingdong.common.network.BaseParam): the page that asks.
package com.jingdong.common.network;

import com.jingdong.common.BaseActivity;

public class BaseParam {
    private BaseActivity activity;

    public BaseParam() {
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public BaseActivity getActivity() {
        return activity;
    }
}
