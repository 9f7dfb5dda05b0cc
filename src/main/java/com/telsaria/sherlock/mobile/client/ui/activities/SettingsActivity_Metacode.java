/*
 * Fills SettingsActivity's injected fields from a dependency scope.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SettingsActivity_Metacode implements Metacode<SettingsActivity>, InjectMetacode<SettingsActivity> {

    public Class<SettingsActivity> getMasterClass() {
        return SettingsActivity.class;
    }

    public void injectStatic(MetaScope<?> scope) {
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public void inject(MetaScope<?> scope, SettingsActivity instance) {
        // The event bus and action executor are set from their producers only when the scope can
        // be treated as ChinaAppScope; any other scope leaves both fields unchanged.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> chinaAppScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            instance.bus = chinaAppScope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            instance.actionExecutor = chinaAppScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }
}
