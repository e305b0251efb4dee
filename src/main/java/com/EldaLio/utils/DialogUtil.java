/*
 * Wraps AlertDialog.Builder in a two-button prompt whose buttons call an OnCustomTipListener.
 */
package com.EldaLio.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogUtil {

    /**
     * ensure is bound to the positive button and cancel to the negative one.
     */
    public interface OnCustomTipListener {
        void ensure();

        void cancel();
    }

    /** Shows the message with an ensure button and a cancel button. */
    public static void showTipDialog(Activity activity, String message, final OnCustomTipListener listener,
                                     String ensureText, String cancelText, boolean cancelable) {
        // AlertDialog buttons close the dialog when clicked, so each callback runs while the
        // dialog closes. listener must not be null, because both clicks call it. When cancelable
        // is true, closing with Back calls neither callback.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(ensureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.ensure();
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.cancel();
                    }
                })
                .show();
    }
}
