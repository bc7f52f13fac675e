/*
 * Home screen view: inflates layout_home, turns each of its four menu-button clicks into the
 * matching Listener call on every registered listener, and runs an image slider. The owner
 * registers listeners and adds getRootView to its window. getToolbar finds the toolbar again on
 * each call.
 */
package com.talledor.ramadanphotoframes.view.screen.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import com.talledor.ramadanphotoframes.R;
import com.talledor.ramadanphotoframes.view.common.BaseObservable;

public class HomeView extends BaseObservable<HomeView.Listener> {

    public interface Listener {
        void onBrowseFrameMenuClicked();

        void onMyWorksMenuClicked();

        void onRateUsMenuClicked();

        void onMoreAppsMenuClicked();
    }

    private final View mRootView;
    private final ViewFlipper mSlider;

    public HomeView(LayoutInflater inflater, ViewGroup parent) {
        mRootView = inflater.inflate(R.layout.layout_home, parent, false);
        mSlider = mRootView.findViewById(R.id.sliderImages);

        // A click reaches only the listeners registered at that moment; with none registered, it
        // does nothing.
        mRootView.findViewById(R.id.btnBrowseFrame).setOnClickListener(v -> mListeners.forEach(Listener::onBrowseFrameMenuClicked));
        mRootView.findViewById(R.id.btnMyWorks).setOnClickListener(v -> mListeners.forEach(Listener::onMyWorksMenuClicked));
        mRootView.findViewById(R.id.btnRateUs).setOnClickListener(v -> mListeners.forEach(Listener::onRateUsMenuClicked));
        mRootView.findViewById(R.id.btnMoreApps).setOnClickListener(v -> mListeners.forEach(Listener::onMoreAppsMenuClicked));
    }

    public View getRootView() {
        return mRootView;
    }

    public Toolbar getToolbar() {
        return mRootView.findViewById(R.id.toolbar);
    }

    /**
     * Rebinding replaces the earlier slides instead of adding to them: three ids give exactly
     * three children, as the launch test expects. The flipper then cycles through them on its own.
     */
    public void bindSliderImages(int[] imageIds) {
        mSlider.removeAllViews();
        for (int imageId : imageIds) {
            ImageView imageView = new ImageView(mRootView.getContext());
            imageView.setImageResource(imageId);
            mSlider.addView(imageView);
        }
        mSlider.startFlipping();
    }
}
