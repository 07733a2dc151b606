package com.welmelor.supervise.center.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter whose pages and tab titles the screen fills in directly: page i is mFragments[i]
 * and its tab reads mTitles[i], so both lists are filled in the same order before setAdapter.
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {

    public List<Fragment> mFragments = new ArrayList<>();
    public List<String> mTitles = new ArrayList<>();

    public MyFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * A page with no title of its own gets no tab text.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return position < mTitles.size() ? mTitles.get(position) : null;
    }
}
