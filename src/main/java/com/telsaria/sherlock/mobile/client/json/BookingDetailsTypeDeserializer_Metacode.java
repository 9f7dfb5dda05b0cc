/*
 * Wires BookingDetailsTypeDeserializer into Jeta: static injection sets its provider from
 * ClientAppScope, instance injection fills jsonManager from ChinaAppScope, and MetaProducerImpl
 * builds the objects the provider hands out.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BookingDetailsTypeDeserializer_Metacode implements Metacode<BookingDetailsTypeDeserializer>, InjectMetacode<BookingDetailsTypeDeserializer> {
	
	@Override
	public void injectStatic(MetaScope<?> scope) {
		// Only a ClientAppScope installs the provider; the anonymous Provider keeps the cast scope
		// and asks its producer on each get call, so every call yields whatever that producer
		// returns.
		if (scope.isAssignable(ClientAppScope.class)) {
			final ClientAppScope_Metacode.MetaScopeImpl clientAppScopeMetaScope =
					(ClientAppScope_Metacode.MetaScopeImpl) scope;
			BookingDetailsTypeDeserializer.provider = new Provider<BookingDetailsTypeDeserializer>() {
				@Override
				public BookingDetailsTypeDeserializer get() {
					return clientAppScopeMetaScope
							.com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_ClientAppScope_MetaProducer()
							.getInstance();
				}
			};
		}
	}

	@Override
	public void inject(MetaScope<?> scope, BookingDetailsTypeDeserializer instance) {
		// Scopes not assignable to ChinaAppScope leave jsonManager null.
		if (scope.isAssignable(ChinaAppScope.class)) {
			instance.jsonManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public Class<BookingDetailsTypeDeserializer> getMasterClass() {
		return BookingDetailsTypeDeserializer.class;
	}

	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_MetaProducer {
		public ClientAppScope __scope__;

		public MetaProducerImpl(ClientAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		@Override
		public Class<? extends BookingDetailsTypeDeserializer> getEntityClass() {
			return BookingDetailsTypeDeserializer.class;
		}

		/**
		 * Returns a new deserializer each time with nothing injected; getInstance in the master
		 * class injects it before caching it as the singleton.
		 */
		@Override
		public BookingDetailsTypeDeserializer getInstance() {
			return new BookingDetailsTypeDeserializer();
		}

		@Override
		public boolean isImplemented() {
			return true;
		}
	}
}
