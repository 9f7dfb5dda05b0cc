/*
 * Supplies Jeta with ClientGcmMessageType's master class and a producer tied to ClientAppScope;
 * the producer reports the enum as its entity class and itself as implemented, and keeps the scope
 * it was built with.
 */
package com.telsaria.sherlock.mobile.client.gcm.enums;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class ClientGcmMessageType_Metacode implements Metacode<ClientGcmMessageType> {
	@Override
	public Class<ClientGcmMessageType> getMasterClass() {
		return ClientGcmMessageType.class;
	}

	public static class MetaProducerImpl
			implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_MetaProducer {
		public ClientAppScope __scope__;

		public MetaProducerImpl(ClientAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		@Override
		public Class<? extends ClientGcmMessageType> getEntityClass() {
			return ClientGcmMessageType.class;
		}

		@Override
		public boolean isImplemented() {
			return true;
		}
	}
}
