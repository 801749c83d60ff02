/*
 * Stand-in for the host app's bundle framework (Aura) settings: the host calls this from its own start.
 * It keeps the application for the host SDK and initializes image loading (Fresco), nothing more.
 */
package com.jingdong.common.auraSetting;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jingdong.jdsdk.JdSdk;

import java.io.File;

public class AuraGlobalSetting {

    public static void initJdMallBaseApplication(Application application) {
        JdSdk.getInstance().setApplication(application);
        ApplicationInfo info = application.getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            // a JVM host (Robolectric) has no native library folder; Fresco's SoLoader needs one
            info.nativeLibraryDir = new File(application.getFilesDir(), "lib").getPath();
        }
        Fresco.initialize(application);
    }
}
