/*
 * Jeta injection code for SelectAddressFragment. inject gives a fragment its actionExecutor from
 * ChinaAppScope and its adapter factory from ClientAppScope. injectStatic sets the static provider
 * that newInstance uses. MetaProducerImpl is the producer that builds bare fragments. Each scope
 * check stands on its own, so a scope that is not assignable to one of them leaves the matching
 * field as it was.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnFavouriteAddressActionListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnSelectAddressOptionListener;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SelectAddressFragment_Metacode
        implements Metacode<SelectAddressFragment>, InjectMetacode<SelectAddressFragment> {

    @Override
    public Class<SelectAddressFragment> getMasterClass() {
        return SelectAddressFragment.class;
    }

    @Override
    public void inject(MetaScope<?> __scope__, final SelectAddressFragment inject) {
        // isAssignable is checked before the cast to ChinaAppScope_Metacode.MetaScopeImpl, so the
        // cast is only reached for a matching scope.
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            inject.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) __scope__)
                    .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (__scope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl clientScope = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            // The anonymous factory captures clientScope. Each call passes the eight arguments on
            // unchanged and in the same order. The boolean and listener positions must match the
            // producer's signature, because same-typed arguments would not be caught if they were
            // swapped.
            inject.factory = new SelectAddressFragment.MetaFactory() {
                @Override
                public SelectAddressAdapter getSelectAddressAdapter(
                        SystemSettings systemSettings,
                        JobService service,
                        AddressSearchType addressSearchType,
                        CustomerType customerType,
                        boolean disableFavouriteAddress,
                        OnListItemSelectedListener<WrappedEntity<RecentAddress>> itemSelectedListener,
                        OnFavouriteAddressActionListener favouriteAddressActionListener,
                        OnSelectAddressOptionListener selectAddressOptionListener) {
                    return clientScope
                            .com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressAdapter_ClientAppScope_MetaProducer()
                            .getInstance(
                                    systemSettings,
                                    service,
                                    addressSearchType,
                                    customerType,
                                    disableFavouriteAddress,
                                    itemSelectedListener,
                                    favouriteAddressActionListener,
                                    selectAddressOptionListener);
                }
            };
        }
    }

    @Override
    public void injectStatic(MetaScope<?> __scope__) {
        if (__scope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl clientScope = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            // The provider stores no instance. Each get() asks the client scope's fragment
            // producer again, so each newInstance call receives whatever that producer returns at
            // that moment.
            SelectAddressFragment.provider = new Provider<SelectAddressFragment>() {
                @Override
                public SelectAddressFragment get() {
                    return clientScope
                            .com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressFragment_ClientAppScope_MetaProducer()
                            .getInstance();
                }
            };
        }
    }

    /**
     * Holds the scope it was built with, but getInstance does not read it.
     */
    public static class MetaProducerImpl implements
            ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressFragment_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public boolean isImplemented() {
            // Returning true marks this producer as implemented.
            return true;
        }

        @Override
        public Class<? extends SelectAddressFragment> getEntityClass() {
            return SelectAddressFragment.class;
        }

        @Override
        public SelectAddressFragment getInstance() {
            // A bare fragment: no fields are injected here. actionExecutor and factory are filled
            // only through inject.
            SelectAddressFragment metaInstance = new SelectAddressFragment();
            return metaInstance;
        }
    }
}
