/*
 * Stand-in for the host SDK's holder of the application, set at the host's start.
 */
package com.jingdong.jdsdk;

import android.app.Application;

public class JdSdk {
    private static final JdSdk INSTANCE = new JdSdk();
    private Application application;

    public static JdSdk getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
