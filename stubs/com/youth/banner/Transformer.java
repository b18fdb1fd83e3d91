// Stand-in for the banner library's page animations: Default is the ViewPager's own slide.
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> Default = ViewPager.PageTransformer.class;
}
