/*
 * Colors the background of the notice cover according to the image load state: c_F3F4F6 while
 * loading and after a failure, c_ffffff once the image has loaded. The activity's noticeCover is
 * updated rather than the view passed in, and only the start callback calls the superclass.
 */
package com.jd.lib.usermanager.view.activity;

import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.jd.lib.usermanager.R;
import com.jingdong.app.util.image.assist.JDFailReason;
import com.jingdong.app.util.image.listener.JDSimpleImageLoadingListener;

final class UserManagerImageListener extends JDSimpleImageLoadingListener {
    final UserManagerActivity activity;

    UserManagerImageListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
        activity.noticeCover.setBackgroundColor(ContextCompat.getColor(activity, R.color.c_F3F4F6));
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // A failed load keeps the loading color, so the cover turns white only behind an image
        // that actually loaded.
        activity.noticeCover.setBackgroundColor(ContextCompat.getColor(activity, R.color.c_F3F4F6));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.noticeCover.setBackgroundColor(ContextCompat.getColor(activity, R.color.c_ffffff));
    }
}
