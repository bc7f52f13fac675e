/*
 * Hands out the view-side factories for one activity, a new one on every call. ViewMvcFactory gets
 * an inflater from the activity, while DialogFactory and AdapterFactory take the activity itself
 * as their context, so dialogs can attach to its window.
 */
package com.talledor.ramadanphotoframes.controller.common;

import android.app.Activity;
import android.view.LayoutInflater;

import com.talledor.ramadanphotoframes.view.common.AdapterFactory;
import com.talledor.ramadanphotoframes.view.common.DialogFactory;
import com.talledor.ramadanphotoframes.view.common.ViewMvcFactory;

public class ControllerCompositionRoot {

    private final Activity mActivity;

    public ControllerCompositionRoot(Activity activity) {
        mActivity = activity;
    }

    public ViewMvcFactory getViewMvcFactory() {
        return new ViewMvcFactory(LayoutInflater.from(mActivity));
    }

    public DialogFactory getDialogFactory() {
        return new DialogFactory(mActivity);
    }

    public AdapterFactory getAdapterFactory() {
        return new AdapterFactory(mActivity);
    }
}
