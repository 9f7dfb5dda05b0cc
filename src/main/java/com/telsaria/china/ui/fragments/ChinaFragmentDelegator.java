/*
 * Per-activity helper that does the fragment work ChinaFragment delegates: it restores and saves
 * retained fields through the bundle and binds views and click handlers. Every call works on the
 * fragment set by attach, so attach must come first.
 */
package com.telsaria.china.ui.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.BaseUiDelegator;

import org.brooth.jeta.inject.Producer;

@Producer
public class ChinaFragmentDelegator extends BaseUiDelegator {
    protected Fragment fragment;

    public ChinaFragmentDelegator(ActivityScope activityScope) {
        super(activityScope.getActivity());
    }

    public void attach(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start, where the fragment's initRetains supplies the values
        // instead.
        if (savedInstanceState != null) {
            MetaHelper.restoreRetains(fragment, savedInstanceState);
        }
    }

    public void initViews() {
        MetaHelper.findViews(fragment, activity);
        MetaHelper.createOnClicks(fragment, activity);
    }

    public void onSaveInstanceState(Bundle outState) {
        MetaHelper.saveRetains(fragment, outState);
    }

    public void onDetach() {
    }
}
