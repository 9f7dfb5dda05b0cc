/*
 * Wires the addressProvider field of AddressSearchByPositionAction through the Jeta inject
 * contract. The field is set only when the scope is a ClientAppScope. In that case each get() call
 * asks the scope's Address producer for an instance. For any other scope the field is left
 * untouched, and injectStatic has nothing to set.
 */
package com.telsaria.sherlock.mobile.client.actions.address.search;

import com.telsaria.sherlock.mobile.client.orm.entity.Address;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AddressSearchByPositionAction_Metacode implements Metacode<AddressSearchByPositionAction>, InjectMetacode<AddressSearchByPositionAction>{

    @Override
    public Class<AddressSearchByPositionAction> getMasterClass() {
        return AddressSearchByPositionAction.class;
    }

    @Override
    public void inject(final MetaScope<?> mscope, AddressSearchByPositionAction inst) {
        // injecting to the field: Provider<Address> com.telsaria.sherlock.mobile.client.actions.address.search.AddressSearchByPositionAction.addressProvider
        if(mscope.isAssignable(com.telsaria.sherlock.mobile.client.meta.ClientAppScope.class)) {
            final com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.MetaScopeImpl s = (com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.MetaScopeImpl)mscope;
            // The provider holds the cast scope, so it defers creating an Address until the action
            // actually needs a fallback.
            inst.addressProvider = new Provider<Address>() {
                @Override
                public Address get() { return s.com_telsaria_sherlock_mobile_client_orm_entity_Address_ClientAppScope_MetaProducer().getInstance(); }
            };
        }
    }

    @Override
    public void injectStatic(MetaScope<?> mscope) {}
}
