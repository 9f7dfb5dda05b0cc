/*
 * Connects SpecialPlacesModalFragment to ClientAppScope and keeps its specialPlaceType across
 * state saves. The save and restore methods use the same Bundle key, so the value written by one
 * is the value read by the other. injectStatic sets the static provider whose get() asks the
 * scope's producer for an instance, and MetaProducerImpl builds each instance with the no-argument
 * constructor. inject is empty because no instance fields are injected.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.os.Bundle;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialPlaceType;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

@SuppressWarnings("all")
public class SpecialPlacesModalFragment_Metacode implements Metacode<SpecialPlacesModalFragment>, RetainMetacode<SpecialPlacesModalFragment>, InjectMetacode<SpecialPlacesModalFragment> {
    public Class<SpecialPlacesModalFragment> getMasterClass() {
        return SpecialPlacesModalFragment.class;
    }

    public void applySaveRetains(final SpecialPlacesModalFragment entity, final Bundle bundle) {
        // The key must match the one read in applyRestoreRetains; changing only one side would
        // restore null.
        bundle.putSerializable("SpecialPlacesModalFragment_specialPlaceType", entity.specialPlaceType);
    }

    public void applyRestoreRetains(final SpecialPlacesModalFragment entity, final Bundle bundle) {
        // If the Bundle has no value under the key, getSerializable returns null, and the fragment
        // is left with a null specialPlaceType that its title and loads then dereference.
        entity.specialPlaceType = (SpecialPlaceType) bundle.getSerializable("SpecialPlacesModalFragment_specialPlaceType");
    }

    public void injectStatic(final MetaScope<?> scope) {
        // The provider is only assigned for scopes assignable to ClientAppScope; any other scope
        // leaves it unchanged.
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl appScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            SpecialPlacesModalFragment.provider = new Provider<SpecialPlacesModalFragment>() {
                public SpecialPlacesModalFragment get() {
                    // The producer is fetched from the scope on each get(), so no fragment
                    // instance is cached here.
                    return appScope.com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlacesModalFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    public void inject(final MetaScope<?> scope, final SpecialPlacesModalFragment entity) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlacesModalFragment_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends SpecialPlacesModalFragment> getEntityClass() {
            return SpecialPlacesModalFragment.class;
        }

        public SpecialPlacesModalFragment getInstance() {
            // Creates a new instance each time; customerType, addressSearchType and
            // specialPlaceType are set afterwards by newInstance.
            return new SpecialPlacesModalFragment();
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
