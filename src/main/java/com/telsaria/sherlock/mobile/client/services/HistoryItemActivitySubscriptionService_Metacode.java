/*
 * Sets the two @Inject fields of HistoryItemActivitySubscriptionService, prefs and actionExecutor,
 * from the producers of the application scope. It can assign them directly because the fields are
 * protected and this class is in the same package.
 */
package com.telsaria.sherlock.mobile.client.services;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class HistoryItemActivitySubscriptionService_Metacode implements Metacode<HistoryItemActivitySubscriptionService>, InjectMetacode<HistoryItemActivitySubscriptionService> {
    public Class<HistoryItemActivitySubscriptionService> getMasterClass() {
        return HistoryItemActivitySubscriptionService.class;
    }

    @Override
    public void inject(MetaScope<?> scope, HistoryItemActivitySubscriptionService instance) {
        // Any other scope leaves both fields unassigned.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl s = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            instance.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            instance.actionExecutor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Empty because the service declares no static injected fields.
     */
    public void injectStatic(MetaScope<?> scope) {
    }
}
