/*
 * Stand-in for the host image loader's display options (com.jingdong.app.util.image.JDDisplayImageOptions):
 * the drawables to show while loading, for an empty address and on failure. Where none is given the
 * stand-in's loader shows its one placeholder, whatever kind setPlaceholder names.
 */
package com.jingdong.app.util.image;

import android.graphics.drawable.Drawable;

public class JDDisplayImageOptions {
    private Drawable imageOnLoading;
    private Drawable imageForEmptyUri;
    private Drawable imageOnFail;

    public JDDisplayImageOptions setPlaceholder(int placeholder) {
        return this;
    }

    public JDDisplayImageOptions showImageOnLoading(Drawable drawable) {
        imageOnLoading = drawable;
        return this;
    }

    public JDDisplayImageOptions showImageForEmptyUri(Drawable drawable) {
        imageForEmptyUri = drawable;
        return this;
    }

    public JDDisplayImageOptions showImageOnFail(Drawable drawable) {
        imageOnFail = drawable;
        return this;
    }

    public Drawable getImageOnLoading() {
        return imageOnLoading;
    }

    public Drawable getImageForEmptyUri() {
        return imageForEmptyUri;
    }

    public Drawable getImageOnFail() {
        return imageOnFail;
    }
}
