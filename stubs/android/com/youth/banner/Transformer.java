// Stand-in for the youth Banner library: page transition effects, written for this app and
// holding only the members the app calls.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;

    /** The page moving left slides away; the page coming from the right stays put, fades in and grows from 0.75. */
    public static class DepthPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            float incoming = position > 0f && position < 1f ? position : 0f;
            float scale = 1f - 0.25f * incoming;
            page.setAlpha(1f - incoming);
            page.setTranslationX(-incoming * page.getWidth());
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
