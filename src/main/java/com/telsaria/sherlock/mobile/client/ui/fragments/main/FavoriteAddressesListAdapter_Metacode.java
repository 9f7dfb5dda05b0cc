/*
 * Gives FavoriteAddressesListAdapter its Resources from the ChinaAppScope producer. The static
 * injection step is empty.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class FavoriteAddressesListAdapter_Metacode implements Metacode<FavoriteAddressesListAdapter>,
        InjectMetacode<FavoriteAddressesListAdapter> {
    public Class<FavoriteAddressesListAdapter> getMasterClass() {
        return FavoriteAddressesListAdapter.class;
    }
    
    @Override
    public void inject(MetaScope<?> scope, FavoriteAddressesListAdapter target) {
        // The assignment runs only when the scope is assignable to ChinaAppScope; for any other
        // scope, resources stays null.
        if (scope.isAssignable(ChinaAppScope.class)) target.resources = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
    }
    
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
