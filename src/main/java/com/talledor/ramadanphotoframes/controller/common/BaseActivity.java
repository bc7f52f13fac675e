/*
 * Base for the app's activities: each getControllerCompositionRoot call builds a fresh root tied
 * to this activity, and getContext returns the activity itself.
 */
package com.talledor.ramadanphotoframes.controller.common;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    protected ControllerCompositionRoot getControllerCompositionRoot() {
        return new ControllerCompositionRoot(this);
    }

    protected Context getContext() {
        return this;
    }
}
