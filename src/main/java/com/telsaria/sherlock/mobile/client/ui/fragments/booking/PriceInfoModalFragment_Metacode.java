/*
 * Saves and restores PriceInfoModalFragment's three retained fields through a Bundle and binds its
 * seven view fields by id. Save and restore use the same class-prefixed keys, so renaming a key on
 * only one side loses that value on recreation.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

@SuppressWarnings("unchecked") public class PriceInfoModalFragment_Metacode implements Metacode<PriceInfoModalFragment>, FindViewMetacode<PriceInfoModalFragment>, RetainMetacode<PriceInfoModalFragment> {
    @Override public Class<PriceInfoModalFragment> getMasterClass() {
        return PriceInfoModalFragment.class;
    }
    /**
     * Given an Activity, the lookup runs over the whole window's decor view.
     */
    @Override public void applyFindViews(PriceInfoModalFragment instance, final Activity activity) {
        applyFindViews(instance, activity.getWindow().getDecorView());
    }
    /**
     * A missing id leaves its field null, and PriceInfoModalFragment's update methods then throw
     * when they touch it.
     */
    @Override public void applyFindViews(PriceInfoModalFragment instance, final View view) {
        instance.totalPriceLayout = (android.widget.LinearLayout)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.priceInfoModalFragment_totalPriceLayout);
        instance.priceListLayout = (android.widget.LinearLayout)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.priceInfoModalFragment_priceListLayout);
        instance.tariffDescriptionImageView = (android.widget.ImageView)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.priceInfoModalFragment_tariffDescriptionImageView);
        instance.priceBaseLayout = (android.widget.LinearLayout)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.priceInfoModalFragment_priceBaseLayout);
        instance.tariffDescriptionLayout = (android.widget.LinearLayout)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.priceInfoModalFragment_tariffDescriptionLayout);
        instance.toolbarView = (com.telsaria.sherlock.mobile.client.ui.views.ToolbarView)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.priceInfoModalFragment_toolbarView);
        instance.tariffDescriptionTextView = (android.widget.TextView)view.findViewById(com.telsaria.sherlock.mobile.client.R.id.priceInfoModalFragment_tariffDescriptionTextView);
    }
    @Override public void applySaveRetains(PriceInfoModalFragment instance, Bundle bundle) {
        bundle.putBoolean("PriceInfoModalFragment_showPrice", instance.showPrice);
        bundle.putSerializable("PriceInfoModalFragment_customerType", instance.customerType);
        // JobContext is stored as a Serializable, so everything it references must serialize when
        // the Bundle is written.
        bundle.putSerializable("PriceInfoModalFragment_job", instance.job);
    }
    @Override public void applyRestoreRetains(PriceInfoModalFragment instance, Bundle bundle) {
        // A missing key restores showPrice as false and the other two fields as null. That hides
        // the prices and makes onViewCreated throw on job.
        instance.showPrice = bundle.getBoolean("PriceInfoModalFragment_showPrice");
        instance.customerType = (CustomerType)bundle.getSerializable("PriceInfoModalFragment_customerType");
        instance.job = (JobContext)bundle.getSerializable("PriceInfoModalFragment_job");
    }
}
