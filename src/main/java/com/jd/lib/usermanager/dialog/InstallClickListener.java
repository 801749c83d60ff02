package com.jd.lib.usermanager.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.jingdong.common.deeplinkhelper.HostPages;

/**
 * 安装提示: on click asks whether to install a host component the page needs; confirming opens the
 * host's install page for it, cancelling only closes the dialog.
 */
public final class InstallClickListener implements View.OnClickListener {
    private final Activity activity;
    private final String message;
    private final String componentName;

    public InstallClickListener(Activity activity, String message, String componentName) {
        this.activity = activity;
        this.message = message;
        this.componentName = componentName;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built here but shown through the runnable below.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("安装", new DismissRefreshClickListener(this))
                .setNegativeButton("取消", new DismissClickListener(this))
                .setNeutralButton("稍后", new NoopClickListener(this));
        // runOnUiThread runs the runnable at once on the UI thread and posts it from any other
        // thread.
        activity.runOnUiThread(new ShowDialogRunnable(this, builder));
    }

    /**
     * The install page gets the component name under the "component" extra.
     */
    void onConfirm() {
        Bundle extras = new Bundle();
        extras.putString("component", componentName);
        HostPages.start(activity, "host.page.install", extras);
    }
}
