// Stand-in for the banner library's click listener.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the 0-based index into the banner's images. */
    void OnBannerClick(int position);
}
