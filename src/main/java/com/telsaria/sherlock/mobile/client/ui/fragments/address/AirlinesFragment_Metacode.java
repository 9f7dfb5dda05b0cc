/*
 * Wires AirlinesFragment into the metacode framework by finding its search toolbar view, saving
 * and restoring its customerType in a Bundle, and installing a static provider that creates
 * fragments through the ClientAppScope producer. The Activity overload of applyFindViews passes
 * the window's decor view to the View overload, so both lookups share one findViewById call.
 * Saving and restoring use the same Bundle key, so the two methods must keep that string
 * identical. MetaProducerImpl backs the provider, and its getInstance builds a new fragment on
 * every call.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AirlinesFragment_Metacode implements Metacode<com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment>, FindViewMetacode<com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment>, RetainMetacode<com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment>, InjectMetacode<com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment> {

  public Class<com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment> getMasterClass() {
    return com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment.class;
  }

  /**
   * Searching from the decor view covers the whole window, so the toolbar is found anywhere in the
   * activity's view hierarchy.
   */
  public void applyFindViews(com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment fragment, Activity container) {
    applyFindViews(fragment, container.getWindow().getDecorView());
  }

  public void applyFindViews(com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment fragment, View container) {
    // findViewById returns null when R.id.search_toolbar is not under container, and that null is
    // stored in the field.
    fragment.searchToolbarView = (SearchToolbarView )container.findViewById(R.id.search_toolbar);
  }

  public void applySaveRetains(com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment fragment, Bundle outState) {
    // The key must match the one read in applyRestoreRetains; the enum value is stored as a
    // Serializable, null included.
    outState.putSerializable("AirlinesFragment_customerType", fragment.customerType);
  }

  public void applyRestoreRetains(com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment fragment, Bundle inState) {
    // A Bundle without this key yields null, which overwrites any customerType the fragment
    // already holds.
    fragment.customerType = (com.telsaria.sherlock.mobile.client.dto.enums.CustomerType )inState.getSerializable("AirlinesFragment_customerType");
  }

  /**
   * Acts only for a scope assignable to ClientAppScope; any other scope leaves the static provider
   * as it was. The cast to MetaScopeImpl gives access to the fragment's producer.
   */
  public void injectStatic(MetaScope<?> scope) {
    if (scope.isAssignable(ClientAppScope.class)) {
       com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.MetaScopeImpl s = (com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.MetaScopeImpl) scope;
      // Each get() asks the scope's producer again rather than caching an instance.
      com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment.provider = new Provider<com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment>() {
        public com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment get() {
          return s.com_telsaria_sherlock_mobile_client_ui_fragments_address_AirlinesFragment_ClientAppScope_MetaProducer().getInstance();
        }
      };
    }
  }

  /**
   * AirlinesFragment has no instance fields to inject here, so this does nothing for any scope.
   */
  public void inject(MetaScope<?> scope, com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment fragment) {
  }

  /**
   * The producer ClientAppScope uses for AirlinesFragment; it keeps the scope but builds instances
   * without it.
   */
  public static class MetaProducerImpl implements com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_AirlinesFragment_MetaProducer {
 
    public ClientAppScope __scope__;
 
    public MetaProducerImpl(ClientAppScope __scope__) {
       this.__scope__ = __scope__;
    }

    @SuppressWarnings("rawtypes")
    public Class<? extends com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment> getEntityClass() {
      return com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment.class;
    }

    public com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment getInstance() {
      // A new fragment on every call, so each provider.get() returns a distinct instance.
      return new com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment();
    }

    public boolean isImplemented() {
      return true;
    }
  }

}
