/*
 * Binds BaseListWithAddButtonModalFragment's toolbarView and addButton from layout ids, and saves
 * and restores its customerType in a Bundle. The activity version looks up the views from the
 * window's decor view, so it finds ids anywhere in the activity. Restore reads the same key that
 * save writes.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class BaseListWithAddButtonModalFragment_Metacode
    implements Metacode<BaseListWithAddButtonModalFragment>,
               FindViewMetacode<BaseListWithAddButtonModalFragment>,
               RetainMetacode<BaseListWithAddButtonModalFragment>
{
    public Class<BaseListWithAddButtonModalFragment> getMasterClass() {
        return BaseListWithAddButtonModalFragment.class;
    }

    @Override
    public void applyFindViews(BaseListWithAddButtonModalFragment owner, Activity activity) {
        applyFindViews(owner, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(BaseListWithAddButtonModalFragment fragment, View view) {
        // findViewById returns null when an id is absent from the given view, so both ids have to
        // exist in the inflated layout.
        fragment.toolbarView = (ToolbarView) view.findViewById(R.id.baseListModalFragment_toolbarView);
        fragment.addButton = (CustomerTypeButton) view.findViewById(R.id.baseListModalFragment_addButton);
    }

    @Override
    public void applySaveRetains(BaseListWithAddButtonModalFragment instance, Bundle outState) {
        outState.putSerializable("BaseListWithAddButtonModalFragment_customerType", instance.customerType);
    }

    @Override
    public void applyRestoreRetains(BaseListWithAddButtonModalFragment instance, Bundle savedInstanceState) {
        // getSerializable returns null when the key is absent, which leaves customerType null.
        instance.customerType = (CustomerType) savedInstanceState.getSerializable("BaseListWithAddButtonModalFragment_customerType");
    }
}
