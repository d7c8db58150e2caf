/*
 * Has Glide fetch each banner item's image into the carousel's image view.
 */
package com.welverex.sns.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welverex.sns.bean.BannerBean;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a banner's image into the carousel.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Each item must be a BannerBean; any other type throws ClassCastException here.
        Glide.with(context).load(((BannerBean) path).getImage()).into(imageView);
    }
}
