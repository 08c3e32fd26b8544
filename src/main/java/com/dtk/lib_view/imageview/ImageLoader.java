/*
 * Loads a picture through Glide as a bitmap, center-cropped, and shows the goods placeholder until
 * the bitmap arrives. The target's setResource is replaced so the bitmap is wrapped in a
 * RoundedBitmapDrawable before it is set on the view.
 */
package com.dtk.lib_view.imageview;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.dataoke.shoppingguide.app368236.R;

/**
 * Loads pictures into image views.
 */
public class ImageLoader {

    /** Loads the picture, cropped to the view, with its corners rounded by radiusDp. */
    public static void loadImageWithRadius(String url, final SuperDraweeView view, final float radiusDp) {
        Glide.with(view.getContext()).load(url).asBitmap().centerCrop()
                .placeholder(R.drawable.view_goods_placeholder)
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable =
                                RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                        // The radius is given in dp and converted with the screen density: 4 dp at
                        // xhdpi, where density is 2, gives 8 pixels.
                        drawable.setCornerRadius(radiusDp * view.getResources().getDisplayMetrics().density);
                        view.setImageDrawable(drawable);
                    }
                });
    }
}
