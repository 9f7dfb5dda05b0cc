/*
 * Connects ServiceInfoCardFragment to the injection and state-retention framework. A producer
 * builds the fragments for the client app scope, and static injection sets the fragment's provider
 * to it. Instance injection supplies the event bus, and the animate flag is saved and restored
 * under one bundle key.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.os.Bundle;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ServiceInfoCardFragment_Metacode implements Metacode<ServiceInfoCardFragment>,RetainMetacode<ServiceInfoCardFragment>,InjectMetacode<ServiceInfoCardFragment> {
   public Class<ServiceInfoCardFragment> getMasterClass() {
     return ServiceInfoCardFragment.class;
   }
   /**
    * Builds a plain new fragment on every call, so each provider.get() returns a separate
    * instance.
    */
   public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_MetaProducer {
     public ClientAppScope __scope__;
     public MetaProducerImpl(ClientAppScope __scope__) {
       this.__scope__=__scope__;
     }
     
     
     
     public ServiceInfoCardFragment getInstance() {
       
       return new ServiceInfoCardFragment();
     }
     
     public boolean isImplemented() {
       
       return true;
     }
     
     public Class<? extends ServiceInfoCardFragment> getEntityClass() {
       return ServiceInfoCardFragment.class;
     }
     
     
   }
   public void applyRestoreRetains(ServiceInfoCardFragment target, Bundle state) {
      // Bundle.getBoolean yields false when the key is absent, so restoring from a bundle without
      // it resets animate to false.
      target.animate=(boolean)(java.lang.Boolean) state.getBoolean("ServiceInfoCardFragment_animate");
   }
   public void applySaveRetains(ServiceInfoCardFragment target, Bundle state) {
      // Uses the same key that applyRestoreRetains reads; the two must match for the flag to
      // survive.
      state.putBoolean("ServiceInfoCardFragment_animate",(java.lang.Boolean)target.animate);
   }
   public void inject(MetaScope<?> _scope_,ServiceInfoCardFragment target) {
     // The bus is assigned only when the scope is assignable to ChinaAppScope; otherwise the field
     // is left unchanged.
     if (_scope_.isAssignable(ChinaAppScope.class)) {
       target.bus=((ChinaAppScope_Metacode.MetaScopeImpl)_scope_).com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
     }
   }
   public void injectStatic(MetaScope<?> _scope_) {
     if (_scope_.isAssignable(ClientAppScope.class)) {
     final ClientAppScope_Metacode.MetaScopeImpl ClientAppScope_Metacode_MetaScopeImpl = (ClientAppScope_Metacode.MetaScopeImpl) _scope_;
     // The provider looks up the producer on every get, so each call goes back through the scope
     // rather than reusing a fragment.
     ServiceInfoCardFragment.provider = new Provider<ServiceInfoCardFragment>() {
	@Override
	  public ServiceInfoCardFragment get() {
	  return ClientAppScope_Metacode_MetaScopeImpl.com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_ClientAppScope_MetaProducer().getInstance();
	}
	}
;
     }
   }
}
