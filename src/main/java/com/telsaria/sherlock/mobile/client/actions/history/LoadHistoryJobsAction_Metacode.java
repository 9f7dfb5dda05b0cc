/*
 * Fills the injected fields of a LoadHistoryJobsAction from a meta scope, setting dbManager and
 * prefs only when the scope is assignable to ChinaAppScope.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadHistoryJobsAction_Metacode
        implements Metacode<LoadHistoryJobsAction>, InjectMetacode<LoadHistoryJobsAction> {

    @Override
    public Class<LoadHistoryJobsAction> getMasterClass() {
        return LoadHistoryJobsAction.class;
    }

    @Override
    public void inject(MetaScope<?> metaScope, LoadHistoryJobsAction object) {
        // Any other scope leaves both fields untouched, so the action cannot reach the database or
        // preferences.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            object.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
            object.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The action has no static injected fields, so nothing is done here.
     */
    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
