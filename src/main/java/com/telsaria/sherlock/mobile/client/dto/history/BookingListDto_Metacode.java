/*
 * Supplies Jeta with BookingListDto's master class and a producer bound to ClientAppScope, which
 * the scope uses to obtain instances and which reports its entity class and that it is
 * implemented.
 */
package com.telsaria.sherlock.mobile.client.dto.history;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class BookingListDto_Metacode implements Metacode<BookingListDto> {

	@Override
	public Class<BookingListDto> getMasterClass() {
		return BookingListDto.class;
	}

	public static class MetaProducerImpl
			implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_dto_history_BookingListDto_MetaProducer {
		public ClientAppScope __scope__;

		public MetaProducerImpl(ClientAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		@Override
		public Class<? extends BookingListDto> getEntityClass() {
			return BookingListDto.class;
		}

		@Override
		public BookingListDto getInstance() {
			// Each call builds a new, empty BookingListDto; nothing is cached or shared.
			return new BookingListDto();
		}

		@Override
		public boolean isImplemented() {
			return true;
		}
	}
}
