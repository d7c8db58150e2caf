// Stand-in for the youth Banner library: the banner click listener, written for this app and
// holding only the members the app calls.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
