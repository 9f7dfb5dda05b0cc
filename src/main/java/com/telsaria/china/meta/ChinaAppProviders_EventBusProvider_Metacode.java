/*
 * Binds EventBusProvider to a producer bound to one ChinaAppScope. The producer creates one
 * EventBus on first use and returns it afterwards, so everything injected through the same
 * producer shares one bus.
 */
package com.telsaria.china.meta;

import com.telsaria.china.events.EventBus;
import com.telsaria.china.meta.ChinaAppScope_Metacode.com_telsaria_china_events_EventBus_MetaProducer;

import org.brooth.jeta.Metacode;

public class ChinaAppProviders_EventBusProvider_Metacode implements Metacode<ChinaAppProviders.EventBusProvider> {

	@Override
	public Class<ChinaAppProviders.EventBusProvider> getMasterClass() {
		return ChinaAppProviders.EventBusProvider.class;
	}

	public static class MetaProducerImpl implements com_telsaria_china_events_EventBus_MetaProducer {

		// --- private vars

		public ChinaAppScope __scope__;
		private volatile EventBus instance;

		// --- constructor

		public MetaProducerImpl(ChinaAppScope scope) {
			__scope__ = scope;
		}

		// --- public

		@Override
		public Class<? extends EventBus> getEntityClass() {
			return EventBus.class;
		}

		@Override
		public boolean isImplemented() {
			return true;
		}

		@Override
		public EventBus getInstance() {
			if (instance == null) {
				synchronized (this) {
					// Rechecked under this producer's lock, so two threads on the first call
					// cannot end up with two different buses.
					if (instance == null) {
						// Static call; unlike the other providers, no provider object is created
						// here.
						instance = ChinaAppProviders.EventBusProvider.get();
					}
				}
			}
			return instance;
		}
	}
}
