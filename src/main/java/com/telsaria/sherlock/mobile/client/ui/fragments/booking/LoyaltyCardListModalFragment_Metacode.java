/*
 * Saves and restores the loyalty-card list fragment's retained job and card list, injects its
 * action executor, and sets its static provider. The provider's get asks the client app scope's
 * producer for an instance on each call. MetaProducerImpl implements that scope's producer
 * interface for this fragment and returns a new fragment from each getInstance.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;

public class LoyaltyCardListModalFragment_Metacode implements Metacode<LoyaltyCardListModalFragment>, RetainMetacode<LoyaltyCardListModalFragment>, InjectMetacode<LoyaltyCardListModalFragment> {
  public Class<LoyaltyCardListModalFragment> getMasterClass() {
    return LoyaltyCardListModalFragment.class;
  }

  public void applySaveRetains(LoyaltyCardListModalFragment entity, android.os.Bundle outState) {
    outState.putSerializable("LoyaltyCardListModalFragment_job", entity.job);
    outState.putSerializable("LoyaltyCardListModalFragment_loyaltyCards", entity.loyaltyCards);
  }

  public void applyRestoreRetains(LoyaltyCardListModalFragment entity, android.os.Bundle savedInstanceState) {
    entity.job = (com.telsaria.sherlock.mobile.client.app.JobContext)savedInstanceState.getSerializable("LoyaltyCardListModalFragment_job");
    // The raw cast restores the list that applySaveRetains stored under the same key.
    entity.loyaltyCards = (java.util.ArrayList)savedInstanceState.getSerializable("LoyaltyCardListModalFragment_loyaltyCards");
  }

  public void injectStatic(org.brooth.jeta.inject.MetaScope<?> scope) {
    // Only a scope assignable to the client app scope gets a provider. The scope is captured as
    // final so the anonymous provider can use it on later calls.
    if (scope.isAssignable(ClientAppScope.class)) {
      final ClientAppScope_Metacode.MetaScopeImpl clientScope = (ClientAppScope_Metacode.MetaScopeImpl)scope;
      com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardListModalFragment.provider = new org.brooth.jeta.Provider<com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardListModalFragment>(){
        public com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardListModalFragment get() {
          return clientScope.com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_ClientAppScope_MetaProducer().getInstance();
        }
      };
    }
  }

  public void inject(org.brooth.jeta.inject.MetaScope<?> scope, LoyaltyCardListModalFragment entity) {
    // actionExecutor is set only for a scope assignable to the app-wide scope and otherwise stays
    // null.
    if (scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
      entity.actionExecutor = ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_MetaProducer {
    /**
     * Holds the scope passed in, which getInstance doesn't read.
     */
    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope scope) {
      __scope__ = scope;
    }

    public LoyaltyCardListModalFragment getInstance() {
      return new com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardListModalFragment();
    }

    public Class<? extends LoyaltyCardListModalFragment> getEntityClass() {
      return com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardListModalFragment.class;
    }

    public boolean isImplemented() {
      return true;
    }
  }
}
