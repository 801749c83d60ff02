/*
 * Click handler that asks its BaseCarActivity to load its card data again; the tapped view is
 * ignored.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.view.View;

final class BaseCarClickListener implements View.OnClickListener {
    final BaseCarActivity activity;

    BaseCarClickListener(BaseCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadCardData();
    }
}
