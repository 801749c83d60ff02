/*
 * Dialog button handler that first closes the dialog and then calls the owning
 * InstallClickListener's onConfirm.
 */
package com.jd.lib.usermanager.dialog;

import android.content.DialogInterface;

final class DismissRefreshClickListener implements DialogInterface.OnClickListener {

    final InstallClickListener owner;

    DismissRefreshClickListener(InstallClickListener installClickListener) {
        owner = installClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissing first means the dialog is already closed while onConfirm runs.
        dialog.dismiss();
        owner.onConfirm();
    }
}
