/*
 * Keeps AvailablePassengersModalFragment's job across saved state by writing it to a Bundle and
 * reading it back under one key. It also injects the action executor from the application scope.
 * Restore casts whatever save stored, so both methods must use the same key.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.app.JobContext;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AvailablePassengersModalFragment_Metacode
    implements Metacode<AvailablePassengersModalFragment>,
               RetainMetacode<AvailablePassengersModalFragment>,
               InjectMetacode<AvailablePassengersModalFragment>
{
    public Class<AvailablePassengersModalFragment> getMasterClass() {
        return AvailablePassengersModalFragment.class;
    }

    @Override
    public void applySaveRetains(AvailablePassengersModalFragment instance, Bundle outState) {
        // putSerializable only accepts Serializable values, so JobContext is Serializable; the key
        // must match the one read in applyRestoreRetains.
        outState.putSerializable("AvailablePassengersModalFragment_job", instance.job);
    }

    @Override
    public void applyRestoreRetains(AvailablePassengersModalFragment instance, Bundle savedInstanceState) {
        instance.job = (JobContext) savedInstanceState.getSerializable("AvailablePassengersModalFragment_job");
    }

    @Override
    public void inject(MetaScope<?> scope, AvailablePassengersModalFragment instance) {
        // Any other scope leaves actionExecutor unchanged, which is null if it was never set.
        if (scope.isAssignable(ChinaAppScope.class)) {
            instance.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
