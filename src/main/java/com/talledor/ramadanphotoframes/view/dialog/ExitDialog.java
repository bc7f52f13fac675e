/*
 * Confirms leaving: its exit button calls onExitClicked, and closing the dialog any other way
 * calls nothing.
 */
package com.talledor.ramadanphotoframes.view.dialog;

import android.content.Context;

import com.talledor.ramadanphotoframes.R;
import com.talledor.ramadanphotoframes.view.common.DialogViewMvc;

public class ExitDialog extends DialogViewMvc {

    public interface Listener {
        void onExitClicked();
    }

    public ExitDialog(Context context, Listener listener) {
        super(context, R.string.exit_message, R.string.exit, (dialog, which) -> listener.onExitClicked());
    }
}
