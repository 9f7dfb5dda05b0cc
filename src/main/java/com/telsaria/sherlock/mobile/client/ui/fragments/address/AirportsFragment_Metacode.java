/*
 * Connects AirportsFragment to ClientAppScope. inject fills each fragment's
 * flightDetailsActivityClass with the class reported by the FlightDetailsActivity producer, and
 * injectStatic installs the static provider that newInstance calls. Both act only when the scope
 * is assignable to ClientAppScope; otherwise the fields stay untouched. MetaProducerImpl is the
 * producer behind that provider and builds a new fragment on each request.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AirportsFragment_Metacode implements Metacode<com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment>, InjectMetacode<com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment> {

  public Class<com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment> getMasterClass() {
    return com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment.class;
  }

  public void inject(MetaScope<?> scope, com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment fragment) {
    if (scope.isAssignable(ClientAppScope.class)) {
      // The cast to MetaScopeImpl is what exposes the per-class producer accessors; the injected
      // value is a Class object, not an activity instance.
      fragment.flightDetailsActivityClass = ((com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
    }
  }

  public void injectStatic(MetaScope<?> scope) {
    if (scope.isAssignable(ClientAppScope.class)) {
       com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.MetaScopeImpl s = (com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.MetaScopeImpl) scope;
      // The anonymous provider captures s and asks the producer on every get(), so each call
      // yields a new fragment.
      com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment.provider = new Provider<com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment>() {
        public com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment get() {
          return s.com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_ClientAppScope_MetaProducer().getInstance();
        }
      };
    }
  }

  public static class MetaProducerImpl implements com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_MetaProducer {
 
    /**
     * Kept from construction; getInstance does not use it.
     */
    public ClientAppScope __scope__;
 
    public MetaProducerImpl(ClientAppScope __scope__) {
       this.__scope__ = __scope__;
    }

    @SuppressWarnings("rawtypes")
    public Class<? extends com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment> getEntityClass() {
      return com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment.class;
    }

    public com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment getInstance() {
      // A plain new fragment each time; newInstance sets its fields afterwards.
      return new com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment();
    }

    public boolean isImplemented() {
      return true;
    }
  }

}
