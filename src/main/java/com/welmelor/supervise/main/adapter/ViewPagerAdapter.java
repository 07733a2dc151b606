/*
 * Backs a ViewPager with a list of fragments and an optional parallel list of page titles, where
 * each position indexes both lists. getItemId, getItemPosition and recreateItems work together so
 * that handing over new lists makes the pager drop every old page and build the new fragments in
 * their place.
 */
package com.welmelor.supervise.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

//自定义adapter
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    /**
     * Starts empty, so with the two-argument constructor getPageTitle fails for every position;
     * titles exist only through the three-argument constructor or recreateItems.
     */
    private List<String> listTitle = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> mFragments) {
        super(fm);
        this.mFragments = mFragments;
    }

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> mFragments, List<String> listTitle) {
        super(fm);
        this.mFragments = mFragments;
        this.listTitle = listTitle;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTitle.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each fragment has its own id, so after recreateItems() the base adapter finds no old
        // fragment under a new one's tag.
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager remove and re-add all pages on each
        // notifyDataSetChanged call, rather than keeping the fragments it already shows.
        return POSITION_NONE;
    }


    /**
     * Both lists are swapped before notifying, so the pager reads the new count, items and titles
     * while it rebuilds.
     */
    public void recreateItems(List<Fragment> mFragments, List<String> listTitle) {
        this.mFragments = mFragments;
        this.listTitle = listTitle;
        notifyDataSetChanged();
    }
}
