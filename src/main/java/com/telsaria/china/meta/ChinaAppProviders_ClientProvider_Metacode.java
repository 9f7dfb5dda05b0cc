/*
 * Binds ClientProvider to a producer bound to one ChinaAppScope. The producer builds one retrofit
 * Client on first use, through ClientProvider and OkHttpRestClientProvider, and returns that same
 * client afterwards.
 */
package com.telsaria.china.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode.retrofit_client_Client_MetaProducer;

import org.brooth.jeta.Metacode;

import retrofit.client.Client;

public class ChinaAppProviders_ClientProvider_Metacode implements Metacode<ChinaAppProviders.ClientProvider> {

	@Override
	public Class<ChinaAppProviders.ClientProvider> getMasterClass() {
		return ChinaAppProviders.ClientProvider.class;
	}

	public static class MetaProducerImpl implements retrofit_client_Client_MetaProducer {

		// --- private vars

		public ChinaAppScope __scope__;
		/**
		 * volatile lets later callers read the built client without taking the lock.
		 */
		private volatile Client instance;

		// --- constructor

		public MetaProducerImpl(ChinaAppScope scope) {
			__scope__ = scope;
		}

		// --- public

		@Override
		public Class<? extends Client> getEntityClass() {
			return Client.class;
		}

		@Override
		public boolean isImplemented() {
			return true;
		}

		@Override
		public Client getInstance() {
			if (instance == null) {
				synchronized (this) {
					// Rechecked under this producer's own lock, so concurrent first calls create
					// only one client.
					if (instance == null) {
						instance = new ChinaAppProviders.ClientProvider().get();
					}
				}
			}
			return instance;
		}
	}
}
