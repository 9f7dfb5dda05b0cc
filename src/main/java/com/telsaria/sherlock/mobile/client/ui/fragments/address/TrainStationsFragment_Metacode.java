/*
 * Wires TrainStationsFragment into ClientAppScope. MetaProducerImpl builds bare instances. inject
 * sets the two activity class fields, and injectStatic sets the static provider that newInstance
 * uses. Both steps act only when the scope is assignable to ClientAppScope; otherwise they leave
 * the fields as they are.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class TrainStationsFragment_Metacode  implements Metacode<TrainStationsFragment>, InjectMetacode<TrainStationsFragment> {

	public Class<TrainStationsFragment> getMasterClass() {
		return TrainStationsFragment.class;
	}

	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_TrainStationsFragment_MetaProducer {

		public ClientAppScope __scope__;

		public MetaProducerImpl(ClientAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		public Class<? extends TrainStationsFragment> getEntityClass() {
			return TrainStationsFragment.class;
		}

		public boolean isImplemented() {
			return true;
		}

		/**
		 * Returns a new fragment on each call, with no fields set; newInstance fills them
		 * afterwards.
		 */
		public TrainStationsFragment getInstance() {
			return new TrainStationsFragment();
		}

	}


	public void inject(MetaScope<?> ms, TrainStationsFragment me) {
		if (ms.isAssignable(ClientAppScope.class)) {
			ClientAppScope_Metacode.MetaScopeImpl meta = (ClientAppScope_Metacode.MetaScopeImpl) ms;
			// These fields hold Class objects taken from the producers, not instances.
			me.trainStationDetailsActivityClass = meta.com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
			me.baseActionActivityClass = meta.com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
		}
	}

	public void injectStatic(MetaScope<?> ms) {
		if (ms.isAssignable(ClientAppScope.class)) {
			final ClientAppScope_Metacode.MetaScopeImpl meta = (ClientAppScope_Metacode.MetaScopeImpl) ms;
			// The provider asks the scope's producer on every get, so each newInstance call gets a
			// fresh fragment.
			TrainStationsFragment.provider = new Provider<TrainStationsFragment>() {
				@Override
				public TrainStationsFragment get() {
					return meta.com_telsaria_sherlock_mobile_client_ui_fragments_address_TrainStationsFragment_ClientAppScope_MetaProducer().getInstance();
				}
			};
		}
	}

}
