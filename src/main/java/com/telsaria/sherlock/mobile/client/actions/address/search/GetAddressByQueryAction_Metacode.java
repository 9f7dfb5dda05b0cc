/*
 * Wires the prefs, dbManager and context fields of GetAddressByQueryAction through the Jeta inject
 * contract. Each field is set from its own producer in the scope, and only when the scope is a
 * ChinaAppScope. For any other scope all three fields are left as they were. injectStatic has
 * nothing to set.
 */
package com.telsaria.sherlock.mobile.client.actions.address.search;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetAddressByQueryAction_Metacode implements Metacode<GetAddressByQueryAction>, InjectMetacode<GetAddressByQueryAction>{

    @Override
    public Class<GetAddressByQueryAction> getMasterClass() {
        return GetAddressByQueryAction.class;
    }

    /**
     * The three fields use the same scope check and cast, one after another. The result depends
     * only on the scope's producers, not on the order of assignment.
     */
    @Override
    public void inject(final MetaScope<?> mscope, GetAddressByQueryAction inst) {
        // injecting to the field: SharedPreferences com.telsaria.sherlock.mobile.client.actions.address.search.GetAddressByQueryAction.prefs
        if(mscope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            final com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?> s = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>)mscope;
            // Holds the preferences that the action reads for its search distance.
            inst.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }

        // injecting to the field: DbManager com.telsaria.sherlock.mobile.client.actions.address.search.GetAddressByQueryAction.dbManager
        if(mscope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            final com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?> s = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>)mscope;
            // Holds the database manager that supplies the FavouriteAddress, RecentAddress and
            // Address DAOs for the local queries.
            inst.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }

        // injecting to the field: Context com.telsaria.sherlock.mobile.client.actions.address.search.GetAddressByQueryAction.context
        if(mscope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            final com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?> s = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>)mscope;
            inst.context = s.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> mscope) {}
}
