/*
 * Shows a list of image addresses in a ViewPager, one ImageView per page, starting at a page
 * chosen by the launching intent. initData reads both extras, installs an adapter that builds and
 * drops page views on demand, then jumps to the start page. Each page uses the activity as its
 * click listener.
 */
package com.dalviro.tianxing.UI.Activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.LoadImage;

import java.util.ArrayList;

/**
 * Full-screen gallery of the "list" extra, opened at the "positionItem" extra (a String). A tap on
 * an image closes it.
 */
public class ShowActivity extends BaseNoTitleActivity {

    /**
     * Set in initView and read by initData, so it must be found first.
     */
    private ViewPager showPager;
    private ArrayList<String> list;

    @Override
    protected int setLayout() {
        return R.layout.activity_show;
    }

    @Override
    protected void initView() {
        showPager = (ViewPager) findViewById(R.id.show_pager);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initData() {
        list = getIntent().getStringArrayListExtra("list");
        showPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ShowActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(ShowActivity.this);
                LoadImage.loadImage(ShowActivity.this, imageView, list.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pairs with addView above, so a page the pager discards leaves the container.
                container.removeView((View) object);
            }
        });
        // Runs after setAdapter, because the pager has no pages to select before it.
        // "positionItem" must be a decimal integer string; a missing or non-numeric value makes
        // parseInt throw.
        showPager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("positionItem")));
    }

    @Override
    protected void initCtrl() {

    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
