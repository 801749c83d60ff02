/*
 * Stand-in for the host image loader's empty listener (com.jingdong.app.util.image.listener.JDSimpleImageLoadingListener):
 * subclasses override what they need.
 */
package com.jingdong.app.util.image.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.jingdong.app.util.image.assist.JDFailReason;

public class JDSimpleImageLoadingListener implements JDImageLoadingListener {

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
