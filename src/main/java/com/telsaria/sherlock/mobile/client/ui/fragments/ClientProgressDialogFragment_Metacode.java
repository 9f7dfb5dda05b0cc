/*
 * Lets the injection library fill ClientProgressDialogFragment's static provider from a
 * ClientAppScope, and supplies the producer that the scope uses to build the fragment.
 * injectStatic checks the scope type, then installs a Provider whose get() asks the scope for this
 * fragment's producer and returns its instance. The per-object inject method does nothing.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ClientProgressDialogFragment_Metacode
    implements Metacode<ClientProgressDialogFragment>, InjectMetacode<ClientProgressDialogFragment> {

  public Class<ClientProgressDialogFragment> getMasterClass() {
    return ClientProgressDialogFragment.class;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public void injectStatic(MetaScope<?> __scope__) {
    // Any scope that is not assignable to ClientAppScope leaves the static provider unchanged.
    if (__scope__.isAssignable(ClientAppScope.class)) {
      final ClientAppScope_Metacode.MetaScopeImpl scope = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
      // The producer is looked up on every get() call rather than once here.
      ClientProgressDialogFragment.provider = new Provider<ClientProgressDialogFragment>() {
          public ClientProgressDialogFragment get() {
              return (ClientProgressDialogFragment) scope.com_telsaria_sherlock_mobile_client_ui_fragments_ClientProgressDialogFragment_ClientAppScope_MetaProducer().getInstance();
          }
      };
    }
  }

  public void inject(MetaScope<?> __scope__, ClientProgressDialogFragment __object__) {
  }

  public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_ClientProgressDialogFragment_MetaProducer {

    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope __scope__) {
      this.__scope__ = __scope__;
    }

    public Class<? extends ClientProgressDialogFragment> getEntityClass() {
      return ClientProgressDialogFragment.class;
    }

    /**
     * Nothing is cached, so each provider.get() yields a distinct, newly constructed fragment.
     */
    public ClientProgressDialogFragment getInstance() {
      return new ClientProgressDialogFragment();
    }

    public boolean isImplemented() {
      return true;
    }

  }

}
