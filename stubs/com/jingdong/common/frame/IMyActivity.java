/*
 * Stand-in for the host's page interface (com.jingdong.common.frame.IMyActivity): what the host's
 * helpers need from a page.
 */
package com.jingdong.common.frame;

import android.app.Activity;

public interface IMyActivity {

    Activity getThisActivity();

    void post(Runnable runnable);
}
