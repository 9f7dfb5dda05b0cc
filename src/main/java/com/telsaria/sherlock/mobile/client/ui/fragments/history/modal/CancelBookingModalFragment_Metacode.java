/*
 * Supplies CancelBookingModalFragment's static injection, state retention and instance creation.
 * injectStatic installs a provider that asks the application scope's producer for each fragment.
 * MetaProducerImpl answers with a new instance on every call. The retain methods copy the four
 * retained fields to and from a Bundle under class-prefixed keys, so the values set by the
 * factories survive recreation.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import android.os.Bundle;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import java.util.UUID;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CancelBookingModalFragment_Metacode implements Metacode<CancelBookingModalFragment>, RetainMetacode<CancelBookingModalFragment>, InjectMetacode<CancelBookingModalFragment>{

	public Class<CancelBookingModalFragment> getMasterClass() {
		return CancelBookingModalFragment.class;
	}

	@Override
	public void injectStatic(MetaScope<?> scope) {
		// Only a scope assignable to ClientAppScope installs the provider. With any other scope,
		// provider keeps its previous value, which may still be null.
		if (scope.isAssignable(ClientAppScope.class)) {
			final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
		
			CancelBookingModalFragment.provider = new Provider<CancelBookingModalFragment>() {
				@Override
				public CancelBookingModalFragment get() {
					// The scope's producer is looked up on each get() call rather than captured
					// once.
					return s.com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_ClientAppScope_MetaProducer().getInstance();
				}
			};
		
		}
	}

	@Override
	public void inject(MetaScope<?> scope, CancelBookingModalFragment target) {
		// nothing to do
	}

	@Override
	public void applySaveRetains(CancelBookingModalFragment entity, Bundle saveState) {
		saveState.putSerializable("CancelBookingModalFragment_bookingDetails", entity.bookingDetails);
		saveState.putString("CancelBookingModalFragment_serverError", entity.serverError);
		saveState.putSerializable("CancelBookingModalFragment_bookingId", entity.bookingId);
		// messageId is a primitive int stored with putInt. If the key is absent on restore, getInt
		// yields 0.
		saveState.putInt("CancelBookingModalFragment_messageId", entity.messageId);
	}

	@Override
	public void applyRestoreRetains(CancelBookingModalFragment entity, Bundle savedState) {
		entity.bookingDetails = (BookingDetails) savedState.getSerializable("CancelBookingModalFragment_bookingDetails");
		entity.serverError = savedState.getString("CancelBookingModalFragment_serverError");
		entity.bookingId = (UUID) savedState.getSerializable("CancelBookingModalFragment_bookingId");
		entity.messageId = savedState.getInt("CancelBookingModalFragment_messageId");
	}

	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_MetaProducer {
		public ClientAppScope __scope__;

		public MetaProducerImpl(ClientAppScope scope) {
			__scope__ = scope;
		}
		
		@Override
		public Class<? extends CancelBookingModalFragment> getEntityClass() {
			return CancelBookingModalFragment.class;
		}

		@Override
		public CancelBookingModalFragment getInstance() {
			// Returns a new fragment on every call, with no arguments Bundle. The factories then
			// set its fields directly.
			return new CancelBookingModalFragment();
		}

		@Override
		public boolean isImplemented() {
			return true;
		}
	}
	
}
