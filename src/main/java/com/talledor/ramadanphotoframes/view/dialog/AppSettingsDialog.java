/*
 * Dialog with the app-settings message whose open-settings button calls
 * onOpenAppSettingsMenuClicked; what that click does is left to the listener.
 */
package com.talledor.ramadanphotoframes.view.dialog;

import android.content.Context;

import com.talledor.ramadanphotoframes.R;
import com.talledor.ramadanphotoframes.view.common.DialogViewMvc;

public class AppSettingsDialog extends DialogViewMvc {

    public interface Listener {
        void onOpenAppSettingsMenuClicked();
    }

    public AppSettingsDialog(Context context, Listener listener) {
        super(context, R.string.app_settings_message, R.string.open_settings, (dialog, which) -> listener.onOpenAppSettingsMenuClicked());
    }
}
