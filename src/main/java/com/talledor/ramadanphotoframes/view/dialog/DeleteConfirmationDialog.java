/*
 * Asks the user to confirm a delete. Its delete button calls onDeleteMenuClicked, and since the
 * dialog passes no data, the listener must know what to delete.
 */
package com.talledor.ramadanphotoframes.view.dialog;

import android.content.Context;

import com.talledor.ramadanphotoframes.R;
import com.talledor.ramadanphotoframes.view.common.DialogViewMvc;

public class DeleteConfirmationDialog extends DialogViewMvc {

    public interface Listener {
        void onDeleteMenuClicked();
    }

    public DeleteConfirmationDialog(Context context, Listener listener) {
        super(context, R.string.delete_message, R.string.delete, (dialog, which) -> listener.onDeleteMenuClicked());
    }
}
