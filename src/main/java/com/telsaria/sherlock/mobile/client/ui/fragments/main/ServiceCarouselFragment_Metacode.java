/*
 * Fills ServiceCarouselFragment's serviceCarouselView field by looking up
 * R.id.serviceCarouselView, either under a given view or under an activity's window decor view. It
 * implements the Metacode and FindViewMetacode interfaces, which tie it to the fragment class.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.views.ServiceCarouselView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class ServiceCarouselFragment_Metacode implements Metacode<ServiceCarouselFragment>, FindViewMetacode<ServiceCarouselFragment> {

    public Class<ServiceCarouselFragment> getMasterClass() {
        return ServiceCarouselFragment.class;
    }

    @Override
    public void applyFindViews(ServiceCarouselFragment object, Activity start) {
        // Delegates to the View overload with the decor view, the root of the activity window, so
        // the lookup covers the whole window.
        applyFindViews(object, start.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ServiceCarouselFragment object, View view) {
        object.serviceCarouselView = view.findViewById(R.id.serviceCarouselView);
    }
}
