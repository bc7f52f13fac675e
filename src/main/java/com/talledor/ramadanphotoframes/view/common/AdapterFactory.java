/*
 * Builds the grid adapter for saved works: it holds file paths and draws each one as an ImageView
 * decoded from that file.
 */
package com.talledor.ramadanphotoframes.view.common;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

public class AdapterFactory {

    private final Context mContext;

    public AdapterFactory(Context context) {
        mContext = context;
    }

    public ArrayAdapter<String> getMyWorkAdapter() {
        // Resource id 0 is never used, because getView is overridden and inflates no layout.
        return new ArrayAdapter<String>(mContext, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled convertView can be cast because this adapter creates only ImageViews.
                ImageView imageView = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
                // The whole file is decoded on every getView call; a missing or unreadable file
                // gives null and an empty view.
                imageView.setImageBitmap(BitmapFactory.decodeFile(getItem(position)));
                return imageView;
            }
        };
    }
}
