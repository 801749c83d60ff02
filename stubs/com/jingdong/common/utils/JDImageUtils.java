/*
 * Stand-in for the host's image loader (com.jingdong.common.utils.JDImageUtils). There is no network:
 * a local file (a path or a file: address) is decoded and shown; any other address shows the
 * options' drawable for an empty address or a failure, else the host's placeholder. The listener is
 * told onLoadingStarted, then onLoadingComplete or onLoadingFailed, as a loader does.
 */
package com.jingdong.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jingdong.app.util.image.JDDisplayImageOptions;
import com.jingdong.app.util.image.assist.JDFailReason;
import com.jingdong.app.util.image.listener.JDImageLoadingListener;
import com.jingdong.app.util.image.listener.JDImageLoadingProgressListener;
import com.jingdong.common.R;

import java.io.File;

public class JDImageUtils {
    private static final String FILE_SCHEME = "file://";

    public static void displayImage(String uri, ImageView imageView) {
        displayImage(uri, imageView, null, true, null, null);
    }

    public static void displayImage(String uri, ImageView imageView, JDDisplayImageOptions options, boolean useCache) {
        displayImage(uri, imageView, options, useCache, null, null);
    }

    public static void displayImage(String uri, ImageView imageView, JDDisplayImageOptions options, boolean useCache,
                                    JDImageLoadingListener listener, JDImageLoadingProgressListener progressListener) {
        if (imageView == null) {
            return;
        }
        if (listener != null) {
            listener.onLoadingStarted(uri, imageView);
        }
        showDrawable(imageView, options == null ? null : options.getImageOnLoading());
        Bitmap bitmap = null;
        JDFailReason.FailType failType = JDFailReason.FailType.NETWORK_DENIED;
        String path = localPath(uri);
        if (path != null) {
            bitmap = BitmapFactory.decodeFile(path);
            failType = new File(path).exists() ? JDFailReason.FailType.DECODING_ERROR : JDFailReason.FailType.IO_ERROR;
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            if (listener != null) {
                listener.onLoadingComplete(uri, imageView, bitmap);
            }
            return;
        }
        Drawable failDrawable = null;
        if (options != null) {
            failDrawable = TextUtils.isEmpty(uri) ? options.getImageForEmptyUri() : options.getImageOnFail();
        }
        showDrawable(imageView, failDrawable);
        if (listener != null) {
            listener.onLoadingFailed(uri, imageView, new JDFailReason(failType, null));
        }
    }

    /**
     * Shows the drawable, or the host's placeholder when it is null.
     */
    private static void showDrawable(ImageView imageView, Drawable drawable) {
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageResource(R.drawable.common_image_placeholder);
        }
    }

    private static String localPath(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        if (uri.startsWith(FILE_SCHEME)) {
            return uri.substring(FILE_SCHEME.length());
        }
        if (uri.startsWith("/")) {
            return uri;
        }
        return null;
    }
}
