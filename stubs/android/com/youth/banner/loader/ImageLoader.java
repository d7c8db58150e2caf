// Stand-in for the youth Banner library: the image loader the app implements to fill each banner
// image, written for this app and holding only the members the app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
