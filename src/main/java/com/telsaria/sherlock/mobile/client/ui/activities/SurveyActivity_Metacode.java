/*
 * Saves and restores SurveyActivity's canceling flag in the state Bundle under
 * "SurveyActivity_canceling", and injects the activity's StorageBean from the ClientAppScope
 * producer.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.os.Bundle;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SurveyActivity_Metacode implements Metacode<SurveyActivity>, RetainMetacode<SurveyActivity>, InjectMetacode<SurveyActivity> {

    @Override
    public Class<SurveyActivity> getMasterClass() {
        return SurveyActivity.class;
    }

    @Override
    public void applySaveRetains(SurveyActivity master, Bundle outState) {
        outState.putBoolean("SurveyActivity_canceling", master.canceling);
    }

    @Override
    public void applyRestoreRetains(SurveyActivity master, Bundle inState) {
        // A Bundle without the key gives false, the same value a fresh activity starts with.
        master.canceling = inState.getBoolean("SurveyActivity_canceling");
    }

    @Override
    public void inject(MetaScope<?> metaScope, SurveyActivity master) {
        // Only a ClientAppScope supplies the bean; any other scope leaves storageBean unchanged.
        if (metaScope.isAssignable(ClientAppScope.class))
            master.storageBean = ((ClientAppScope_Metacode.MetaScopeImpl) metaScope)
                    .com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer().getInstance();
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {

    }
}
