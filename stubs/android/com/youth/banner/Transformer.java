// Stand-in for the youth Banner library: page transition effects, written for this app and
// holding only the members the app calls.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;

    /** The page moving left slides away as usual; the page coming from the right fades in and grows from 0.75. */
    public static class DepthPageTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.75f;

        public DepthPageTransformer() {
        }

        @Override
        public void transformPage(View page, float position) {
            if (position > 0f && position < 1f) {
                // Hold the incoming page in place (undo the slide) and fade / scale it in.
                float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
                page.setAlpha(1f - position);
                page.setTranslationX(-position * page.getWidth());
                page.setScaleX(scale);
                page.setScaleY(scale);
            } else {
                page.setAlpha(1f);
                page.setTranslationX(0f);
                page.setScaleX(1f);
                page.setScaleY(1f);
            }
        }
    }
}
