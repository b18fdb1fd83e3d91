package com.dalviro.tianxing.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages the gate sub-fragments in list order. GateFragment builds a new adapter with new fragments
 * whenever the city changes. A state pager removes the old pages when the ViewPager drops this
 * adapter, so a later adapter never finds the previous city's fragment under the same position.
 */
public class GateFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> list;

    public GateFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
