/*
 * Creates the app's three confirmation dialogs on the given context, a new instance per call. Each
 * one wires its listener to the dialog's positive button and is returned as a DialogViewMvc, so
 * callers only open, dismiss or destroy it.
 */
package com.talledor.ramadanphotoframes.view.common;

import android.content.Context;

import com.talledor.ramadanphotoframes.view.dialog.AppSettingsDialog;
import com.talledor.ramadanphotoframes.view.dialog.DeleteConfirmationDialog;
import com.talledor.ramadanphotoframes.view.dialog.ExitDialog;

public class DialogFactory {

    private final Context mContext;

    public DialogFactory(Context context) {
        mContext = context;
    }

    public DialogViewMvc getAppSettingsDialog(AppSettingsDialog.Listener listener) {
        return new AppSettingsDialog(mContext, listener);
    }

    public DialogViewMvc getExitDialog(ExitDialog.Listener listener) {
        return new ExitDialog(mContext, listener);
    }

    public DialogViewMvc getDeleteConfirmationDialog(DeleteConfirmationDialog.Listener listener) {
        return new DeleteConfirmationDialog(mContext, listener);
    }
}
