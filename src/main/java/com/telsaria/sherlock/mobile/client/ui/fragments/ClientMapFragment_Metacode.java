/*
 * Injects ClientMapFragment's two members from a Jeta scope: delegator when the scope is
 * assignable to ActivityScope, and executor when it is assignable to ChinaAppScope. A scope
 * matching neither leaves both unchanged. The class has no static members to inject.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ClientMapFragment_Metacode implements Metacode<ClientMapFragment>, InjectMetacode<ClientMapFragment> {

    @Override
    public Class<ClientMapFragment> getMasterClass() {
        return ClientMapFragment.class;
    }

    @Override
    public void inject(MetaScope<?> scope, ClientMapFragment fragment) {
        if (scope.isAssignable(ActivityScope.class)) {
            fragment.delegator = ((ActivityScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_ui_fragments_ChinaFragmentDelegator_ActivityScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ChinaAppScope.class)) {
            fragment.executor = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
