/*
 * Cancel-button handler for the birthday picker; it only clears navigator.confirmed and does not
 * forward the click to the dialog.
 */
package com.jd.lib.usermanager.aac.navigator;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {

    final PersonalInfoNavigator navigator;

    NegativeClickListener(PersonalInfoNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        navigator.confirmed = false;
    }
}
