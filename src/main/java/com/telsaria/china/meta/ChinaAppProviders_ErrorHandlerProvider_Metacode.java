/*
 * Binds ErrorHandlerProvider to a producer bound to one ChinaAppScope. The producer builds one
 * RestErrorHandler on first use and returns it on every later call.
 */
package com.telsaria.china.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode.retrofit_ErrorHandler_MetaProducer;

import org.brooth.jeta.Metacode;

import retrofit.ErrorHandler;

public class ChinaAppProviders_ErrorHandlerProvider_Metacode implements Metacode<ChinaAppProviders.ErrorHandlerProvider> {

	@Override
	public Class<ChinaAppProviders.ErrorHandlerProvider> getMasterClass() {
		return ChinaAppProviders.ErrorHandlerProvider.class;
	}

	public static class MetaProducerImpl implements retrofit_ErrorHandler_MetaProducer {

		// --- private vars

		public ChinaAppScope __scope__;
		/**
		 * volatile lets callers outside the lock see the handler once it has been published.
		 */
		private volatile ErrorHandler instance;

		// --- constructor

		public MetaProducerImpl(ChinaAppScope scope) {
			__scope__ = scope;
		}

		// --- public

		@Override
		public Class<? extends ErrorHandler> getEntityClass() {
			return ErrorHandler.class;
		}

		@Override
		public boolean isImplemented() {
			return true;
		}

		@Override
		public ErrorHandler getInstance() {
			if (instance == null) {
				synchronized (this) {
					// Rechecked under the producer's lock, so racing first calls still create a
					// single RestErrorHandler.
					if (instance == null) {
						instance = new ChinaAppProviders.ErrorHandlerProvider().get();
					}
				}
			}
			return instance;
		}
	}
}
