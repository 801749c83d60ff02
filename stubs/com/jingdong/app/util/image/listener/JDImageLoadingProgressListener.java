/*
 * Stand-in for the host image loader's progress listener (com.jingdong.app.util.image.listener.JDImageLoadingProgressListener).
 */
package com.jingdong.app.util.image.listener;

import android.view.View;

public interface JDImageLoadingProgressListener {

    void onProgressUpdate(String imageUri, View view, int current, int total);
}
