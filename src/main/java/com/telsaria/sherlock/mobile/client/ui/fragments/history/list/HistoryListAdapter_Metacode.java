/*
 * Jeta metacode that fills a HistoryListAdapter's resources, application, action executor and
 * SharedPreferences from the producers of a ChinaAppScope.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.list;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class HistoryListAdapter_Metacode implements
        Metacode<HistoryListAdapter>,
        InjectMetacode<HistoryListAdapter> {

    public Class<HistoryListAdapter> getMasterClass() {
        return HistoryListAdapter.class;
    }

    public void inject(MetaScope<?> metaScope, HistoryListAdapter entity) {
        // All four fields are set together, and only for scopes assignable to ChinaAppScope; any
        // other scope leaves them all unchanged.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            entity.resources = scope.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
            entity.app = scope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
            entity.executor = scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            entity.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Empty because the adapter has no static injected fields.
     */
    public void injectStatic(MetaScope<?> metaScope) {
    }

}
