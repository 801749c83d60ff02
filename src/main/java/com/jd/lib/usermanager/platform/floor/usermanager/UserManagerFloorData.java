/*
 * Shared by all floor holders, which send node clicks and the logout click through it. Its key
 * links the page's event handler registration to the adapter's unregister.
 */
package com.jd.lib.usermanager.platform.floor.usermanager;

import android.view.View;

import com.jd.lib.usermanager.platform.model.usermanager.INodeIdentifier;

/**
 * 楼层共享数据: 节点和退出登录的点击监听, 以及楼层事件的 manage key
 */
public class UserManagerFloorData {

    public interface OnNodeClickListener {
        void onClickNode(INodeIdentifier data);
    }

    /**
     * Built from this object's identity hash in hex, giving a key such as
     * UserManagerFloor@1b6d3586.
     */
    public final String mManageKey = "UserManagerFloor@" + Integer.toHexString(System.identityHashCode(this));

    private View.OnClickListener logoutClickListener;

    private OnNodeClickListener onNodeClickListener;

    public void setLogoutClickListener(View.OnClickListener logoutClickListener) {
        this.logoutClickListener = logoutClickListener;
    }

    public View.OnClickListener getLogoutClickListener() {
        return logoutClickListener;
    }

    public void setOnNodeClickListener(OnNodeClickListener onNodeClickListener) {
        this.onNodeClickListener = onNodeClickListener;
    }

    /**
     * Does nothing while no listener is set.
     */
    public void onClickNode(INodeIdentifier node) {
        if (onNodeClickListener != null) {
            onNodeClickListener.onClickNode(node);
        }
    }
}
