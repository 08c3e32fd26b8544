/*
 * Runs a Glide request whose lifetime follows the given context, showing the placeholder drawable
 * in the view until the picture loads.
 */
package com.alnovan.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app368236.R;

/**
 * Loads a picture from its URL into a view, with the grey placeholder until it arrives.
 */
public class PicLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.view_goods_placeholder).into(imageView);
    }
}
