/*
 * Jeta injection glue for SearchAddressOnMapFragment. getMasterClass names the target type. inject
 * fills actionExecutor from the ChinaAppScope producer only when the given scope is assignable to
 * ChinaAppScope; any other scope leaves the field as it was. injectStatic does nothing because the
 * fragment has no static injection points.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SearchAddressOnMapFragment_Metacode implements Metacode<SearchAddressOnMapFragment>, InjectMetacode<SearchAddressOnMapFragment> {

    @Override
    public Class<SearchAddressOnMapFragment> getMasterClass() {
        return SearchAddressOnMapFragment.class;
    }

    @Override
    public void inject(MetaScope<?> scope, SearchAddressOnMapFragment master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
