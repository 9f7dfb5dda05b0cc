/*
 * Gives the carousel pager one ServiceInfoCardFragment per carousel item, creating them all in the
 * constructor with each item's index as its position. The fragment list is kept in step with the
 * fragments the state adapter actually attaches, so getCardLayoutByPosition reaches the live
 * fragment's current side.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;

import java.util.ArrayList;
import java.util.List;

public class ServiceInfoCardPagerAdapter extends FragmentStatePagerAdapter {

    private List<ServiceInfoCardFragment> fragments;
    private List<ServiceCarouselItem> items;

    public ServiceInfoCardPagerAdapter(FragmentManager fragmentManager, List<ServiceCarouselItem> items) {
        super(fragmentManager);

        fragments = new ArrayList<>(items.size());
        this.items = items;
        for (int i = 0; i < items.size(); i++) {

            fragments.add(ServiceInfoCardFragment.getInstance(items.get(i), i));
        }
    }

    /**
     * Returns null for a position at or beyond the number of fragments.
     */
    public View getCardLayoutByPosition(int position) {

        if (position >= fragments.size()) {

            return null;
        }

        return fragments.get(position).getCardLayout();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (position >= 0 && position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragment equality is identity, so this finds the exact instance held in the list.
        return fragments.indexOf(object);
    }

    /**
     * Reads the item list passed to the constructor at the same index as the fragments.
     */
    public ServiceCarouselItem getServiceCarouselItem(int position) {
        return items.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        // After a state restore the base adapter can return a fragment it recreated instead of the
        // one built in the constructor; replacing the list entry keeps later lookups on the
        // attached instance.
        fragments.set(position, (ServiceInfoCardFragment) object);
        return object;
    }
}
