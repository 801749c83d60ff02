/*
 * Stand-in for the host's base page (com.jingdong.common.BaseActivity): page id and page view
 * report, a transparent status bar on request, the page layout (createLayout) set in onCreate, the
 * page's request group, the back button, the logout listeners and a main-thread handler.
 * SupportActivity makes every page a LifecycleOwner.
 */
package com.jingdong.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.SupportActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.jingdong.cleanmvp.engine.HttpGroupUtil;
import com.jingdong.common.frame.ILogoutListener;
import com.jingdong.common.frame.IMyActivity;
import com.jingdong.jdsdk.mta.JDMtaUtils;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpGroupWithNPS;

import java.util.ArrayList;

public class BaseActivity extends SupportActivity implements IMyActivity {
    private static final String TAG = "BaseActivity";

    /**
     * Set before super.onCreate to get a transparent status bar.
     */
    protected boolean statusBarTransparentEnable;

    /**
     * Listeners told when the user logs out from this page.
     */
    public final ArrayList<ILogoutListener> logoutListenerList = new ArrayList<ILogoutListener>();

    public HttpGroupWithNPS mHttpGroupWithNPS;

    public String shop_id = "";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String pageId = "";
    private boolean useBasePV = true;
    private HttpGroup httpGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (statusBarTransparentEnable) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        int layout = createLayout();
        if (layout != 0) {
            setContentView(layout);
        }
    }

    /**
     * The page layout set in onCreate; 0 sets none.
     */
    protected int createLayout() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (useBasePV) {
            JDMtaUtils.sendPagePv(this, this, getPageParam(), getPageId(), shop_id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageId() {
        return pageId;
    }

    /**
     * The parameter sent with the page view report; pages override it.
     */
    public String getPageParam() {
        return "";
    }

    /**
     * Whether onResume reports the page view (pages that report their own turn it off).
     */
    public void setUseBasePV(boolean useBasePV) {
        this.useBasePV = useBasePV;
    }

    public boolean isStatusBarTintEnable() {
        return statusBarTransparentEnable;
    }

    @Override
    public BaseActivity getThisActivity() {
        return this;
    }

    public IMyActivity getCurrentMyActivity() {
        return this;
    }

    /**
     * The request group of this page.
     */
    public HttpGroup getHttpGroupaAsynPool() {
        if (httpGroup == null) {
            httpGroup = new HttpGroupUtil().getHttpGroupaAsynPool(this, null);
        }
        return httpGroup;
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void post(Runnable runnable, int delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * The title's back button: closes the page.
     */
    public void onTitleBack() {
        finish();
    }

    public void setTitleBack(ImageView backView) {
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleBack();
                }
            });
        }
    }

    public void startActivityNoException(Intent intent) {
        try {
            startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "startActivity failed: " + intent, e);
        }
    }

    public void startActivityForResultNoException(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Log.w(TAG, "startActivityForResult failed: " + intent, e);
        }
    }
}
