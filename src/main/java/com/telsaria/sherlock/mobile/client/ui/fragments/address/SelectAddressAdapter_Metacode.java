/*
 * Provides dependency-injection support for SelectAddressAdapter. inject fills the prefs field
 * from the application scope, and MetaProducerImpl creates adapters by passing the eight runtime
 * arguments straight to the constructor. The adapter has no static injected members, so
 * injectStatic does nothing. The producer only calls the constructor, so prefs stays null until
 * inject is called on the new instance.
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
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SelectAddressAdapter_Metacode
        implements Metacode<SelectAddressAdapter>,
        InjectMetacode<SelectAddressAdapter>
{

    public Class<SelectAddressAdapter> getMasterClass() {
        return SelectAddressAdapter.class;
    }

    public void inject(MetaScope<?> __scope__, SelectAddressAdapter target) {
        // prefs is set only when the scope can be assigned to ChinaAppScope; in any other scope it
        // is left unchanged. The scope is then cast to that scope's implementation to get its
        // SharedPreferences producer.
        if(__scope__.isAssignable(ChinaAppScope.class)) target.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl)__scope__).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
    }

    public void injectStatic(MetaScope<?> __scope__) {
    }

    /**
     * Registered as the producer for SelectAddressAdapter within ClientAppScope. The scope is
     * stored but not used when building instances.
     */
    public static class MetaProducerImpl
            implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressAdapter_MetaProducer
    {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scp) {
            this.__scope__ = scp;
        }

        public Class<? extends SelectAddressAdapter> getEntityClass() {
            return SelectAddressAdapter.class;
        }

        /**
         * Arguments are passed on in constructor order, and every call returns a new adapter.
         */
        @Override
        public SelectAddressAdapter getInstance(SystemSettings systemSettings, JobService service, AddressSearchType addressSearchType, CustomerType customerType, boolean jobContextExist, OnListItemSelectedListener<WrappedEntity<RecentAddress>> onListItemSelectedListener, OnFavouriteAddressActionListener onFavouriteAddressActionListener, OnSelectAddressOptionListener selectAddressOptionListener) {
            return new SelectAddressAdapter(systemSettings, service, addressSearchType, customerType, jobContextExist, onListItemSelectedListener, onFavouriteAddressActionListener, selectAddressOptionListener);
        }

        /**
         * Always true, which reports that this producer provides instances.
         */
        public boolean isImplemented() {
            return true;
        }

    }

}
