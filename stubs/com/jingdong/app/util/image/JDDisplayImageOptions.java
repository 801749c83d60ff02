/*
 * Stand-in for the host image loader's display options (com.jingdong.app.util.image.JDDisplayImageOptions):
 * the drawables to show while loading, for an empty address and on failure, and the kind of the
 * host's placeholder to show when none of them is given.
 */
package com.jingdong.app.util.image;

import android.graphics.drawable.Drawable;

public class JDDisplayImageOptions {
    private int placeholder;
    private Drawable imageOnLoading;
    private Drawable imageForEmptyUri;
    private Drawable imageOnFail;

    public JDDisplayImageOptions setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public int getPlaceholder() {
        return placeholder;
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
