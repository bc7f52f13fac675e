/*
 * Screen that shows every drawable in the frame_images array resource, each in a new ImageView
 * appended to the layoutFrames container of layout_browse_frame, in array order.
 */
package com.talledor.ramadanphotoframes.controller.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talledor.ramadanphotoframes.R;
import com.talledor.ramadanphotoframes.controller.common.BaseActivity;

public class BrowseFrameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_browse_frame);

        ViewGroup layoutFrames = findViewById(R.id.layoutFrames);
        TypedArray frames = getResources().obtainTypedArray(R.array.frame_images);
        for (int i = 0; i < frames.length(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageDrawable(frames.getDrawable(i));
            layoutFrames.addView(imageView);
        }
        // The TypedArray is a pooled resource; recycle() hands it back once every drawable has
        // been read, so it must not be touched after this line.
        frames.recycle();
    }
}
