/*
 * Dialog button handler with an empty onClick, for buttons that should take no action of their
 * own.
 */
package com.jd.lib.usermanager.dialog;

import android.content.DialogInterface;

final class NoopClickListener implements DialogInterface.OnClickListener {

    final InstallClickListener owner;

    NoopClickListener(InstallClickListener installClickListener) {
        owner = installClickListener;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
