/*
 * Runnable that builds and shows a dialog from the held AlertDialog.Builder when run, so the
 * showing can be posted to another thread's queue.
 */
package com.jd.lib.usermanager.dialog;

import android.app.AlertDialog;

final class ShowDialogRunnable implements Runnable {
    final InstallClickListener owner;
    final AlertDialog.Builder builder;

    ShowDialogRunnable(InstallClickListener installClickListener, AlertDialog.Builder builder) {
        owner = installClickListener;
        this.builder = builder;
    }

    @Override
    public final void run() {
        builder.show();
    }
}
