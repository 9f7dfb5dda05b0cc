/*
 * Injects the adapter's app, executor and resources fields from a meta scope. This happens only
 * when that scope is assignable to ChinaAppScope, and any other scope leaves all three fields as
 * they were.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

public class FavoriteBookingsListAdapter_Metacode implements org.brooth.jeta.Metacode<FavoriteBookingsListAdapter>, org.brooth.jeta.inject.InjectMetacode<FavoriteBookingsListAdapter> {
    @Override public Class<FavoriteBookingsListAdapter> getMasterClass() { return FavoriteBookingsListAdapter.class; }

    @Override public void inject(org.brooth.jeta.inject.MetaScope<?> metaScope, FavoriteBookingsListAdapter field) {
        if (metaScope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            // The downcast to the scope implementation relies on the isAssignable check just
            // above. Each field then takes whatever instance its producer's getInstance returns.
            com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?> s = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            field.app = s.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
            field.executor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            field.resources = s.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The adapter has no static injection points, so this body is empty.
     */
    @Override public void injectStatic(org.brooth.jeta.inject.MetaScope<?> metaScope) {
    }
}
