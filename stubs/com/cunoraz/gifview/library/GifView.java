package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Stand-in for GifView (the library is not served): shows a GIF resource, animated where the
 * platform decodes animated images (API 28 on), else its first frame.
 */
public class GifView extends ImageView {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        // Below API 28 this stub shows only the first frame, where the library animates the GIF on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Drawable gif = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), resId));
                setImageDrawable(gif);
                if (gif instanceof Animatable) {
                    ((Animatable) gif).start();
                }
                return;
            } catch (IOException e) {
                // not decodable as an animation: the first frame below
            }
        }
        setImageResource(resId);
    }
}
