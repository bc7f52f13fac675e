/*
 * Creates the screen views with one shared inflater. Each view is inflated without being attached
 * to parent, so the caller must add its root view. MyWorkView also takes the AdapterFactory that
 * supplies its grid adapter.
 */
package com.talledor.ramadanphotoframes.view.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talledor.ramadanphotoframes.view.screen.home.HomeView;
import com.talledor.ramadanphotoframes.view.screen.my_work.MyWorkView;
import com.talledor.ramadanphotoframes.view.screen.share.ShareView;

public class ViewMvcFactory {

    private final LayoutInflater mLayoutInflater;

    public ViewMvcFactory(LayoutInflater layoutInflater) {
        mLayoutInflater = layoutInflater;
    }

    public HomeView getHomeView(ViewGroup parent) {
        return new HomeView(mLayoutInflater, parent);
    }

    public MyWorkView getMyWorkView(ViewGroup parent, AdapterFactory adapterFactory) {
        return new MyWorkView(mLayoutInflater, parent, adapterFactory);
    }

    public ShareView getShareView(ViewGroup parent) {
        return new ShareView(mLayoutInflater, parent);
    }
}
