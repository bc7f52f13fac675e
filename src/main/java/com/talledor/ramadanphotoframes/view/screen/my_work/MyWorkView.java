/*
 * Grid screen of saved works with a progress bar and an empty-state text. The owner calls
 * showProgressBar while loading, then either bindMyWorks with the paths or bindEmptyItem; both
 * hide the progress bar. A click on a grid item reports the path at that position to every
 * listener.
 */
package com.talledor.ramadanphotoframes.view.screen.my_work;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import com.talledor.ramadanphotoframes.R;
import com.talledor.ramadanphotoframes.view.common.AdapterFactory;
import com.talledor.ramadanphotoframes.view.common.BaseObservable;

import java.util.List;

public class MyWorkView extends BaseObservable<MyWorkView.Listener> {

    public interface Listener {
        void onWorkItemClicked(String imageLocation);
    }

    private final View mRootView;
    private final View mProgressBar;
    private final View mTxtEmpty;
    private final ArrayAdapter<String> mMyWorkAdapter;

    public MyWorkView(LayoutInflater inflater, ViewGroup parent, AdapterFactory adapterFactory) {
        mRootView = inflater.inflate(R.layout.layout_my_work, parent, false);
        mProgressBar = mRootView.findViewById(R.id.progressBar);
        mTxtEmpty = mRootView.findViewById(R.id.txtEmpty);
        // The grid and the click handler share this adapter, so a clicked position always maps to
        // the path bound at that position.
        mMyWorkAdapter = adapterFactory.getMyWorkAdapter();

        GridView gridMyWorks = mRootView.findViewById(R.id.gridMyWorks);
        gridMyWorks.setAdapter(mMyWorkAdapter);
        gridMyWorks.setOnItemClickListener((adapterView, view, position, id) ->
                mListeners.forEach(listener -> listener.onWorkItemClicked(mMyWorkAdapter.getItem(position))));
    }

    public View getRootView() {
        return mRootView;
    }

    public Toolbar getToolbar() {
        return mRootView.findViewById(R.id.toolbar);
    }

    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void bindMyWorks(List<String> imageLocationList) {
        mProgressBar.setVisibility(View.GONE);
        mTxtEmpty.setVisibility(View.GONE);
        // clear then addAll replaces the earlier list, so a reload after returning to the screen
        // shows no stale paths; each ArrayAdapter change notifies the grid by default.
        mMyWorkAdapter.clear();
        mMyWorkAdapter.addAll(imageLocationList);
    }

    public void bindEmptyItem() {
        mProgressBar.setVisibility(View.GONE);
        mTxtEmpty.setVisibility(View.VISIBLE);
        // Clearing matters when works were deleted since the last load: the grid drops the old
        // paths, leaving a count of 0.
        mMyWorkAdapter.clear();
    }
}
