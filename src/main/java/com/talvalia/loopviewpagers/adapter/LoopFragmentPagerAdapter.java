package com.talvalia.loopviewpagers.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class LoopFragmentPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public LoopFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Super gets the position modulo the list size, so getItem sees only 0..size-1. For
        // example, position 7 with 3 fragments gives 1. The list must not be empty.
        return super.instantiateItem(container, position % fragments.size());
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        // A practically endless count is what lets the pages loop. Each fragment backs one page at
        // a time, so fewer than three can't fill the current page and both neighbours: they don't loop.
        return fragments.size() < 3 ? fragments.size() : Integer.MAX_VALUE;
    }
}
