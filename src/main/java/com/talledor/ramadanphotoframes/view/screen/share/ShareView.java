/*
 * Share screen view: shows one saved image decoded from its path and turns button clicks into
 * listener calls. The four share buttons pass their view tag to onImageShare. The delete button
 * passes the path last given to bindImage, so bindImage must run before any delete click or the
 * path is null.
 */
package com.talledor.ramadanphotoframes.view.screen.share;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talledor.ramadanphotoframes.R;
import com.talledor.ramadanphotoframes.view.common.BaseObservable;

public class ShareView extends BaseObservable<ShareView.Listener> {

    public interface Listener {
        void onImageShare(String shareApplication);

        void onImageDeleteMenuClicked(String imageLocation);
    }

    private final View mRootView;
    private final ImageView mImgShare;
    private final View mBtnDelete;
    private String mImageLocation;

    public ShareView(LayoutInflater inflater, ViewGroup parent) {
        mRootView = inflater.inflate(R.layout.layout_share, parent, false);
        mImgShare = mRootView.findViewById(R.id.imgShare);
        mBtnDelete = mRootView.findViewById(R.id.btnDelete);

        // Each share button's tag names its app's package, or "all".
        View.OnClickListener shareClickListener =
                v -> mListeners.forEach(listener -> listener.onImageShare((String) v.getTag()));
        for (int id : new int[]{R.id.btnFacebook, R.id.btnWhatsApp, R.id.btnInstagram, R.id.btnMore}) {
            mRootView.findViewById(id).setOnClickListener(shareClickListener);
        }
        mBtnDelete.setOnClickListener(
                v -> mListeners.forEach(listener -> listener.onImageDeleteMenuClicked(mImageLocation)));
    }

    public View getRootView() {
        return mRootView;
    }

    public void bindImage(String imageLocation, boolean fromMyWorks) {
        mImageLocation = imageLocation;
        // decodeFile gives null for a missing or unreadable file, which leaves the image empty.
        mImgShare.setImageBitmap(BitmapFactory.decodeFile(imageLocation));
        // Delete is offered only for an image opened from the saved works.
        mBtnDelete.setVisibility(fromMyWorks ? View.VISIBLE : View.GONE);
    }

    public void onDestroy() {
        // Clearing the drawable lets go of the decoded bitmap when the screen goes away.
        mImgShare.setImageDrawable(null);
    }
}
