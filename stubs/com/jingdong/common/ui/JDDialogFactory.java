/*
 * Stand-in for the host's dialog factory (com.jingdong.common.ui.JDDialogFactory).
 */
package com.jingdong.common.ui;

import android.content.Context;

public class JDDialogFactory {
    private static final JDDialogFactory INSTANCE = new JDDialogFactory();

    public static JDDialogFactory getInstance() {
        return INSTANCE;
    }

    /**
     * A dialog with a message and two buttons (left, right).
     */
    public JDDialog createJdDialogWithStyle2(Context context, String message, String leftButtonText, String rightButtonText) {
        JDDialog dialog = new JDDialog(context);
        dialog.setMessage(message);
        dialog.setLeftButtonText(leftButtonText);
        dialog.setRightButtonText(rightButtonText);
        return dialog;
    }
}
