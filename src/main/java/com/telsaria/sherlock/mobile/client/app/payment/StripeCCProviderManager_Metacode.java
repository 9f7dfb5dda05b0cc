/*
 * Jeta meta code for StripeCCProviderManager: it names the master class and supplies a producer
 * that the ClientAppScope uses to get the manager. The producer creates the manager lazily and
 * hands out that one instance on every later getInstance call.
 */
package com.telsaria.sherlock.mobile.client.app.payment;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class StripeCCProviderManager_Metacode implements
    Metacode<StripeCCProviderManager>
{

    @Override
    public Class<StripeCCProviderManager> getMasterClass() {
        return StripeCCProviderManager.class;
    }

    /**
     * Holds the scope it was built for and keeps one StripeCCProviderManager per producer object.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_app_payment_StripeCCProviderManager_MetaProducer {
    	/**
    	 * volatile lets double-checked locking publish a fully constructed manager to threads that
    	 * read it without taking the lock.
    	 */
    	private volatile StripeCCProviderManager instance;
    	
    	public ClientAppScope __scope__;
    	
    	public MetaProducerImpl(ClientAppScope scope) {
    		this.__scope__ = scope;
    	}

        @Override
     	public Class<? extends StripeCCProviderManager> getEntityClass() {
            return StripeCCProviderManager.class;
        }

        public StripeCCProviderManager getInstance() {
            if (instance == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two managers.
                synchronized(this) {
                    if (instance == null) {
                        instance = new StripeCCProviderManager();
                        
                    }
                }
            }
            return instance;
        }

        @Override
 		public boolean isImplemented() {
        	// Reports that this producer really supplies instances.
        	return true;
        }
    }

}
