/*
 * Supplies the main activity class to AddressContactBookModalFragment from ClientAppScope, with
 * nothing to inject statically.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AddressContactBookModalFragment_Metacode implements Metacode<AddressContactBookModalFragment>, InjectMetacode<AddressContactBookModalFragment> {

    @Override
    public Class<AddressContactBookModalFragment> getMasterClass() {
        return AddressContactBookModalFragment.class;
    }

    @Override
    public void inject(MetaScope<?> scope, AddressContactBookModalFragment obj) {
        // Injection happens only for a scope assignable to ClientAppScope; other scopes leave the
        // field unchanged.
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl scopeX = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // The field receives a class from the scope's MainActivity producer, not an instance,
            // so the fragment can build an Intent for it.
            obj.mainActivityClass = scopeX.com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_ClientAppScope_MetaProducer().getEntityClass();
        }

    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
