/*
 * Wraps an AlertDialog built once in the constructor from a message resource and a single positive
 * button whose clicks go to the given listener; the same dialog is reshown on each open.
 */
package com.talledor.ramadanphotoframes.view.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public abstract class DialogViewMvc {

    private final AlertDialog mDialog;

    protected DialogViewMvc(Context context, int messageId, int buttonTextId,
                            DialogInterface.OnClickListener onButtonClicked) {
        mDialog = new AlertDialog.Builder(context)
                .setMessage(messageId)
                .setPositiveButton(buttonTextId, onButtonClicked)
                .create();
    }

    public void openDialog(Object data) {
        mDialog.show();
    }

    public void dismissDialog() {
        mDialog.dismiss();
    }

    /**
     * Dismissing on destroy keeps a showing dialog from outliving its activity's window.
     */
    public void onDestroy() {
        dismissDialog();
    }
}
